// The default dispatcher's type under its R8-coded name; nothing calls it.
package a5;

public final class d_2 {
}
