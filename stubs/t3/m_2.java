// R8's merged static helpers under their coded name (coroutine scope, ranges, lists, results); each
// hands on to the real Kotlin function.
package t3;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class m_2 {
    private m_2() {}

    /** CoroutineScope(context). */
    public static z4.c_2 d(CoroutineContext context) {
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(context);
        return scope::getCoroutineContext;
    }

    /** coerceIn. */
    public static int u(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** listOf(...). */
    public static <T> List<T> P(T[] items) {
        return ArraysKt.asList(items);
    }

    /** A failed result holding [error]. */
    public static Object x(Throwable error) {
        return new e4.c_2(error);
    }

    /** Throws the error of a failed result. */
    public static void k0(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
