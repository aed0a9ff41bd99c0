// Compile-level stand-in for an unidentified R8-renamed library type used only by app/ui/TaggedHolder.java.
package j1;

public class o_2 {
}
