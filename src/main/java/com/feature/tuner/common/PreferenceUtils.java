/*
 * Gives static access to a private preferences file named "tuner", which holds the guide-finished
 * flag and the chosen tuning.
 */
package com.feature.tuner.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    private static Context context;

    /**
     * init must run before any get or put, or preferences() fails on a null context.
     * StartApplication calls it in onCreate.
     */
    public static void init(Context applicationContext) {
        context = applicationContext;
    }

    private static SharedPreferences preferences() {
        return context.getSharedPreferences("tuner", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a put already sees the new value.
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }
}
