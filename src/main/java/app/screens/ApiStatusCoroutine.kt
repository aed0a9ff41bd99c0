package app.screens

import com.brirara.api.ApiClient

/** Fetches the user's current subscription from the API. */
suspend fun apiStatus(): Any? {
    // The result is typed Any?, so callers must cast it to the expected response.
    return ApiClient.api.getMySubscription()
}
