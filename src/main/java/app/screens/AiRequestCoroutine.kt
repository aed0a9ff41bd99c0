/*
 * Maps an action name to one of the API's AI calls and builds each request from the text and the
 * language stored in prefs.
 */
package app.screens

import android.widget.EditText
import storage.AppPreferences
import com.brirara.api.AiTextRequest
import com.brirara.api.ApiClient
import com.brirara.api.ApiResponse
import com.brirara.api.ReplyRequest
import com.brirara.api.ToneRequest

/** Calls the right AI endpoint for the given action. */
suspend fun aiRequest(
    action: String, text: String, prefs: AppPreferences, toneInput: EditText,
): ApiResponse<*> {
    val api = ApiClient.api
    // Any action other than rewrite, reply or tone, including an unknown one, goes to the plain
    // generate endpoint.
    return when (action) {
        "rewrite" -> api.rewrite(AiTextRequest(text, prefs.language()))
        "reply" -> api.reply(ReplyRequest(text, prefs.language()))
        "tone" -> {
            // A blank tone field falls back to formal.
            val tone = toneInput.text.toString().ifBlank { "formal" }
            api.generateTone(ToneRequest(text, tone, prefs.language()))
        }
        else -> api.generate(AiTextRequest(text, prefs.language()))
    }
}
