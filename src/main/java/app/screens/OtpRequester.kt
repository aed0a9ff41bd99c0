/*
 * Requests a registration code for an email and updates the login screen from the result: success
 * reveals the OTP form, and failure only shows its reason.
 */
package app.screens

import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.auth.OtpFailure
import app.auth.OtpSent
import com.brirara.LoginActivity
import com.brirara.R
import kotlinx.coroutines.CoroutineScope

/** Sends a registration OTP to [email] and reveals the verification form. */
internal class OtpRequester(
    private val activity: LoginActivity, private val email: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Loading is switched on before the suspending call and off right after it, before either
        // branch runs.
        LoginActivity.setLoading(activity, true)
        val result = activity.authRepository.value.sendOtp(email, "registration")
        LoginActivity.setLoading(activity, false)
        when (result) {
            is OtpSent -> {
                activity.formOtp.visibility = View.VISIBLE
                val devCode = result.devCode
                // When the reply carries a code (devCode), it is typed into the OTP field and
                // quoted in the toast; when it is null, the toast only confirms the address.
                if (devCode != null) activity.findViewById<EditText>(R.id.et_otp).setText(devCode)
                val note = devCode?.let {
                    "Email delivery is not configured on the server — your code is $it. Tap Verify OTP"
                } ?: "OTP sent to $email"
                Toast.makeText(activity, note, Toast.LENGTH_LONG).show()
            }
            is OtpFailure -> {
                Toast.makeText(activity, result.reason, Toast.LENGTH_LONG).show()
            }
        }
    }
}
