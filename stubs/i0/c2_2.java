// Compile-level stand-in for an R8-renamed androidx WindowInsetsCompat used only by app/ui/TaggedHolder.java.
package i0;

public class c2_2 {
    public Impl a;

    public int a() {
        return 0;
    }

    public static class Impl {
        public b0.c_2 f(int typeMask) {
            throw new UnsupportedOperationException();
        }
    }
}
