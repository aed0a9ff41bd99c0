/*
 * Wraps a plan or add-on purchase request in a loading indicator and routes its outcome: a pending
 * payment opens checkout, a plain success shows a toast, and a failure or a thrown exception shows
 * an error toast. ActivatePlanCoroutine carries the activity, the add-on flag and the request
 * block so that Java callers can launch activatePlan as a coroutine body.
 */
package app.screens

import android.view.View
import android.widget.Toast
import com.brirara.PlansActivity
import com.brirara.R
import com.brirara.api.ApiErrors
import com.brirara.api.ApiResponse
import com.brirara.api.SubscribeData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs a plan or add-on purchase request. When the server asks for payment, opens checkout
 * with the returned order; otherwise shows the result as a toast.
 */
suspend fun activatePlan(planPurchaseActivity: PlansActivity, isAddon: Boolean, block: suspend () -> ApiResponse<SubscribeData>) {
    // The progress bar is shown before the request starts, and the finally clause hides it again
    // whether the request returned, failed or threw.
    planPurchaseActivity.progressBar.visibility = View.VISIBLE
    try {
        // Only the request block moves to the IO dispatcher; the view and toast calls below resume
        // on the caller's context.
        val response: ApiResponse<SubscribeData> = withContext(Dispatchers.IO) { block() }
        val data = response.data
        // Checkout opens only when the call succeeded and the data marks the payment pending; any
        // other success falls to the toast branch.
        if (response.isSuccess == true && data?.isPaymentPending == true) {
            planPurchaseActivity.sandboxMode = isAddon
            val orderId = data.orderId!!
            // A missing amount becomes 0.0 and a missing currency becomes INR, and the label falls
            // back by isAddon when planName is null.
            val amount = data.amount ?: 0.0
            val currency = data.currency ?: "INR"
            val label = if (isAddon) (data.planName ?: "Add-on pack") else (data.planName ?: "AI Keyboard")
            PlansActivity.startCheckout(
                planPurchaseActivity, orderId,
                amount, currency, label)
        } else if (response.isSuccess == true) {
            // A null or blank server message is replaced by the plan_activated string.
            val text: String = data?.message?.takeIf { it.isNotBlank() }
                ?: planPurchaseActivity.getString(R.string.plan_activated)
            Toast.makeText(planPurchaseActivity, text, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(planPurchaseActivity, response.error ?: "Purchase failed", Toast.LENGTH_LONG).show()
        }
    } catch (e: Exception) {
        // Any exception thrown by the request or by the steps above is caught here and shown as a
        // long toast.
        Toast.makeText(planPurchaseActivity, ApiErrors.describeError(e), Toast.LENGTH_LONG).show()
    } finally {
        planPurchaseActivity.progressBar.visibility = View.GONE
    }
}

/** [activatePlan] as a coroutine body that Java code launches. */
class ActivatePlanCoroutine(
    private val activity: PlansActivity, private val isAddon: Boolean,
    private val block: suspend () -> ApiResponse<SubscribeData>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activatePlan(activity, isAddon, block)
}
