package app.screens

import com.brirara.ForgotPasswordActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Submits the reset code and new password of the Forgot screen. On success it moves to
 * step 4; on failure it shows the error message.
 */
suspend fun forgotPassword(
    forgotPasswordActivity: ForgotPasswordActivity,
    verificationToken: String, newPassword: String,
) {
    // Loading stays shown across the suspending reset call.
    ForgotPasswordActivity.setLoading(forgotPasswordActivity, true)
    val result: app.auth.AuthResult = ForgotPasswordActivity.getAuthRepository(
            forgotPasswordActivity).resetPassword(
            forgotPasswordActivity.email,
            verificationToken, newPassword)
    ForgotPasswordActivity.setLoading(forgotPasswordActivity, false)
    // Success moves to step 4. Failure keeps the current step and shows the message. Any other
    // result changes nothing on screen.
    if (result is app.auth.AuthSuccess) {
        forgotPasswordActivity.showStep(4)
    } else if (result is app.auth.AuthFailure) {
        forgotPasswordActivity.showStatus(result.reason, true)
    }
}

/** [forgotPassword] as a coroutine body that Java code launches. */
class ForgotPasswordCoroutine(
    private val activity: ForgotPasswordActivity, private val verificationToken: String, private val newPassword: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = forgotPassword(activity, verificationToken, newPassword)
}
