// Compile-level stand-in for an R8-merged font callback Runnable used only by app/ui/TaggedHolder.java.
package f0;

public class a_2 implements Runnable {
    public a_2(Object owner, d.m0_2 callback, Object result, int kind) {
    }

    @Override
    public void run() {
    }
}
