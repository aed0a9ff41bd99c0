/*
 * Runs when the feature dialog's Run button is clicked. It ignores the click while the fragment is
 * busy and rejects blank input. Otherwise it marks the fragment busy, shows progress and launches
 * the request coroutine on the fragment's scope with the trimmed input and the captured views.
 */
package app.screens;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import storage.AppPreferences;

/** "Run" button: validate the input and start the feature request in the background. */
public final class GenerateClickListener implements View.OnClickListener {
    /**
     * Holds the dialog views and values captured when the listener was made.
     */
    public final FeatureDialogFragment fragment;
    public final EditText inputText;
    public final ProgressBar progressBar;
    public final TextView outputView;
    public final String feature;
    public final AppPreferences prefs;
    public final EditText toneText;

    public GenerateClickListener(FeatureDialogFragment fragment, EditText inputText, ProgressBar progressBar, TextView outputView, String feature, AppPreferences prefs, EditText toneText) {
        this.fragment = fragment;
        this.inputText = inputText;
        this.progressBar = progressBar;
        this.outputView = outputView;
        this.feature = feature;
        this.prefs = prefs;
        this.toneText = toneText;
    }

    @Override
    public final void onClick(View view) {
        // The shared flag keeps a second request from starting while it is set.
        if (fragment.generating) {
            return;
        }
        // Trimming makes input of only spaces count as empty, and the trimmed text is what the
        // request receives.
        String input = StringsKt.trim(inputText.getText().toString()).toString();
        if (input.length() == 0) {
            inputText.setError("Enter text");
            return;
        }
        // The flag is set before the launch, so any later click returns at the check above.
        fragment.generating = true;
        // Show progress, hide any earlier output.
        progressBar.setVisibility(View.VISIBLE);
        outputView.setVisibility(View.GONE);
        BuildersKt.launch(fragment.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AiResultCoroutine(feature, outputView, fragment, progressBar, input, prefs, toneText));
    }
}
