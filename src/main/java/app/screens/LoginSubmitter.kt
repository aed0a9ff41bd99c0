/*
 * Logs in through the activity's auth repository, with the activity's loading state set around the
 * call, then either moves to the main screen or toasts the failure reason. LoginSubmitter holds
 * the activity and credentials until it is launched.
 */
package app.screens

import android.widget.Toast
import app.auth.AuthFailure
import app.auth.AuthSuccess
import com.brirara.LoginActivity
import kotlinx.coroutines.CoroutineScope

suspend fun submitLogin(activity: LoginActivity, email: String, password: String) {
    LoginActivity.setLoading(activity, true)
    val result = activity.authRepository.value.login(email, password)
    // Loading is cleared before branching, so the spinner is already gone when navigation or the
    // toast happens.
    LoginActivity.setLoading(activity, false)
    when (result) {
        is AuthSuccess -> activity.goToMain()
        is AuthFailure -> Toast.makeText(activity, result.reason, Toast.LENGTH_LONG).show()
    }
}

/** [submitLogin] as a coroutine body that Java code launches. */
class LoginSubmitter(
    private val activity: LoginActivity, private val email: String, private val password: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = submitLogin(activity, email, password)
}
