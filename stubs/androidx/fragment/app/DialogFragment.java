// Stand-in for androidx DialogFragment: a plain holder of arguments that shows the dialog onCreateDialog builds.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public class DialogFragment {
    private Bundle arguments;
    private Context context;
    private Dialog dialog;

    public void setArguments(Bundle args) {
        this.arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final Context requireContext() {
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(requireContext());
    }

    public final String getString(int resId) {
        return requireContext().getString(resId);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    /** Takes the context from the manager's activity, builds the dialog and shows it. */
    public void show(FragmentManager manager, String tag) {
        // Unlike androidx, which commits a fragment transaction and builds the dialog later, this
        // stub builds and shows the dialog at once and ignores the tag.
        context = manager.activity;
        dialog = onCreateDialog(null);
        dialog.setOwnerActivity(manager.activity);
        dialog.show();
    }

    public final Dialog getDialog() {
        return dialog;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
