/*
 * Checks the entered code against the stored email with the password_reset purpose and, if it is
 * accepted, keeps the returned message as the verification token and opens step 3.
 */
package app.screens

import com.brirara.ForgotPasswordActivity
import kotlinx.coroutines.CoroutineScope

suspend fun verifyResetCode(activity: ForgotPasswordActivity, code: String) {
    ForgotPasswordActivity.setLoading(activity, true)
    // The second value is the token on success and the error text on failure.
    val (ok, message) = activity.authRepository.value.verifyOtp(activity.email, code, "password_reset")
    ForgotPasswordActivity.setLoading(activity, false)
    if (ok) {
        activity.verificationToken = message
        activity.showStep(3)
        activity.showStatus("Code verified. Choose your new password.", false)
    } else {
        // The step is left unchanged, so the user can enter the code again.
        activity.showStatus(message, true)
    }
}

/** [verifyResetCode] as a coroutine body that Java code launches. */
class ResetCodeVerifier(
    private val activity: ForgotPasswordActivity, private val code: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = verifyResetCode(activity, code)
}
