/*
 * Registers a new account through the activity's auth repository, passing along the verification
 * token the activity already holds, then goes to the main screen or toasts the failure reason.
 * RegistrationSubmitter holds the form values until it is launched.
 */
package app.screens

import android.widget.Toast
import app.auth.AuthFailure
import app.auth.AuthSuccess
import com.brirara.LoginActivity
import kotlinx.coroutines.CoroutineScope

suspend fun submitRegistration(
    activity: LoginActivity,
    username: String,
    email: String,
    password: String,
) {
    LoginActivity.setLoading(activity, true)
    // Requires activity.verificationToken to be set; otherwise the !! throws before loading is cleared.
    val result = activity.authRepository.value.register(
        username, email, password,
        activity.verificationToken!!,
    )
    // Cleared for both outcomes before the result is handled.
    LoginActivity.setLoading(activity, false)
    // Both branches match login's handling, so a successful login and a successful registration
    // both end on the main screen.
    when (result) {
        is AuthSuccess -> activity.goToMain()
        is AuthFailure -> Toast.makeText(activity, result.reason, Toast.LENGTH_LONG).show()
    }
}

/** [submitRegistration] as a coroutine body that Java code launches. */
class RegistrationSubmitter(
    private val activity: LoginActivity, private val username: String, private val email: String,
    private val password: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = submitRegistration(activity, username, email, password)
}
