package app.screens

import com.brirara.api.ApiClient
import com.brirara.api.BuyAddonRequest

/** Sends the buy request for an add-on pack. */
internal class AddonPurchaser(private val addonId: Long) {

    /**
     * Returns the API response unchanged; errors from the call reach the caller.
     */
    suspend operator fun invoke() = ApiClient.api.buyAddon(BuyAddonRequest(addonId))
}
