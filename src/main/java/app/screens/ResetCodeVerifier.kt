package app.screens

import com.brirara.ForgotPasswordActivity

suspend fun verifyResetCode(activity: ForgotPasswordActivity, code: String) {
    ForgotPasswordActivity.setLoading(activity, true)
    val (ok, message) = activity.repository.value.verifyOtp(activity.email, code, "password_reset")
    ForgotPasswordActivity.setLoading(activity, false)
    // Only a successful check stores the returned message and moves to step 3; otherwise the user
    // stays on this step.
    if (ok) {
        activity.message = message
        activity.showStep(3)
        activity.showStatus("Code verified. Choose your new password.", isError = false)
    } else {
        activity.showStatus(message, isError = true)
    }
}
