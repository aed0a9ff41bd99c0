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
                LoginActivity loginActivity = this.activity;
                // Registration is refused until verificationToken is set, which the toast ties to a verified
                // OTP.
                if (loginActivity.isRegister) {
                    if (loginActivity.verificationToken == null) {
                        Toast.makeText(loginActivity, "Send OTP and verify first", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String username = loginActivity.readField(R.id.et_reg_username);
                    String email = loginActivity.readField(R.id.et_reg_email);
                    String password = loginActivity.readField(R.id.et_reg_password);
                    // The registration fields are handed to RegistrationSubmitter on the activity
                    // scope.
                    BuildersKt.launch(loginActivity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegistrationSubmitter(loginActivity, username, email, password));
                    return;
                }
                String username = loginActivity.readField(R.id.et_username);
                String password = loginActivity.readField(R.id.et_password);
                BuildersKt.launch(loginActivity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginSubmitter(loginActivity, username, password));
                return;
            }case 1:
            {
                LoginActivity loginActivity = this.activity;
                if (loginActivity.isRegister) {
                    String email = loginActivity.readField(R.id.et_reg_email);
                    // This is only a rough check: any text containing both "@" and "." passes.
                    if (!StringsKt.contains(email, "@", false) || !StringsKt.contains(email, ".", false)) {
                        Toast.makeText(loginActivity, "Enter a valid email", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        BuildersKt.launch(loginActivity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OtpRequester(loginActivity, email));
                        return;
                    }
                }
                // In login mode this control opens ForgotPasswordActivity, prefilled with whatever
                // is in the username field.
                loginActivity.startActivity(new Intent(loginActivity, ForgotPasswordActivity.class).putExtra("extra_email", loginActivity.readField(R.id.et_username)));
                return;
            }case 2:
            {
                LoginActivity loginActivity = this.activity;
                // Switching mode always hides the OTP form before updateMode
                // redraws the form. formOtp must already be initialized.
                loginActivity.isRegister = !(loginActivity.isRegister);
                View formOtp = loginActivity.formOtp;
                if (formOtp != null) {
                    formOtp.setVisibility(View.GONE);
                    loginActivity.updateMode();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("formOtp");
                throw null;
            }default: {
                LoginActivity loginActivity = this.activity;
                // The OTP is verified against the email in the registration form, not the login
                // username.
                String otp = loginActivity.readField(R.id.et_otp);
                String email = loginActivity.readField(R.id.et_reg_email);
                BuildersKt.launch(loginActivity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OtpVerifier(loginActivity, email, otp));
                return;
            }
        }
    }
}
