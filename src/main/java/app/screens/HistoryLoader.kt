/*
 * Fetches the user's history on the IO dispatcher, replaces the activity's shared item list with
 * it and refreshes the adapter, showing the progress view around the call.
 */
package app.screens

import android.view.View
import android.widget.Toast
import com.brirara.HistoryActivity
import com.brirara.api.ApiClient
import com.brirara.api.ApiErrors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadHistory(activity: HistoryActivity) {
    activity.progress.visibility = View.VISIBLE
    try {
        val response = withContext(Dispatchers.IO) { ApiClient.api.getUserHistory(1, null) }
        // The list is cleared only after the request returns, so the old rows stay if it throws.
        activity.items.clear()
        activity.items.addAll(response.data ?: emptyList())
        activity.adapter.notifyDataSetChanged()
        // An empty result, including null data, shows the server's error text if there is one,
        // else a default note.
        if (activity.items.isEmpty()) {
            Toast.makeText(
                activity,
                response.error ?: "No history yet",
                Toast.LENGTH_SHORT,
            ).show()
        }
    } catch (e: Exception) {
        Toast.makeText(activity, ApiErrors.describeError(e), Toast.LENGTH_LONG).show()
    } finally {
        // Runs on both success and failure so the progress view is always hidden afterwards.
        activity.progress.visibility = View.GONE
    }
}

/** [loadHistory] as a coroutine body that Java code launches. */
class HistoryLoader(private val activity: HistoryActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadHistory(activity)
}
