// Stand-in for a Material text-field end-icon action (password toggle), compile-level only.
package inputactions;

import android.widget.EditText;

public abstract class PasswordToggleAction {
    public EditText textView;

    public abstract void refreshState();
}
