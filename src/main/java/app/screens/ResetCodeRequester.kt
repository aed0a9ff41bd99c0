/*
 * Asks the auth repository to send a password_reset code to the activity's stored email and moves
 * the forgot-password screen to step 2 when it is sent. When the result carries a devCode, the
 * code is filled into the OTP field and shown in the status, so the user can go straight to
 * verification.
 */
package app.screens

import android.widget.EditText
import app.auth.OtpFailure
import app.auth.OtpSent
import com.brirara.ForgotPasswordActivity
import com.brirara.R
import kotlinx.coroutines.CoroutineScope

suspend fun requestResetCode(activity: ForgotPasswordActivity) {
    ForgotPasswordActivity.setLoading(activity, true)
    // Uses the same purpose string that verifyResetCode later sends for this email.
    val result = activity.authRepository.value.sendOtp(activity.email, "password_reset")
    ForgotPasswordActivity.setLoading(activity, false)
    when (result) {
        is OtpSent -> {
            activity.showStep(2)
            if (result.devCode != null) {
                activity.findViewById<EditText>(R.id.et_reset_otp).setText(result.devCode)
                // The false flag marks the status as informational; the OtpFailure branch passes
                // true for an error.
                activity.showStatus(
                    "E-mail delivery is not set up on the server, so your code is " +
                        "${result.devCode}. Tap Verify code.",
                    false,
                )
            } else {
                activity.showStatus(
                    "We sent a 6-digit code to ${activity.email}. It expires in 5 minutes.",
                    false,
                )
            }
        }
        is OtpFailure -> activity.showStatus(result.reason, true)
    }
}

/** [requestResetCode] as a coroutine body that Java code launches. */
class ResetCodeRequester(private val activity: ForgotPasswordActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = requestResetCode(activity)
}
