package app.ai;

import com.brirara.ime.GboardKeyboardView;

import keyboard.KeyListener;

/** Delayed work posted by the keyboard view: action 7 repeats backspace while it is held. */
public final class KeyRepeatTask implements Runnable {
    public final int action;
    public final Object owner;

    public KeyRepeatTask(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 7: {
                GboardKeyboardView view = (GboardKeyboardView) this.owner;
                KeyItem key = view.pressedKey;
                // Repeats only while backspace is still the pressed key.
                if (key == null || key.code != -3) {
                    return;
                }
                GestureTimings timings = view.repeatState;
                timings.repeatCount++;
                KeyListener listener = view.listener;
                if (listener != null) {
                    // Past wordDeleteAfterRepeats repeats, each repeat deletes a word (-11) instead of a
                    // character.
                    listener.onKey(timings.repeatCount > timings.wordDeleteAfterRepeats ? -11 : -3);
                }
                // Each repeat comes repeatSpeedupMs sooner, down to minRepeatDelayMs.
                timings.currentDelayMs = Math.max(timings.minRepeatDelayMs, timings.currentDelayMs - timings.repeatSpeedupMs);
                view.handler.postDelayed(this, timings.currentDelayMs);
                return;
            }
            default:
                return;
        }
    }
}
