/*
 * Handles a tap on a suggestion slot by replacing the partly typed word before the cursor with the
 * chosen suggestion plus a space. It then gives the configured feedback and refreshes the
 * suggestions.
 */
package app.ai;

import android.view.View;
import android.view.inputmethod.InputConnection;

import com.brirara.ime.KeyboardService;

import kotlin.collections.CollectionsKt;

/** Replaces the word before the cursor with the suggestion at the given index. */
public final class SuggestionClickListener implements View.OnClickListener {
    public final KeyboardService service;
    public final int index;

    public SuggestionClickListener(KeyboardService service, int index) {
        this.service = service;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // An index beyond the current list, as when suggestions change before the tap, does
        // nothing.
        String suggestion = CollectionsKt.getOrNull(service.currentSuggestions, index);
        if (suggestion == null) {
            return;
        }
        InputConnection ic = service.getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        // Only the last 48 characters are read, so the replaced word comes from that window.
        CharSequence before = ic.getTextBeforeCursor(48, 0);
        String leading = before != null ? before.toString() : null;
        String trimmed = KeyboardService.trailingWord(leading == null ? "" : leading);
        if (trimmed.length() > 0) {
            // The delete and commit share one batch edit so the field sees a single replacement.
            ic.beginBatchEdit();
            ic.deleteSurroundingText(trimmed.length(), 0);
            ic.commitText(suggestion + " ", 1);
            ic.endBatchEdit();
        } else {
            ic.commitText(suggestion + " ", 1);
        }
        if (service.soundEnabled) {
            service.feedbackHolder.getValue().playSound(service.soundVolume);
        }
        if (service.vibrateEnabled) {
            service.feedbackHolder.getValue().vibrate(service.vibrationStrength);
        }
        service.updateSuggestions();
    }
}
