/*
 * Runs an AI request off the main thread, takes the generated text from the response type that
 * matches the action, and writes that text or an error message into the output view.
 * AiResultCoroutine bundles the arguments so that Java code can launch aiResult as a coroutine
 * body. Whatever the outcome, the progress bar is hidden and the owner's generating flag is
 * cleared at the end.
 */
package app.screens

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import storage.AppPreferences
import com.brirara.R
import com.brirara.api.ApiErrors
import com.brirara.api.GenerateData
import com.brirara.api.ReplyData
import com.brirara.api.RewriteData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/** Runs the request, then shows the generated text (or a clean error message). */
suspend fun aiResult(
    action: String,
    output: TextView,
    owner: FeatureDialogFragment,
    progress: ProgressBar,
    text: String,
    prefs: AppPreferences,
    toneInput: EditText,
) {
    try {
        // Only the request itself runs on the IO dispatcher; the view updates below happen back on
        // the caller's context.
        val response = withContext(Dispatchers.IO) { aiRequest(action, text, prefs, toneInput) }
        val data: Any? = response.data
        // The action decides which data type the response is cast to. A cast that does not match
        // gives null, which leads to the error branch. Actions other than rewrite and reply, tone
        // among them, expect GenerateData.
        val generated: String? = when (action) {
            "rewrite" -> (data as? RewriteData)?.rewritten
            "reply" -> (data as? ReplyData)?.reply
            else -> (data as? GenerateData)?.generated
        }
        // A success with null or blank text still counts as a failure and shows the server error
        // or a fixed message.
        if (response.isSuccess == true && !generated.isNullOrBlank()) {
            output.text = generated
            output.visibility = View.VISIBLE
        } else {
            output.text = response.error ?: "AI returned an empty result"
            output.visibility = View.VISIBLE
        }
    } catch (e: Exception) {
        // HTTP 429 and 401 get short localized strings; every other exception is turned into text
        // by ApiErrors.
        val message = when {
            e is HttpException && e.code() == 429 ->
                owner.getString(R.string.ai_limit_reached_short)

            e is HttpException && e.code() == 401 ->
                owner.getString(R.string.ai_login_required_short)

            else -> ApiErrors.describeError(e)
        }
        output.text = message
        output.visibility = View.VISIBLE
    } finally {
        progress.visibility = View.GONE
        // Because this runs in finally, generating is reset on every path, including a thrown
        // exception.
        owner.generating = false
    }
}

/** [aiResult] as a coroutine body that Java code launches. */
class AiResultCoroutine(
    private val action: String,
    private val output: TextView,
    private val owner: FeatureDialogFragment,
    private val progress: ProgressBar,
    private val text: String,
    private val prefs: AppPreferences,
    private val toneInput: EditText,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = aiResult(action, output, owner, progress, text, prefs, toneInput)
}
