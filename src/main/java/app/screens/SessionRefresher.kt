package app.screens

import app.auth.AuthRepository

/** Refreshes the session through [service]. */
internal class SessionRefresher(private val service: AuthRepository) {

    /**
     * The result and any exception come straight from refreshSession.
     */
    suspend operator fun invoke() = service.refreshSession()
}
