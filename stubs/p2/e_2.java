// Compile-level stand-in for an unidentified R8-renamed library type used only by app/ui/TaggedHolder.java.
package p2;

public class e_2 {
}
