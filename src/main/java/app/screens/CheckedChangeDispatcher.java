package app.screens;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import kotlin.jvm.functions.Function1;

/** Forwards a toggle's checked state to a settings callback or to a chip's own listener. */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 means target is a Function1 taking the checked state; any other value casts target to Chip.
     */
    public final int kind;
    public final Object target;

    public CheckedChangeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.kind) {
            case 0:
                ((Function1<Object, Object>) target).invoke(Boolean.valueOf(isChecked));
                return;
            default:
                // A null listener means the toggle is simply ignored; a wrong target type throws
                // ClassCastException.
                CompoundButton.OnCheckedChangeListener listener = ((Chip) target).i;
                if (listener != null) {
                    listener.onCheckedChanged(button, isChecked);
                }
                return;
        }
    }
}
