/*
 * Dispatches a view click to one of several small input actions, chosen by the integer action code
 * fixed at construction, and casts target to the type that code expects. Code 0 empties an
 * EditText and gives it focus. Code 2 clears a ClearTextAction's field and refreshes it. Code 3
 * forwards to a TapAction, and any other code toggles password masking on a PasswordToggleAction's
 * text view.
 */
package app.screens;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import inputactions.ClearTextAction;
import inputactions.PasswordToggleAction;
import inputactions.TapAction;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; target must be of the type that branch casts to, or the click
     * fails with a ClassCastException.
     */
    public final int action;
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                EditText editText = (EditText) target;
                editText.setText("");
                editText.requestFocus();
                return;
            }
            case 1: {
                com.google.android.material.datepicker.m_2 picker = (com.google.android.material.datepicker.m_2) target;
                picker.P();
                throw null;
            }
            case 2: {
                ClearTextAction clearAction = (ClearTextAction) target;
                EditText editText = clearAction.editText;
                // With no field there is nothing to clear, so the refresh is skipped as well.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearAction.refreshState();
                    return;
                }
                return;
            }
            case 3: {
                ((TapAction) target).onTap();
                return;
            }
            default: {
                PasswordToggleAction toggleAction = (PasswordToggleAction) target;
                TextView textView = toggleAction.textView;
                if (textView != null) {
                    // The caret position is read before the transformation is swapped so that it
                    // can be put back afterwards; a negative value means there is no selection,
                    // and nothing is restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView current = toggleAction.textView;
                    // Masked text is unmasked by removing the transformation; any other state,
                    // including no transformation at all, becomes masked.
                    if (current != null && (current.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        toggleAction.textView.setTransformationMethod(null);
                    } else {
                        toggleAction.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggleAction.textView.setSelection(selectionEnd);
                    }
                    toggleAction.refreshState();
                    return;
                }
                return;
            }
        }
    }
}
