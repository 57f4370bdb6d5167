package com.valmelor.globalsdk.util;

import android.app.ActivityThread;
import android.preference.PreferenceManager;

/**
 * Stand-in for the host SDK's preferences: the running application's default shared preferences.
 */
public final class Preferences {

    public static void putBoolean(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(ActivityThread.currentApplication())
                .edit().putBoolean(key, value).apply();
    }
}
