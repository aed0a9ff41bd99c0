// Compile-level stand-in for an R8-renamed Material lambda capture used only by app/ui/TaggedHolder.java.
package y;

public class k_2 {
    public boolean a;
    public Object b;
}
