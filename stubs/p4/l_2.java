// kotlin.jvm.functions.Function1 under its R8-coded name: f() is invoke().
package p4;

import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1<Object, Object> {
    Object f(Object value);

    @Override
    default Object invoke(Object value) {
        return f(value);
    }
}
