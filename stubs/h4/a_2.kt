// R8's merged static helpers under their coded name: Kotlin's runtime checks, lazy, launch and a few
// view and asset helpers; each hands on to the real function.
@file:Suppress("ClassName", "FunctionName")

package h4

import android.content.Context
import android.view.View
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object a_2 {
    @JvmStatic fun g(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic fun v(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)

    @JvmStatic fun u(value: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(value, expression)

    @JvmStatic fun s(value: Any?) = Intrinsics.checkNotNull(value)

    @JvmStatic fun O1(name: String) = Intrinsics.throwUninitializedPropertyAccessException(name)

    /** The capacity of a hash map that holds [expectedSize] entries without growing. */
    @JvmStatic fun c1(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < (1 shl 30) -> ((expectedSize / 0.75f) + 1.0f).toInt()
        else -> Int.MAX_VALUE
    }

    @JvmStatic fun <T> a1(initializer: () -> T): e4.e_2<T> = e4.e_2(initializer)

    @JvmStatic fun Z0(scope: CoroutineScope, block: suspend () -> Unit): Job = scope.launch { block() }

    @JvmStatic fun V0(view: View): Boolean = view.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** The lines of a UTF-8 text file in the app's assets. */
    @JvmStatic fun o1(context: Context, name: String): List<String> =
        context.assets.open(name).bufferedReader().use { it.readLines() }
}
