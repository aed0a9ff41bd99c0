// Compile-level stand-in for an R8-merged Runnable used only by app/ui/TaggedHolder.java.
package androidx.activity;

public class h_2 implements Runnable {
    public h_2(int value, int kind, Object owner, Object callback) {
    }

    @Override
    public void run() {
    }
}
