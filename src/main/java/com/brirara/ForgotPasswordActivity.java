/*
 * Runs a four-panel password reset flow, and showStep makes one of stepEmail, stepOtp,
 * stepPassword or stepDone visible by number 1 to 4. Each button gets its own
 * ForgotPasswordClickListener, told apart by an index from 0 to 4. sendResetCode checks the
 * entered address, stores it in email and launches ResetCodeRequester on scope. scope is bound to
 * the main dispatcher and is cancelled in onDestroy. setLoading and getAuthRepository are static
 * helpers that take the activity as an argument, and showStatus writes messages to the status
 * line.
 */
package com.brirara;

/**
 * Standalone password-reset wizard (e-mail → one-time code → new password → done).
 */
public final class ForgotPasswordActivity extends androidx.appcompat.app.AppCompatActivity {

    /** Lazily created auth repository for this screen. */
    public final kotlin.Lazy<app.auth.AuthRepository> authRepository =
            kotlin.LazyKt.lazy(new app.screens.ScreenValueSupplier(1, this));
    /**
     * Built on Dispatchers.getMain, so launched blocks start on the main thread, where they may
     * touch views.
     */
    public final kotlinx.coroutines.CoroutineScope scope;

    /**
     * Null until onCreate assigns it from AppPreferences.Companion.getInstance.
     */
    public storage.AppPreferences prefs;

    // Layouts
    public android.widget.LinearLayout stepEmail;
    public android.widget.LinearLayout stepOtp;
    public android.widget.LinearLayout stepPassword;
    public android.widget.LinearLayout stepDone;
    public android.widget.TextView status;
    public android.widget.ProgressBar progress;

    // Buttons
    public android.widget.Button btnSend;
    public android.widget.Button btnResend;
    public android.widget.Button btnVerify;
    public android.widget.Button btnReset;

    /**
     * sendResetCode sets it to the trimmed input once the check passes. A failed check leaves the
     * old value in place.
     */
    public String email = "";
    /** The verification token of the reset code, set once the code is verified. */
    public String verificationToken;

    public ForgotPasswordActivity() {
        scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
    }

    /**
     * Disables all four step buttons while loading. The back-to-login button is not included, so
     * it stays clickable.
     */
    public static final void setLoading(ForgotPasswordActivity activity, boolean loading) {
        activity.progress.setVisibility(loading ? android.view.View.VISIBLE : android.view.View.GONE);
        boolean enabled = !loading;
        activity.btnSend.setEnabled(enabled);
        activity.btnVerify.setEnabled(enabled);
        activity.btnResend.setEnabled(enabled);
        activity.btnReset.setEnabled(enabled);
    }

    /**
     * The first call creates the repository through the lazy supplier. Later calls return that
     * same instance.
     */
    public static final app.auth.AuthRepository getAuthRepository(ForgotPasswordActivity activity) {
        return activity.authRepository.getValue();
    }

    /**
     * The layout must be set before the findViewById calls. The views must be bound before
     * showStep(1) runs at the end, because showStep dereferences every panel and status.
     */
    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        prefs = storage.AppPreferences.Companion.getInstance(this);

        stepEmail = findViewById(R.id.step_email);
        stepOtp = findViewById(R.id.step_otp);
        stepPassword = findViewById(R.id.step_password);
        stepDone = findViewById(R.id.step_done);
        status = findViewById(R.id.tv_reset_status);
        progress = findViewById(R.id.progress_reset);
        btnSend = findViewById(R.id.btn_send_reset_code);
        btnVerify = findViewById(R.id.btn_verify_reset_otp);
        btnResend = findViewById(R.id.btn_resend_reset_code);
        btnReset = findViewById(R.id.btn_reset_password);

        // getStringExtra returns null when the extra is absent, so no prefill happens.
        String preEmail = getIntent().getStringExtra("extra_email");
        // An extra for which isBlank holds is dropped, so the e-mail field keeps its layout text.
        if (preEmail != null && kotlin.text.StringsKt.isBlank(preEmail)) {
            preEmail = null;
        }
        if (preEmail != null) {
            ((android.widget.EditText) findViewById(R.id.et_reset_email)).setText(preEmail);
        }

        btnSend.setOnClickListener(
                new app.screens.ForgotPasswordClickListener(this, 0));
        btnResend.setOnClickListener(
                new app.screens.ForgotPasswordClickListener(this, 1));
        btnVerify.setOnClickListener(
                new app.screens.ForgotPasswordClickListener(this, 2));
        btnReset.setOnClickListener(
                new app.screens.ForgotPasswordClickListener(this, 3));
        ((android.widget.Button) findViewById(R.id.btn_back_to_login))
                .setOnClickListener(
                        new app.screens.ForgotPasswordClickListener(this, 4));

        // Opens on the e-mail panel, which also hides status and focuses the e-mail field.
        showStep(1);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Work still running on the scope is cancelled so it no longer updates this screen.
        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null);
    }

    /** Step 1: checks the entered e-mail and starts the reset-code request. */
    public final void sendResetCode() {
        String input = kotlin.text.StringsKt.trim(((android.widget.EditText)
                findViewById(R.id.et_reset_email)).getText().toString())
                .toString();
        // Input must pass both contains checks. Otherwise an error is shown, email keeps its old value
        // and nothing is sent.
        boolean valid = kotlin.text.StringsKt.contains(input, "@", false)
                && kotlin.text.StringsKt.contains(input, ".", false);
        if (!valid) {
            showStatus("Enter the e-mail address you registered with.", true);
            return;
        }
        // Assigned before the launch, so the activity already holds the new address when the
        // launched block starts.
        email = input;
        // With DEFAULT start on the main dispatcher, the block is dispatched and begins after this
        // click handler returns.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, new app.screens.ResetCodeRequester(this));
    }

    /**
     * For 1 to 4, exactly one panel is shown; any other value hides all four. The step label is
     * formatted only for 1 to 3 and is empty otherwise. Example: showStep(2) shows stepOtp, sets
     * the label with 2, hides status and focuses et_reset_otp.
     */
    public final void showStep(int step) {
        stepEmail.setVisibility(step == 1 ? android.view.View.VISIBLE : android.view.View.GONE);
        stepOtp.setVisibility(step == 2 ? android.view.View.VISIBLE : android.view.View.GONE);
        stepPassword.setVisibility(step == 3 ? android.view.View.VISIBLE : android.view.View.GONE);
        stepDone.setVisibility(step == 4 ? android.view.View.VISIBLE : android.view.View.GONE);
        ((android.widget.TextView) findViewById(R.id.tv_reset_step))
                .setText(
                        step >= 1 && step < 4
                                ? getString(R.string.reset_step_of, step)
                                : "");
        // At step 4, status keeps its current text and visibility.
        if (step != 4) status.setVisibility(android.view.View.GONE);

        int focusId;
        if (step == 1) {
            focusId = R.id.et_reset_email;
        } else if (step == 2) {
            focusId = R.id.et_reset_otp;
        } else if (step == 3) {
            focusId = R.id.et_new_password;
        } else {
            // Step 4 and out-of-range values have no input field, so no focus request is made.
            return;
        }
        ((android.widget.EditText) findViewById(focusId)).requestFocus();
    }

    /**
     * Both cases make status visible. error selects the ai_panel_error colour and also shows a
     * long Toast; otherwise the colour is text_secondary and there is no Toast.
     */
    public final void showStatus(String message, boolean error) {
        status.setText(message);
        status.setTextColor(getColor(error ? R.color.ai_panel_error : R.color.text_secondary));
        status.setVisibility(android.view.View.VISIBLE);
        if (error) {
            android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_LONG).show();
        }
    }
}
