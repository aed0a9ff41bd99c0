/*
 * A keyboard test screen with one text field and three buttons. Two buttons use
 * KeyboardTestClickListener with indices 0 and 1, and the clear button uses ActionClickListener
 * holding the field.
 */
package com.brirara;

/**
 * In-app screen for trying the keyboard.
 * <p>
 * The test field is focused on open.
 */
public final class KeyboardTestActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_test);

        // This same field is passed to ActionClickListener for the clear button.
        final android.widget.EditText input = findViewById(R.id.et_keyboard_test);
        // Gets focus before the soft input mode is set below, so the requested keyboard opens for
        // this field.
        input.requestFocus();

        ((android.widget.Button) findViewById(R.id.btn_test_pick_ime))
                .setOnClickListener(
                        new app.screens.KeyboardTestClickListener(this, 0));
        ((android.widget.Button) findViewById(R.id.btn_test_clear))
                .setOnClickListener(
                        new app.screens.ActionClickListener(0, input));
        ((android.widget.Button) findViewById(R.id.btn_test_settings))
                .setOnClickListener(
                        new app.screens.KeyboardTestClickListener(this, 1));

        // SOFT_INPUT_STATE_VISIBLE: show the soft keyboard on open.
        getWindow().setSoftInputMode(
                android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
