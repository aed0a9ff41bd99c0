// R8's merged Runnable lambdas under their coded name: id 7 is the keyboard view's backspace repeat.
package androidx.activity;

import com.brirara.ime.GboardKeyboardView;

import app.ai.GestureTimings;
import app.ai.KeyItem;
import keyboard.KeyListener;

public final class j_2 implements Runnable {
    public final int a;
    public final Object b;

    public j_2(int id, Object owner) {
        this.a = id;
        this.b = owner;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 7: {
                GboardKeyboardView view = (GboardKeyboardView) this.b;
                KeyItem key = view.pressedKey;
                // Repeats only while backspace is still the pressed key.
                if (key == null || key.span != -3) {
                    return;
                }
                GestureTimings timings = view.repeatState;
                timings.repeatCount++;
                KeyListener listener = view.listener;
                if (listener != null) {
                    // Past swipeThresholdPx repeats, each repeat deletes a word (-11) instead of a
                    // character.
                    listener.onKey(timings.repeatCount > timings.swipeThresholdPx ? -11 : -3);
                }
                // Each repeat comes doubleTapWindowMs sooner, down to flickThresholdMs.
                timings.currentDelayMs = Math.max(timings.flickThresholdMs, timings.currentDelayMs - timings.doubleTapWindowMs);
                view.handler.postDelayed(this, timings.currentDelayMs);
                return;
            }
            default:
                return;
        }
    }
}
