// Compile-level stand-in for an R8-renamed library helper used only by app/ui/TaggedHolder.java.
package a1;

public class e_2 {
    public static void q(Object o) {
    }
}
