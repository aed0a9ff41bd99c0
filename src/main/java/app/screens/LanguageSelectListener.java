/*
 * Saves the language picked in a settings selector. It reads the name at the selected position
 * from the list it was given and writes it to the shared preferences under "language".
 */
package app.screens;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.brirara.SettingsActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import storage.AppPreferences;

/** Persists the selected language immediately. */
public final class LanguageSelectListener implements AdapterView.OnItemSelectedListener {
    public final SettingsActivity activity;
    public final List languages;

    public LanguageSelectListener(SettingsActivity activity, List languages) {
        this.activity = activity;
        this.languages = languages;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        AppPreferences appPreferences = this.activity.prefs;
        // The activity's preferences must be set before any selection arrives; otherwise this
        // throws.
        if (appPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // The position is used directly as an index, so the list needs an entry for every
        // selectable position.
        String language = (String) this.languages.get(position);
        Intrinsics.checkNotNullParameter(language, "value");
        SharedPreferences.Editor edit = appPreferences.sharedPreferences.edit();
        edit.putString("language", language);
        edit.apply();
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
