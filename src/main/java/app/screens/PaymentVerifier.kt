/*
 * Chooses the verification endpoint: with sandbox true the request goes to addonWebhook, otherwise
 * to paymentWebhook.
 */
package app.screens

import com.brirara.api.ApiClient
import com.brirara.api.ApiResponse
import com.brirara.api.PaymentVerifyRequest

/** Sends the payment verification request to the backend. */
internal class PaymentVerifier(
    private val sandbox: Boolean,
    private val request: PaymentVerifyRequest,
) {

    suspend operator fun invoke(): ApiResponse<*> {
        val api = ApiClient.api
        return if (sandbox) api.addonWebhook(request) else api.paymentWebhook(request)
    }
}
