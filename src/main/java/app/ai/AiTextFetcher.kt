/*
 * Adapts one of three ApiClient.api calls to a suspend (text, language) function, with the call
 * chosen once by the integer variant fixed at construction.
 */
package app.ai

import com.brirara.api.AiTextRequest
import com.brirara.api.ApiClient
import com.brirara.api.ApiResponse
import com.brirara.api.ReplyRequest

/**
 * Fetches AI text with a fixed request shape (generate / reply / rewrite).
 */
class AiTextFetcher(private val variant: Int) : suspend (String, String) -> ApiResponse<*> {
    override suspend operator fun invoke(text: String, language: String) =
        when (variant) {
            0 -> ApiClient.api.generate(AiTextRequest(text, language))
            1 -> ApiClient.api.reply(ReplyRequest(text, language))
            else -> ApiClient.api.rewrite(AiTextRequest(text, language))
        }
}
