// kotlin.Result's failure under its R8-coded name: the value of a failed runCatching.
package e4;

public final class c_2 {
    public final Throwable a;

    public c_2(Throwable exception) {
        this.a = exception;
    }
}
