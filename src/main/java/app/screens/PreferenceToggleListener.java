/*
 * Saves one on/off setting each time a settings toggle changes. It acts as a one-argument
 * function, which fits the call CheckedChangeDispatcher makes for its kind 0 with the checked
 * state. The kind, fixed at construction, picks the key: 0 key_preview, 1 hold_symbols, 2
 * suggestions, 3 theme_dark, 4 number_row, 5 vibrate, 6 sound, 7 auto_space, and any other value
 * auto_caps. Every branch writes through the activity's preferences with apply.
 */
package app.screens;

import android.content.SharedPreferences;
import com.brirara.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import storage.AppPreferences;

/**
 * Persists a boolean preference when the corresponding toggle changes.
 */
public final class PreferenceToggleListener extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * No kind fails: any value above 7 or below 0 falls through to auto_caps.
     */
    public final int kind;
    public final SettingsActivity activity;

    public PreferenceToggleListener(SettingsActivity activity, int kind) {
        // Arity 1 marks this as a function taking one argument.
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Writes only the one key for this kind and leaves every other setting as it is.
     */
    public final void applyPreference(boolean enabled) {
        switch (this.kind) {
            case 0:
                AppPreferences appPreferences = this.activity.prefs;
                // Each branch needs the activity's preferences to be set already; a toggle that
                // fires before that throws an uninitialized-property exception.
                if (appPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                SharedPreferences.Editor edit = appPreferences.sharedPreferences.edit();
                edit.putBoolean("key_preview", enabled);
                // apply updates the in-memory values at once and writes to disk in the background,
                // so a read right after sees the new value.
                edit.apply();
                return;
            case 1:
                AppPreferences appPreferences2 = this.activity.prefs;
                if (appPreferences2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                SharedPreferences.Editor edit2 = appPreferences2.sharedPreferences.edit();
                edit2.putBoolean("hold_symbols", enabled);
                edit2.apply();
                return;
            case 2:
                AppPreferences appPreferences3 = this.activity.prefs;
                if (appPreferences3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                SharedPreferences.Editor edit3 = appPreferences3.sharedPreferences.edit();
                edit3.putBoolean("suggestions", enabled);
                edit3.apply();
                return;
            case 3:
                AppPreferences appPreferences4 = this.activity.prefs;
                if (appPreferences4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                SharedPreferences.Editor edit4 = appPreferences4.sharedPreferences.edit();
                // The dark-theme choice is only recorded here; nothing in this listener applies
                // the theme.
                edit4.putBoolean("theme_dark", enabled);
                edit4.apply();
                return;
            case 4:
                AppPreferences appPreferences5 = this.activity.prefs;
                if (appPreferences5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                SharedPreferences.Editor edit5 = appPreferences5.sharedPreferences.edit();
                edit5.putBoolean("number_row", enabled);
                edit5.apply();
                return;
            case 5:
                AppPreferences appPreferences6 = this.activity.prefs;
                if (appPreferences6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                SharedPreferences.Editor edit6 = appPreferences6.sharedPreferences.edit();
                // Only whether vibration is on is stored here; its strength is saved separately by
                // the seekbar listener under vibrate_strength.
                edit6.putBoolean("vibrate", enabled);
                edit6.apply();
                return;
            case 6:
                AppPreferences appPreferences7 = this.activity.prefs;
                if (appPreferences7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                SharedPreferences.Editor edit7 = appPreferences7.sharedPreferences.edit();
                // Whether sound is on is separate from sound_volume, which the seekbar listener
                // writes.
                edit7.putBoolean("sound", enabled);
                edit7.apply();
                return;
            case 7:
                AppPreferences appPreferences8 = this.activity.prefs;
                if (appPreferences8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                SharedPreferences.Editor edit8 = appPreferences8.sharedPreferences.edit();
                edit8.putBoolean("auto_space", enabled);
                edit8.apply();
                return;
            default:
                AppPreferences appPreferences9 = this.activity.prefs;
                if (appPreferences9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                SharedPreferences.Editor edit9 = appPreferences9.sharedPreferences.edit();
                edit9.putBoolean("auto_caps", enabled);
                edit9.apply();
                return;
        }
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be a Boolean: any other type throws ClassCastException, and null
        // throws NullPointerException when it is unboxed.
        applyPreference(((Boolean) value).booleanValue());
        // Unit is returned because the function has no result.
        return Unit.INSTANCE;
    }
}
