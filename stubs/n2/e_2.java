// Compile-level stand-in for an R8-merged Tink helper used only by app/ui/TaggedHolder.java.
package n2;

public class e_2 {
    public Object b;

    public e_2(int kind, Object b) {
        this.b = b;
    }
}
