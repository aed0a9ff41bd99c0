package app.screens

import com.brirara.api.ApiClient
import com.brirara.api.ApiResponse
import com.brirara.api.SubscribeData
import com.brirara.api.SubscribeRequest

/**
 * Exceptions from the API call reach the caller; nothing is caught here.
 */
suspend fun subscribeAction(planId: Long) = ApiClient.api.subscribe(SubscribeRequest(planId))

/** [subscribeAction] for one plan, as the purchase block that Java code hands to ActivatePlanCoroutine. */
class SubscribeAction(private val planId: Long) :
    suspend () -> ApiResponse<SubscribeData> {
    override suspend fun invoke() = subscribeAction(planId)
}
