// Compile-level stand-in for an R8-renamed Play services TaskCompletionSource used only by app/ui/TaggedHolder.java.
package h2;

public class c_2 {
}
