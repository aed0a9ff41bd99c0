// Holder of Dispatchers.Default under its R8-coded name; the activities only read it.
package x4;

public final class c0_2 {
    public static final a5.d_2 a = new a5.d_2();

    private c0_2() {}
}
