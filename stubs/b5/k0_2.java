// Compile-level stand-in for an R8-renamed OkHttp Response used only by app/ui/TaggedHolder.java.
package b5;

public class k0_2 {
}
