// kotlin.jvm.internal.Lambda under its R8-coded name.
package q4;

import kotlin.jvm.internal.Lambda;

public abstract class g_2 extends Lambda<Object> {
    protected g_2(int arity) {
        super(arity);
    }
}
