/*
 * Runs one AI request for text captured from the keyboard and shows the outcome. The fetcher runs
 * on the IO dispatcher with the captured text and the preferred language, and its response becomes
 * either an AI panel or a status message. Exceptions become a status that may carry an action
 * opening a screen. Whatever happens, aiRunning is reset when run ends.
 */
package app.ai

import com.brirara.R
import com.brirara.api.ApiResponse
import com.brirara.ime.KeyboardService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReplyHandler(
    private val service: KeyboardService,
    private val feature: String,
    private val fetcher: suspend (String, String) -> ApiResponse<*>,
    private val captured: CapturedText,
) {
    suspend fun run() {
        try {
            val response = withContext(Dispatchers.IO) {
                fetcher(captured.text, service.prefs.language())
            }
            KeyboardService.logDebug("response success=${response.isSuccess} err=${response.error ?: "none"}")
            // The keyboard may have been hidden, or input moved to another field (which clears
            // capturedText), during the request; the result is then dropped, and finally still
            // clears aiRunning.
            if (!service.isInputViewShown || service.capturedText == null) return
            val result = KeyboardService.extractResultText(service, feature, response)
            // A successful response with a blank extracted result still goes to the status branch,
            // and isInsert is true only when feature is exactly "reply".
            when {
                response.isSuccess && !result.isNullOrBlank() ->
                    KeyboardService.showAiPanel(service, result, isInsert = feature == "reply")
                else ->
                    // Fall back to the API error, then to a generic message.
                    service.showAiStatus(
                        result.takeIf { !it.isNullOrBlank() }
                            ?: response.error.takeIf { !it.isNullOrBlank() }
                            ?: service.getString(R.string.ai_empty_result),
                        null,
                    )
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so it propagates instead of being shown as an API error,
            // and finally still runs.
            if (e is CancellationException) throw e
            KeyboardService.logDebug(
                "EXCEPTION: ${e.javaClass.simpleName}: ${e.message?.take(120)}",
            )
            val (msg, dest) = KeyboardService.toApiErrorState(service, e)
            // A null destination gives a status with no action attached.
            if (dest == null) {
                service.showAiStatus(msg, null)
            } else {
                service.showAiStatus(msg) { service.openScreen(dest) }
            }
        } finally {
            service.aiRunning = false
        }
    }
}
