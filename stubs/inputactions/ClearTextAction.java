// Stand-in for a Material text-field end-icon action (clear text), compile-level only.
package inputactions;

import android.widget.EditText;

public abstract class ClearTextAction {
    public EditText editText;

    public abstract void refreshState();
}
