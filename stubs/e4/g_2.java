// kotlin.Unit under its R8-coded name.
package e4;

public final class g_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private g_2() {}
}
