// Compile-level stand-in for an R8 constructor marker type used only by app/ui/TaggedHolder.java.
package i;

public class a0_2 {
}
