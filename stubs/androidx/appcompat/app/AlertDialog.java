// Stand-in for androidx AlertDialog: the framework AlertDialog under the androidx name.
package androidx.appcompat.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }
}
