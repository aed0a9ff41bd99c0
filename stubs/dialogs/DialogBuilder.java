// R8-coded name of androidx AlertDialog.Builder: builds an AlertDialog from its DialogParams.
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogBuilder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        this.params = new DialogParams(context);
    }

    /** A button with a null listener just dismisses the dialog. */
    public AlertDialog create() {
        // An anonymous subclass may call AlertDialog's protected constructor.
        AlertDialog dialog = new AlertDialog(params.context) { };
        if (params.view != null) {
            dialog.setView(params.view);
        }
        if (params.positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveText, params.positiveListener);
        }
        if (params.negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeText, params.negativeListener);
        }
        return dialog;
    }
}
