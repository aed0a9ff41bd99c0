package app.ai

import com.brirara.api.ApiClient
import com.brirara.api.ApiResponse
import com.brirara.api.ToneRequest

/**
 * Rewrites [text] in the given [tone].
 */
class ToneRewriter(private val tone: String) : suspend (String, String?) -> ApiResponse<*> {
    /**
     * Tone is fixed per instance; a null language is passed through unchanged.
     */
    override suspend operator fun invoke(text: String, language: String?) =
        ApiClient.api.generateTone(ToneRequest(text, tone, language))
}
