/*
 * Runs when MainActivity starts: refreshes the session on the IO dispatcher, opens LoginActivity
 * and finishes when no login is stored, otherwise loads subscription data and redraws the views.
 */
package app.screens

import android.content.Intent
import app.auth.AuthRepository
import com.brirara.LoginActivity
import com.brirara.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startupCheck(activity: MainActivity) {
    val prefs = activity.prefs
    val authRepo = AuthRepository(prefs)

    val loggedIn = withContext(Dispatchers.IO) { authRepo.refreshSession() }
    if (!loggedIn) {
        // Reached after a failed refresh; if prefs still show a login, as after a network
        // exception, the activity stays without a redraw.
        if (!prefs.isLoggedIn) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            activity.finish()
        }
        return
    }

    withContext(Dispatchers.IO) { authRepo.loadSubscription() }
    activity.refreshViews()
}

/** [startupCheck] as a coroutine body that Java code launches. */
class StartupCheck(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = startupCheck(activity)
}
