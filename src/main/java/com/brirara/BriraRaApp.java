/*
 * An Application subclass that loads the shared preferences store into prefs and then publishes
 * itself through the static instance field. Because the volatile instance is written after prefs,
 * any thread that reads instance also sees prefs already set.
 */
package com.brirara;

import android.app.Application;

public final class BriraRaApp extends Application {
    public static volatile BriraRaApp instance;
    public storage.AppPreferences prefs;

    @Override
    public final void onCreate() {
        super.onCreate();
        this.prefs = storage.AppPreferences.Companion.getInstance(this);
        BriraRaApp.instance = this;
    }
}
