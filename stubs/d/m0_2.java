// Compile-level stand-in for an R8-renamed font request callback used only by app/ui/TaggedHolder.java.
package d;

public class m0_2 {
}
