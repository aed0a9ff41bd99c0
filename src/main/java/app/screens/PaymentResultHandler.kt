/*
 * Completes a checkout by sending order id, payment id and signature for verification on the IO
 * dispatcher, toasting the outcome and reloading plans on success; finally always hides the
 * progress bar and clears lastOrderId.
 */
package app.screens

import android.view.View
import android.widget.Toast
import com.brirara.PlansActivity
import com.brirara.R
import com.brirara.api.ApiErrors
import com.brirara.api.PaymentVerifyRequest
import com.razorpay.PaymentData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Finalises a checkout: confirms the payment with the backend and reports the outcome. */
internal class PaymentResultHandler(
    private val orderId: String,
    private val paymentId: String?,
    private val paymentData: PaymentData?,
    private val signature: String,
    private val activity: PlansActivity,
    private val live: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // The explicit payment id wins, then the one in PaymentData; with both null, an empty
            // string is sent.
            val paymentId = paymentId ?: paymentData?.paymentId.orEmpty()
            val request = PaymentVerifyRequest(orderId, paymentId, signature)
            val response = withContext(Dispatchers.IO) {
                PaymentVerifier(live, request)()
            }
            val message = if (response.isSuccess) {
                activity.getString(R.string.subscription_active)
            } else {
                response.error ?: "Verification failed"
            }
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            // A new PlansLoader is launched on the activity's scope, so the catalogue is fetched
            // again after a verified payment.
            if (response.isSuccess) activity.scope.launch(block = PlansLoader(activity))
        } catch (e: Exception) {
            // Any exception thrown while verifying becomes a toast message through ApiErrors and
            // does not propagate.
            Toast.makeText(activity, ApiErrors.describeError(e), Toast.LENGTH_LONG).show()
        } finally {
            activity.progressBar.visibility = View.GONE
            activity.lastOrderId = null
        }
    }
}
