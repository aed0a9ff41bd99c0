/*
 * Builds the dialog that runs one text feature on typed input. It reads the feature name from the
 * fragment arguments, picks a title, and inflates the input, tone, progress and output views. The
 * Run button gets a listener that does nothing; the views, the feature and the preferences are
 * handed to a show listener instead. The generating flag and the main-thread scope are shared with
 * GenerateClickListener, which sets the flag and launches on the scope.
 */
package app.screens;

import android.app.Dialog;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brirara.R;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import storage.AppPreferences;

/**
 * Dialog for running a text feature on entered input.
 */
public final class FeatureDialogFragment extends DialogFragment {
    /**
     * GenerateClickListener sets this when a request starts; while it is true, further Run clicks
     * return without doing anything.
     */
    public boolean generating;
    public final CoroutineScope scope;

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        // Arguments are required, so a fragment created without a bundle throws here instead of
        // showing a dialog.
        BaseBundle bundle = getArguments();
        if (bundle == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        String argument = bundle.getString("feature");
        // A missing "feature" entry falls back to "grammar".
        String feature = argument == null ? "grammar" : argument;
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.dialog_feature, null);
        EditText input = view.findViewById(R.id.et_input);
        EditText toneInput = view.findViewById(R.id.et_tone);
        ProgressBar progressBar = view.findViewById(R.id.progress);
        TextView output = view.findViewById(R.id.tv_output);
        AppPreferences prefs = AppPreferences.Companion.getInstance(requireContext());
        TextView titleView = view.findViewById(R.id.tv_feature_title);
        // The hash code only narrows the choice, and each branch still checks equals. Any name
        // other than rewrite, reply or tone, including one that happens to share a hash, gets the
        // grammar title.
        int hashCode = feature.hashCode();
        String title;
        if (hashCode != 3565938) {
            if (hashCode != 108401386) {
                if (hashCode == 1101148556 && feature.equals("rewrite")) {
                    title = getString(R.string.feature_rewrite);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                } else {
                    title = getString(R.string.feature_grammar);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                }
            } else if (feature.equals("reply")) {
                title = getString(R.string.feature_reply);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            } else {
                title = getString(R.string.feature_grammar);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            }
        } else if (feature.equals("tone")) {
            title = getString(R.string.feature_tone);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        } else {
            title = getString(R.string.feature_grammar);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        }
        titleView.setText(title);
        // Only the tone feature shows the extra tone field.
        if (Intrinsics.areEqual(feature, "tone")) {
            toneInput.setVisibility(View.VISIBLE);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setView(view);
        // The positive button is created with a listener that does nothing; the views needed to
        // run the feature go to the show listener below.
        DismissClickListener dismissClickListener = new DismissClickListener();
        builder.setPositiveButton("Run", dismissClickListener);
        builder.setNegativeButton(android.R.string.cancel, null);
        Dialog dialog = builder.create();
        // The show listener runs when the dialog is displayed, after its buttons exist, and is
        // given the views and values captured here.
        dialog.setOnShowListener(new PromptDialogListener(this, input, progressBar, output, feature, prefs, toneInput));
        return dialog;
    }

    public FeatureDialogFragment() {
        // The request scope is created with the fragment, so a request can start on the first Run.
        // Its results update the dialog's views, so it runs on the main thread.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    }
}
