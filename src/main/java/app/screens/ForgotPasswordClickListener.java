package app.screens;

import android.view.View;
import android.widget.EditText;

import com.brirara.ForgotPasswordActivity;
import com.brirara.R;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** Forgot-password screen: route button clicks to the matching step action. */
public final class ForgotPasswordClickListener implements View.OnClickListener {
    /**
     * 0 and 1 send a reset code, 2 verifies the code, 3 sets the new password, any other value
     * closes the screen.
     */
    public final int kind;
    public final ForgotPasswordActivity activity;

    public ForgotPasswordClickListener(ForgotPasswordActivity forgotPasswordActivity, int i) {
        this.kind = i;
        this.activity = forgotPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ForgotPasswordActivity forgotPasswordActivity = this.activity;
                forgotPasswordActivity.sendResetCode();
                return;
            case 1:
                ForgotPasswordActivity forgotPasswordActivity2 = this.activity;
                forgotPasswordActivity2.sendResetCode();
                return;
            case 2:
                ForgotPasswordActivity forgotPasswordActivity3 = this.activity;
                String code = StringsKt.trim(((EditText) forgotPasswordActivity3.findViewById(R.id.et_reset_otp)).getText().toString()).toString();
                // Only the trimmed length is checked: any 6 characters pass, digits or not.
                if (code.length() != 6) {
                    forgotPasswordActivity3.showStatus("Enter the 6-digit code from the e-mail.", true);
                    return;
                } else {
                    BuildersKt.launch(forgotPasswordActivity3.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetCodeVerifier(forgotPasswordActivity3, code, null));
                    return;
                }
            case 3:
                ForgotPasswordActivity forgotPasswordActivity4 = this.activity;
                String str = forgotPasswordActivity4.verificationToken;
                // An empty or missing session value sends the user back to step 1. This is checked
                // before the passwords, so an expired session is never treated as a password
                // error.
                if (str == null || str.length() == 0) {
                    forgotPasswordActivity4.showStatus("Your reset session expired. Please start again.", true);
                    forgotPasswordActivity4.showStep(1);
                    return;
                }
                String newPassword = ((EditText) forgotPasswordActivity4.findViewById(R.id.et_new_password)).getText().toString();
                String confirmPassword = ((EditText) forgotPasswordActivity4.findViewById(R.id.et_confirm_password)).getText().toString();
                // The password is not trimmed, so spaces count toward the 6-character minimum and
                // must match in the confirm field exactly.
                if (newPassword.length() < 6) {
                    forgotPasswordActivity4.showStatus("Password must be at least 6 characters.", true);
                    return;
                } else if (!Objects.equals(newPassword, confirmPassword)) {
                    forgotPasswordActivity4.showStatus("The two passwords do not match.", true);
                    return;
                } else {
                    BuildersKt.launch(forgotPasswordActivity4.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ForgotPasswordCoroutine(forgotPasswordActivity4, str, newPassword, null));
                    return;
                }
            default:
                ForgotPasswordActivity forgotPasswordActivity5 = this.activity;
                forgotPasswordActivity5.finish();
                return;
        }
    }
}
