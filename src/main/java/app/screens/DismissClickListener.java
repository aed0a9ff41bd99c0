package app.screens;

import android.content.DialogInterface;

/** No-op listener for the dialog's "Run" button. */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * A click through this listener changes nothing.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
