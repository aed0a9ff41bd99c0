// Compile-level stand-in for an R8-renamed Play services Api.Client used only by app/ui/TaggedHolder.java.
package q1;

public class c_2 {
    public int d() {
        return 0;
    }
}
