/*
 * Handles the button clicks of the forgot-password screen, with kind choosing the action. Kinds 0
 * and 1 send a reset code, 2 checks the entered code and starts verification, 3 checks the new
 * password and starts the reset, and any other kind closes the screen. A failed check shows an
 * error status on the activity and starts nothing. A passed check launches a coroutine on the
 * activity's scope.
 */
package app.screens;

import android.view.View;
import android.widget.EditText;

import com.brirara.ForgotPasswordActivity;
import com.brirara.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** Forgot-password screen: route button clicks to the matching step action. */
public final class ForgotPasswordClickListener implements View.OnClickListener {
    /**
     * Fixed per button when the listener is made; kinds 0 and 1 lead to the same call.
     */
    public final int kind;
    public final ForgotPasswordActivity activity;

    public ForgotPasswordClickListener(ForgotPasswordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                activity.sendResetCode();
                return;
            case 1:
                activity.sendResetCode();
                return;
            case 2:
                // Surrounding spaces are trimmed first, so " 123456 " passes as six characters;
                // only the length is checked, not whether the characters are digits.
                String code = StringsKt.trim(((EditText) activity.findViewById(R.id.et_reset_otp)).getText().toString()).toString();
                if (code.length() != 6) {
                    activity.showStatus("Enter the 6-digit code from the e-mail.", true);
                    return;
                } else {
                    BuildersKt.launch(activity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetCodeVerifier(activity, code));
                    return;
                }
            case 3:
                String verificationToken = activity.verificationToken;
                // Without a token from the verify step, the user is sent back to step 1 instead of
                // attempting the reset.
                if (verificationToken == null || verificationToken.length() == 0) {
                    activity.showStatus("Your reset session expired. Please start again.", true);
                    activity.showStep(1);
                    return;
                }
                String newPassword = ((EditText) activity.findViewById(R.id.et_new_password)).getText().toString();
                String confirmPassword = ((EditText) activity.findViewById(R.id.et_confirm_password)).getText().toString();
                // Length is checked before the match, so a short password reports the length error
                // even when the two fields differ; the password is not trimmed.
                if (newPassword.length() < 6) {
                    activity.showStatus("Password must be at least 6 characters.", true);
                    return;
                } else if (!Intrinsics.areEqual(newPassword, confirmPassword)) {
                    activity.showStatus("The two passwords do not match.", true);
                    return;
                } else {
                    BuildersKt.launch(activity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ForgotPasswordCoroutine(activity, verificationToken, newPassword));
                    return;
                }
            default:
                activity.finish();
                return;
        }
    }
}
