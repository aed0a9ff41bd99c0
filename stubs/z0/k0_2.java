// Compile-level stand-in for an R8-renamed Material ViewUtils.RelativePadding used only by app/ui/TaggedHolder.java.
package z0;

public class k0_2 {
    public int a;
    public int c;
    public int d;
}
