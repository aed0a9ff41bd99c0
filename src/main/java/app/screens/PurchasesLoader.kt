/*
 * Loads the user's subscription on the IO dispatcher and either hands it to the purchases
 * activity's header and list or shows error text, with the progress bar up meanwhile.
 * PurchasesLoader wraps this as a no-argument suspend function, unlike the scope-taking wrappers
 * elsewhere.
 */
package app.screens

import android.view.View
import com.brirara.MyPurchasesActivity
import com.brirara.R
import com.brirara.api.ApiClient
import com.brirara.api.ApiErrors
import com.brirara.api.ApiResponse
import com.brirara.api.MySubscriptionData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadPurchases(activity: MyPurchasesActivity) {
    activity.progressBar.visibility = View.VISIBLE
    // Hides any error left from an earlier attempt so a retry starts clean.
    activity.errorView.visibility = View.GONE
    try {
        val response: ApiResponse<MySubscriptionData> = withContext(Dispatchers.IO) { ApiClient.api.getMySubscription() }
        val data = response.data
        // Both checks matter: a success flag with null data is still treated as a failure.
        if (response.isSuccess && data != null) {
            activity.updateHeader(data)
            activity.refreshItems(data)
        } else {
            // Server error text wins over the local fallback string.
            activity.errorView.text = response.error ?: activity.getString(R.string.purchases_load_failed)
            activity.errorView.visibility = View.VISIBLE
        }
    } catch (e: Exception) {
        activity.errorView.text = ApiErrors.describeError(e)
        activity.errorView.visibility = View.VISIBLE
    } finally {
        activity.progressBar.visibility = View.GONE
    }
}

/** [loadPurchases] as a coroutine body that the activity launches. */
class PurchasesLoader(private val activity: MyPurchasesActivity) : suspend () -> Unit {
    override suspend fun invoke() = loadPurchases(activity)
}
