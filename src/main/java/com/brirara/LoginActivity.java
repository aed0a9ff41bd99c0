/*
 * Handles login and registration. onCreate first sends an already logged-in user to MainActivity,
 * before any layout is set. Otherwise it binds views, attaches LoginClickListener instances with
 * indices 0 to 3 to the primary, secondary, switch and verify controls, and calls updateMode,
 * which relabels the screen according to isRegister. setLoading is a static helper, and readField
 * returns a field's trimmed text. scope runs on the main dispatcher and is cancelled in onDestroy.
 */
package com.brirara;

/**
 * E-mail + password login and registration.
 */
public final class LoginActivity extends androidx.appcompat.app.AppCompatActivity {

    /** Lazily created auth dependency for this screen. */
    public final kotlin.Lazy<app.auth.AuthRepository> authRepository =
            kotlin.LazyKt.lazy(new app.screens.ScreenValueSupplier(2, this));
    public final kotlinx.coroutines.CoroutineScope scope;

    public storage.AppPreferences prefs;

    // Layout views
    public android.widget.TextView tvTitle;
    public android.widget.LinearLayout formLogin;
    public android.widget.LinearLayout formRegister;
    public android.widget.LinearLayout formOtp;
    public android.widget.Button btnPrimary;
    public android.widget.Button btnSecondary;
    public android.widget.TextView tvSwitch;
    public android.widget.ProgressBar progress;

    /**
     * Starts false, so the first updateMode shows the login form.
     */
    public boolean isRegister = false;
    /** The verification token of the e-mail code, set once the code is verified. */
    public String verificationToken;

    public LoginActivity() {
        scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = storage.AppPreferences.Companion.getInstance(this);

        // Returning here leaves every view field null, so nothing below runs for a logged-in user.
        // onDestroy touches only scope and is not affected.
        if (prefs.isLoggedIn()) {
            goToMain();
            return;
        }

        setContentView(R.layout.activity_login);

        tvTitle = findViewById(R.id.tv_title);
        formLogin = findViewById(R.id.form_login);
        formRegister = findViewById(R.id.form_register);
        formOtp = findViewById(R.id.form_otp);
        btnPrimary = findViewById(R.id.btn_primary);
        btnSecondary = findViewById(R.id.btn_secondary);
        tvSwitch = findViewById(R.id.tv_switch);
        progress = findViewById(R.id.progress);

        btnPrimary.setOnClickListener(
                new app.screens.LoginClickListener(this, 0));

        btnSecondary.setOnClickListener(
                new app.screens.LoginClickListener(this, 1));

        tvSwitch.setOnClickListener(
                new app.screens.LoginClickListener(this, 2));

        ((android.widget.Button) findViewById(R.id.btn_verify_otp))
                .setOnClickListener(
                        new app.screens.LoginClickListener(this, 3));

        updateMode();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Work still running on the scope is cancelled so it no longer updates this screen.
        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null);
    }

    // ------------------------------------------------------------------ UI state

    public final void updateMode() {
        formLogin.setVisibility(isRegister ? android.view.View.GONE : android.view.View.VISIBLE);
        formRegister.setVisibility(isRegister ? android.view.View.VISIBLE : android.view.View.GONE);
        tvTitle.setText(getString(isRegister ? R.string.register_title : R.string.login_title));
        btnPrimary.setText(getString(isRegister ? R.string.register : R.string.login));
        btnSecondary.setText(getString(isRegister ? R.string.send_otp : R.string.forgot_password));
        tvSwitch.setText(getString(isRegister ? R.string.switch_to_login : R.string.switch_to_register));
    }

    /**
     * Only btnPrimary and btnSecondary are disabled. tvSwitch and the verify button stay clickable
     * during loading.
     */
    public static final void setLoading(LoginActivity activity, boolean loading) {
        activity.progress.setVisibility(loading ? android.view.View.VISIBLE : android.view.View.GONE);
        activity.btnPrimary.setEnabled(!loading);
        activity.btnSecondary.setEnabled(!loading);
    }

    /**
     * finish removes the login screen, so pressing back from MainActivity does not return here.
     */
    public final void goToMain() {
        startActivity(new android.content.Intent(this, MainActivity.class));
        finish();
    }

    /** Trimmed text of an EditText. */
    public final String readField(int viewId) {
        return kotlin.text.StringsKt.trim(((android.widget.EditText) findViewById(viewId))
                .getText().toString())
                .toString();
    }
}
