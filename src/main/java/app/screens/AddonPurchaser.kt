package app.screens

import com.brirara.api.ApiClient
import com.brirara.api.ApiResponse
import com.brirara.api.BuyAddonRequest
import com.brirara.api.SubscribeData

/** Sends the buy request for an add-on pack. */
internal class AddonPurchaser(private val addonId: Long) :
    suspend () -> ApiResponse<SubscribeData> {

    /**
     * Returns the API response unchanged; errors from the call reach the caller.
     */
    override suspend operator fun invoke() = ApiClient.api.buyAddon(BuyAddonRequest(addonId))
}
