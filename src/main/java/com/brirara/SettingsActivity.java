/*
 * Shows each keyboard preference stored in AppPreferences' SharedPreferences on a seek bar, switch
 * or spinner. Each widget gets a listener object that receives this activity and a selector
 * number. Every widget is set to its stored value before its listener is attached. A KeyFeedback
 * created lazily through soundHolder is torn down in onDestroy, which releases its SoundPool.
 */
package com.brirara;

import android.media.SoundPool;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.ai.KeyFeedback;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import app.screens.CheckedChangeDispatcher;
import app.screens.LanguageSelectListener;
import app.screens.PreferenceToggleListener;
import app.screens.ScreenValueSupplier;
import app.screens.SettingsSeekBarListener;

import storage.AppPreferences;

/**
 * Settings screen for the keyboard preferences.
 */
public final class SettingsActivity extends AppCompatActivity {

  public AppPreferences prefs;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    prefs = AppPreferences.Companion.getInstance(this);

    // Keyboard height; the seek bar is offset by 28.
    SeekBar seekBar = findViewById(R.id.seek_height);
    int heightPct = prefs.sharedPreferences.getInt("kb_height", 33);
    // With the default 33 the bar starts at 5, and a stored 28 gives progress 0.
    seekBar.setProgress(heightPct - 28);
    SettingsSeekBarListener onHeightSeek =
        new SettingsSeekBarListener(this, 0);
    seekBar.setOnSeekBarChangeListener(onHeightSeek);

    seekBar = findViewById(R.id.seek_vibration);
    int vibPct = prefs.vibrationStrength();
    // The bar starts at the strength minus 20, so a strength of 50 shows as 30.
    seekBar.setProgress(vibPct - 20);
    seekBar.setOnSeekBarChangeListener(
        new SettingsSeekBarListener(this, 1));

    seekBar = findViewById(R.id.seek_sound);
    int soundVolume = prefs.sharedPreferences.getInt("sound_volume", 70);
    // The stored volume is clamped to 0..100 first, so 120 shows as 100 and -5 shows as 0.
    seekBar.setProgress(RangesKt.coerceIn(soundVolume, 0, 100));
    seekBar.setOnSeekBarChangeListener(
        new SettingsSeekBarListener(this, 2));

    boolean darkTheme = prefs.sharedPreferences.getBoolean("theme_dark", false);
    // Each switch reads its own key with its own default. A key never written shows that default:
    // theme, number row and sound start off, and the others start on.
    bindSwitch(R.id.sw_theme, darkTheme, new PreferenceToggleListener(this, 3));
    boolean numberRow = prefs.sharedPreferences.getBoolean("number_row", false);
    bindSwitch(R.id.sw_number_row, numberRow, new PreferenceToggleListener(this, 4));
    boolean vibrate = prefs.sharedPreferences.getBoolean("vibrate", true);
    bindSwitch(R.id.sw_vibrate, vibrate, new PreferenceToggleListener(this, 5));
    boolean sound = prefs.sharedPreferences.getBoolean("sound", false);
    bindSwitch(R.id.sw_sound, sound, new PreferenceToggleListener(this, 6));
    boolean autoSpace = prefs.sharedPreferences.getBoolean("auto_space", true);
    bindSwitch(R.id.sw_auto_space, autoSpace, new PreferenceToggleListener(this, 7));
    boolean autoCaps = prefs.sharedPreferences.getBoolean("auto_caps", true);
    bindSwitch(R.id.sw_auto_caps, autoCaps, new PreferenceToggleListener(this, 8));
    boolean keyPreview = prefs.sharedPreferences.getBoolean("key_preview", true);
    bindSwitch(R.id.sw_key_preview, keyPreview, new PreferenceToggleListener(this, 0));
    boolean holdSymbols = prefs.sharedPreferences.getBoolean("hold_symbols", true);
    bindSwitch(R.id.sw_hold_symbols, holdSymbols, new PreferenceToggleListener(this, 1));
    boolean suggestions = prefs.sharedPreferences.getBoolean("suggestions", true);
    bindSwitch(R.id.sw_suggestions, suggestions, new PreferenceToggleListener(this, 2));

    Spinner spinnerLanguage = findViewById(R.id.spinner_language);
    List<String> langs = CollectionsKt.listOf(new String[]{
        "en", "hi", "te"});
    String currentLang = prefs.language();
    int langIndex = langs.indexOf(currentLang);
    // A language not in the list gives indexOf -1, so the spinner falls back to position 0, "en".
    spinnerLanguage.setSelection(langIndex >= 0 ? langIndex : 0);
    LanguageSelectListener onLangSelected =
        new LanguageSelectListener(this, langs);
    spinnerLanguage.setOnItemSelectedListener(onLangSelected);
  }

  /**
   * Wraps the given PreferenceToggleListener in a CheckedChangeDispatcher with selector 0 and
   * attaches it to the switch found by id.
   */
  public final void bindSwitch(int id, boolean on,
                               PreferenceToggleListener listener) {
    SwitchMaterial switchMaterial = findViewById(id);
    // The checked state is set before the listener is attached, so restoring the stored value does
    // not fire the toggle listener.
    switchMaterial.setChecked(on);
    CheckedChangeDispatcher changeListener =
        new CheckedChangeDispatcher(0, listener);
    switchMaterial.setOnCheckedChangeListener(changeListener);
  }

  @Override
  public final void onDestroy() {
    // getValue builds the KeyFeedback if nothing used it yet, so teardown always has an object to
    // work on.
    KeyFeedback keyFeedback = (KeyFeedback) soundHolder.getValue();
    // released is set first, then the pool is freed, and soundPool and soundId are reset so no
    // freed pool or old sound id stays behind.
    keyFeedback.released = true;
    SoundPool soundPool = keyFeedback.soundPool;
    if (soundPool != null) {
      soundPool.release();
    }
    keyFeedback.soundPool = null;
    keyFeedback.soundId = 0;
    // Cleanup runs before super.onDestroy.
    super.onDestroy();
  }

  /**
   * Built by ScreenValueSupplier with selector 4 on the first getValue. Kotlin's default lazy is
   * synchronized, so concurrent first reads get one value.
   */
  public final Lazy soundHolder = LazyKt.lazy(new ScreenValueSupplier(4, this));
}
