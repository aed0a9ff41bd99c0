/*
 * Handles clicks on the login screen's buttons. The integer action decides what a click does, and
 * the activity's isRegister flag picks between the registration and sign-in variants. Depending on
 * both, it reads field values and launches a login, registration, OTP-request or OTP-verification
 * coroutine on the activity's scope, opens the forgot-password screen, or flips the mode. The
 * launched coroutine classes carry the rest of the work; this listener only reads fields, runs
 * light checks and starts them.
 */
package app.screens;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brirara.ForgotPasswordActivity;
import com.brirara.LoginActivity;
import com.brirara.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * 0 submits, 1 sends an OTP or opens forgot-password, 2 toggles the mode, and any other value
     * verifies the OTP.
     */
    public final int action;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Registration is refused until verificationToken is set, which the toast ties to a verified
                // OTP.
                if (activity.isRegister) {
                    if (activity.verificationToken == null) {
                        Toast.makeText(activity, "Send OTP and verify first", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String username = activity.readField(R.id.et_reg_username);
                    String email = activity.readField(R.id.et_reg_email);
                    String password = activity.readField(R.id.et_reg_password);
                    // The registration fields are handed to RegistrationSubmitter on the activity
                    // scope.
                    BuildersKt.launch(activity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegistrationSubmitter(activity, username, email, password));
                    return;
                }
                // In sign-in mode the typed username and password go to LoginSubmitter with no
                // client-side checks.
                String username = activity.readField(R.id.et_username);
                String password = activity.readField(R.id.et_password);
                BuildersKt.launch(activity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginSubmitter(activity, username, password));
                return;
            }case 1:
            {
                if (activity.isRegister) {
                    String email = activity.readField(R.id.et_reg_email);
                    if (!StringsKt.contains(email, "@", false) || !StringsKt.contains(email, ".", false)) {
                        Toast.makeText(activity, "Enter a valid email", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        BuildersKt.launch(activity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OtpRequester(activity, email));
                        return;
                    }
                }
                // Outside registration mode the same button opens ForgotPasswordActivity, passing
                // the username field's text under the extra_email key.
                activity.startActivity(new Intent(activity, ForgotPasswordActivity.class).putExtra("extra_email", activity.readField(R.id.et_username)));
                return;
            }case 2:
            {
                // Switching mode always hides the OTP form before updateMode
                // redraws the form. formOtp must already be initialized.
                activity.isRegister = !(activity.isRegister);
                View formOtp = activity.formOtp;
                if (formOtp != null) {
                    formOtp.setVisibility(View.GONE);
                    activity.updateMode();
                    return;
                }
                // Reached only when formOtp was never assigned; the Kotlin helper always throws,
                // so the throw after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("formOtp");
                throw null;
            }default: {
                // Verification reads the email from the registration field, the same field action
                // 1 used when requesting the OTP.
                String otp = activity.readField(R.id.et_otp);
                String email = activity.readField(R.id.et_reg_email);
                BuildersKt.launch(activity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OtpVerifier(activity, email, otp));
                return;
            }
        }
    }
}
