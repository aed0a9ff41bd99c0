package app.ai;

import com.brirara.ime.GboardKeyboardView;

import java.util.List;

import keyboard.KeyListener;

/** Delayed work posted by the keyboard view: action 0 dismisses a stuck press, any other opens the alternates of the pressed key. */
public final class KeyboardViewTask implements Runnable {
    public final int action;
    public final GboardKeyboardView view;

    public KeyboardViewTask(GboardKeyboardView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // Hides a preview or alternates popup left open, as a release would.
                view.resetPress();
                view.highlightedIndex = -1;
                view.invalidate();
                return;
            }
            default: {
                KeyItem key = view.pressedKey;
                // Alternates open only while a key is held with a non-negative highlightedIndex; a
                // list of one or zero entries shows nothing.
                if (key != null && view.highlightedIndex >= 0) {
                    List alternates = key.alternates;
                    if (alternates.size() > 1) {
                        view.popupActive = true;
                        // If the output is missing from its own alternates, selection starts at
                        // the first one; e.g. output "x" with ["a","b"] selects 0.
                        int index = alternates.indexOf(key.output);
                        if (index < 0) {
                            index = 0;
                        }
                        view.popupIndex = index;
                        KeyListener listener = view.listener;
                        if (listener != null) {
                            listener.onCandidateHover(index, alternates);
                        }
                        // invalidate runs even when no listener is set.
                        view.invalidate();
                    }
                }
                return;
            }
        }
    }
}
