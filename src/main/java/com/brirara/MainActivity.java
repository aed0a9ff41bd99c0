/*
 * A dashboard that sends users who are not logged in to LoginActivity. Otherwise it binds the info
 * views and attaches MainMenuClickListener instances with indices 0 to 11 to the feature,
 * keyboard, plans, history, purchases, settings, test and logout controls. Each onResume redraws
 * from stored values through refreshViews and launches StartupCheck on the main-dispatcher scope,
 * which onDestroy cancels. refreshViews reads prefs.sharedPreferences directly and hides the bonus
 * and expiry lines when there is nothing to show.
 */
package com.brirara;

/**
 * Main dashboard — shows plan/usage info and the daily-limit progress bar.
 */
public final class MainActivity extends androidx.appcompat.app.AppCompatActivity {

    public final kotlinx.coroutines.CoroutineScope scope;

    public storage.AppPreferences prefs;
    public android.widget.TextView tvWelcome, tvPlan, tvUsage, tvBonus, tvExpiry;
    public android.widget.ProgressBar progressUsage;

    public MainActivity() {
        scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = storage.AppPreferences.Companion.getInstance(this);

        // finish is called inside onCreate, so the platform skips onStart and onResume. This keeps
        // refreshViews from running while the view fields are still null.
        if (!prefs.isLoggedIn()) {
            startActivity(new android.content.Intent(this, LoginActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_main);

        tvWelcome = findViewById(R.id.tv_welcome);
        tvPlan = findViewById(R.id.tv_plan);
        tvUsage = findViewById(R.id.tv_usage);
        tvBonus = findViewById(R.id.tv_bonus);
        tvExpiry = findViewById(R.id.tv_expiry);
        progressUsage = findViewById(R.id.progress_usage);

        ((android.widget.Button) findViewById(R.id.btn_feature_grammar))
                .setOnClickListener(
                        new app.screens.MainMenuClickListener(this, 0));
        ((android.widget.Button) findViewById(R.id.btn_feature_rewrite))
                .setOnClickListener(
                        new app.screens.MainMenuClickListener(this, 3));
        ((android.widget.Button) findViewById(R.id.btn_feature_tone))
                .setOnClickListener(
                        new app.screens.MainMenuClickListener(this, 4));
        ((android.widget.Button) findViewById(R.id.btn_feature_reply))
                .setOnClickListener(
                        new app.screens.MainMenuClickListener(this, 5));
        ((android.widget.Button) findViewById(R.id.btn_enable_kb))
                .setOnClickListener(
                        new app.screens.MainMenuClickListener(this, 6));
        ((android.widget.Button) findViewById(R.id.btn_switch_kb))
                .setOnClickListener(
                        new app.screens.MainMenuClickListener(this, 7));
        ((android.widget.Button) findViewById(R.id.btn_plans))
                .setOnClickListener(
                        new app.screens.MainMenuClickListener(this, 8));
        ((android.widget.Button) findViewById(R.id.btn_history))
                .setOnClickListener(
                        new app.screens.MainMenuClickListener(this, 9));
        ((android.widget.Button) findViewById(R.id.btn_purchases))
                .setOnClickListener(
                        new app.screens.MainMenuClickListener(this, 10));
        ((android.widget.Button) findViewById(R.id.btn_settings))
                .setOnClickListener(
                        new app.screens.MainMenuClickListener(this, 11));
        ((android.widget.Button) findViewById(R.id.btn_test_keyboard))
                .setOnClickListener(
                        new app.screens.MainMenuClickListener(this, 1));
        ((android.widget.TextView) findViewById(R.id.tv_logout))
                .setOnClickListener(
                        new app.screens.MainMenuClickListener(this, 2));
    }

    /**
     * Runs on every return to the foreground, so changes other screens make to prefs show up here.
     * Each call launches a new StartupCheck, and earlier ones stay alive until onDestroy cancels
     * the scope.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshViews();

        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, new app.screens.StartupCheck(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Work still running on the scope is cancelled so it no longer updates this screen.
        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null);
    }

    /**
     * Each value falls back to a default when its key is absent, so the method works on a fresh
     * preferences file.
     */
    public final void refreshViews() {
        String name = prefs.sharedPreferences
                .getString("display_name", null);
        if (name == null) name = "";
        // A missing or empty display_name falls back to the username; for example, "" becomes
        // prefs.getUsername().
        if (name.length() == 0) name = prefs.getUsername();
        tvWelcome.setText(getString(R.string.welcome, name));

        String plan = prefs.sharedPreferences.getString("plan_name", null);
        // Only a missing key shows "Free". A stored empty string is displayed as it is.
        if (plan == null) plan = "Free";
        tvPlan.setText(getString(R.string.current_plan, plan));

        int used = prefs.sharedPreferences.getInt("requests_today", 0);
        // Defaults apply when keys are absent: 0 used out of a limit of 20.
        int limit = prefs.sharedPreferences.getInt("daily_limit", 20);
        tvUsage.setText(getString(R.string.daily_usage, used, limit));
        // The max is at least 1, and progress is capped at the limit, while the text still shows
        // the raw numbers. Example: used 25 with limit 20 gives progress 20 of 20. Example: used 3
        // with limit 0 gives max 1 and progress 0.
        progressUsage.setMax(limit < 1 ? 1 : limit);
        progressUsage.setProgress(used > limit ? limit : used);

        // Bonus balance
        int bonus = prefs.sharedPreferences.getInt("bonus_remaining", 0);
        // A zero or negative bonus hides the line.
        if (bonus > 0) {
            tvBonus.setText(getString(R.string.bonus_short, bonus));
            tvBonus.setVisibility(android.view.View.VISIBLE);
        } else {
            tvBonus.setVisibility(android.view.View.GONE);
        }

        // Plan end date
        String endDate = prefs.sharedPreferences.getString("plan_end_date", null);
        if (endDate == null) endDate = "";
        // The stored string is shown verbatim, and an absent or empty end date hides the expiry
        // line.
        if (endDate.length() > 0) {
            tvExpiry.setText(getString(R.string.plan_expires_on, endDate));
            tvExpiry.setVisibility(android.view.View.VISIBLE);
        } else {
            tvExpiry.setVisibility(android.view.View.GONE);
        }
    }
}
