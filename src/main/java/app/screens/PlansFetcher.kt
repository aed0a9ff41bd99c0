/*
 * Fetches the plan list from the API and returns the raw response unchanged.
 */
package app.screens

import com.brirara.api.ApiClient
import com.brirara.api.ApiResponse
import com.brirara.api.PlanData

suspend fun fetchPlans(): ApiResponse<List<PlanData>> {
    return ApiClient.api.getPlans()
}
