package app.screens

import com.brirara.api.ApiClient
import com.brirara.api.SubscribeRequest

/**
 * Exceptions from the API call reach the caller; nothing is caught here.
 */
suspend fun subscribeAction(planId: Long) = ApiClient.api.subscribe(SubscribeRequest(planId))
