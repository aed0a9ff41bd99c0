/*
 * Loads the subscription through the given auth repository on invoke.
 */
package app.screens

import app.auth.AuthRepository

internal class SessionFetcher(private val service: AuthRepository) {

    suspend operator fun invoke() = service.loadSubscription()
}
