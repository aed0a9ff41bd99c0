// kotlin.Pair under its R8-coded name: a = first, b = second.
package e4;

public final class b_2 {
    public final Object a;
    public final Object b;

    public b_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
