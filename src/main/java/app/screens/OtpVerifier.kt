/*
 * Checks the entered registration code; on success it keeps the returned value as the activity's
 * verification token for the later Register step.
 */
package app.screens

import android.widget.Toast
import com.brirara.LoginActivity
import kotlinx.coroutines.CoroutineScope

/** Verifies the registration OTP entered for [email]. */
internal class OtpVerifier(
    private val activity: LoginActivity,
    private val email: String,
    private val otp: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        LoginActivity.setLoading(activity, true)
        // The pair's second part is the token when ok is true and the error message when it is
        // false.
        val (ok, msg) = activity.authRepository.value.verifyOtp(email, otp, "registration")
        LoginActivity.setLoading(activity, false)
        if (ok) {
            activity.verificationToken = msg
            Toast.makeText(activity, "OTP verified — now tap Register", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
        }
    }
}
