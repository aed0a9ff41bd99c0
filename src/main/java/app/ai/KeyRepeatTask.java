package app.ai;

import com.brirara.ime.GboardKeyboardView;

import keyboard.KeyListener;

/** Delayed work posted by the keyboard view: repeats backspace while it is held. */
public final class KeyRepeatTask implements Runnable {
    public final GboardKeyboardView view;

    public KeyRepeatTask(GboardKeyboardView view) {
        this.view = view;
    }

    @Override
    public final void run() {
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
    }
}
