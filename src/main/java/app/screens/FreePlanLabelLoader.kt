/*
 * Returns the free plan's message only when canClaim is explicitly false, and null otherwise,
 * including on any error.
 */
package app.screens

import com.brirara.api.ApiClient

suspend fun loadFreePlanLabel(): String? {
    return try {
        val response = ApiClient.api.getMySubscription()
        val data = response.data?.freePlan ?: return null
        if (data.canClaim == false) data.message else null
    } catch (e: Exception) { null }
}
