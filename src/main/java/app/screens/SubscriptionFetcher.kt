package app.screens

import com.brirara.api.ApiClient
import com.brirara.api.ApiResponse

/**
 * Returns the raw response without catching, so any exception reaches the caller.
 */
suspend fun fetchSubscriptions(): ApiResponse<*> {
    return ApiClient.api.getPlans()
}
