/*
 * Produces keypress feedback: a short one-shot vibration scaled by a strength percentage and a
 * click sound played at a volume percentage. The vibrator and its amplitude support are looked up
 * once at construction. The SoundPool is built lazily on the first playSound or loadSound call and
 * then reused, unless released is set first.
 */
package app.ai;

import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.brirara.R;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/** Vibration + click-sound keypress feedback for the IME. */
public final class KeyFeedback {
    public final Context context;
    public final Vibrator vibrator;
    public final boolean hasAmplitudeControl;
    /**
     * Null until loadSound runs; soundId stays 0 until then and afterwards holds the id returned
     * by load.
     */
    public SoundPool soundPool;
    public int soundId;
    public boolean released;

    public KeyFeedback(ContextWrapper context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        Object sysVibrator = context.getSystemService(Context.VIBRATOR_SERVICE);
        this.vibrator = sysVibrator instanceof Vibrator ? (Vibrator) sysVibrator : null;
        Object amplitudeControl;
        try {
            // Any exception from the vibrator query is captured as a failure instead of escaping
            // the constructor.
            amplitudeControl = this.vibrator != null && this.vibrator.hasAmplitudeControl();
        } catch (Throwable e) {
            amplitudeControl = ResultKt.createFailure(e);
        }
        // A failed result is replaced by false.
        this.hasAmplitudeControl = (Boolean) (amplitudeControl instanceof Result.Failure ? Boolean.FALSE : amplitudeControl);
    }

    public void playSound(int volumePercent) {
        if (volumePercent <= 0) return;
        loadSound();
        SoundPool pool = soundPool;
        if (pool == null) return;
        if (soundId == 0) return;
        // Example: 50 gives a volume of 0.5 on both channels; values above 100 clamp to 1.0.
        float volume = RangesKt.coerceIn(volumePercent, 0, 100) / 100.0f;
        pool.play(soundId, volume, volume, 1, 0, 1.0f);
    }

    public void loadSound() {
        // Returns early when a pool exists, so the sound loads at most once, or when released is
        // set, so no pool is rebuilt.
        if (soundPool != null || released) return;
        AudioAttributes attrs = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        SoundPool pool = new SoundPool.Builder()
                .setMaxStreams(4)
                .setAudioAttributes(attrs)
                .build();
        // SoundPool loads asynchronously, so a play issued before loading finishes may be silent.
        soundId = pool.load(context, R.raw.key_click, 1);
        soundPool = pool;
    }

    public void vibrate(int strengthPercent) {
        Vibrator vib = vibrator;
        if (vib == null) return;
        int strength = RangesKt.coerceIn(strengthPercent, 0, 100);
        if (strength <= 0) return;
        float fraction = strength / 100.0f;
        // Duration runs from 12 ms to 30 ms: 50 gives 12 + 0.5 × 18 = 21 ms.
        long duration = (long) (12.0f + fraction * 18.0f);
        // With amplitude control, 50 gives (int) 127.5 = 127; without it, the default amplitude.
        int amplitude = hasAmplitudeControl ? RangesKt.coerceIn((int) (fraction * 255), 1, 255) : VibrationEffect.DEFAULT_AMPLITUDE;
        try {
            vib.vibrate(VibrationEffect.createOneShot(duration, amplitude));
        } catch (Throwable e) {
            // A vibrator that fails leaves the key press without vibration.
        }
    }
}
