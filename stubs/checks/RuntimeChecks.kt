// Kotlin's runtime checks and launch under a readable alias; each hands on to the real function.
package checks

import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object RuntimeChecks {
    @JvmStatic fun checkParameter(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)

    @JvmStatic fun checkExpression(value: Any?, expression: String) =
        Intrinsics.checkNotNullExpressionValue(value, expression)

    @JvmStatic fun isEqual(first: Any?, second: Any?): Boolean = first == second

    @JvmStatic fun throwUninitialized(name: String) = Intrinsics.throwUninitializedPropertyAccessException(name)

    @JvmStatic fun launch(scope: CoroutineScope, block: suspend () -> Unit): Job = scope.launch { block() }
}
