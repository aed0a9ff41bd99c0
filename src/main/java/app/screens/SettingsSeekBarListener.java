/*
 * Saves a settings seekbar's value while it moves and confirms with a toast on release, with kind
 * picking the setting: 0 keyboard height, 1 vibration strength, anything else key sound volume.
 * Height is saved on every change. Strength and volume are saved only on user drags, and each such
 * drag also plays a vibration or sound sample at the new level.
 */
package app.screens;

import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.Toast;

import com.brirara.SettingsActivity;

import app.ai.KeyFeedback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import storage.AppPreferences;

/** Seekbars for keyboard height, vibration strength and key sound volume. */
public final class SettingsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Fixed per seekbar; any value other than 0 or 1 is treated as sound volume.
     */
    public final int kind;
    public final SettingsActivity activity;

    public SettingsSeekBarListener(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.kind) {
            case 0:
                AppPreferences appPreferences = this.activity.prefs;
                if (appPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                SharedPreferences.Editor edit = appPreferences.sharedPreferences.edit();
                // The bar starts at 0 but height is stored with 28 added, so progress 0 saves 28
                // and progress 50 saves 78. Height is saved even when the change was made in code.
                edit.putInt("kb_height", progress + 28);
                edit.apply();
                return;
            case 1:
                // Changes not made by the user are skipped, so setting the bar in code neither
                // rewrites the value nor vibrates.
                if (fromUser) {
                    AppPreferences appPreferences2 = this.activity.prefs;
                    if (appPreferences2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    SharedPreferences.Editor edit2 = appPreferences2.sharedPreferences.edit();
                    // Stored as progress plus 20, kept within 20 to 100: progress 0 saves 20, 50
                    // saves 70, and 90 would be clamped to 100.
                    edit2.putInt("vibrate_strength", RangesKt.coerceIn(progress + 20, 20, 100));
                    edit2.apply();
                    KeyFeedback keyFeedback = (KeyFeedback) this.activity.soundHolder.getValue();
                    AppPreferences appPreferences3 = this.activity.prefs;
                    if (appPreferences3 != null) {
                        // The sample strength is read from the preferences, not taken from
                        // progress, and is read after the new value has been applied.
                        keyFeedback.vibrate(appPreferences3.vibrationStrength());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                }
                return;
            default:
                if (fromUser) {
                    AppPreferences appPreferences4 = this.activity.prefs;
                    if (appPreferences4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    SharedPreferences.Editor edit3 = appPreferences4.sharedPreferences.edit();
                    // Volume is stored as progress clamped to 0..100, but the sound sample is
                    // played with the raw progress.
                    edit3.putInt("sound_volume", RangesKt.coerceIn(progress, 0, 100));
                    edit3.apply();
                    ((KeyFeedback) this.activity.soundHolder.getValue()).playSound(progress);
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Values are saved during the drag; release only confirms with a short toast.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                Toast.makeText(this.activity, "Height saved", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                Toast.makeText(this.activity, "Vibration strength saved", Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(this.activity, "Key sound volume saved", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
