/*
 * Typed getters and setters over the context's default SharedPreferences. Each setter opens its
 * own editor and commits with apply, so the new value is visible to readers at once and reaches
 * disk asynchronously. Floats are rounded to a given scale before they are stored.
 */
package com.jalneria.video.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** The app's settings in the default SharedPreferences. */
public class PreferenceUtils {

    /**
     * Looked up again on every call; no preferences instance is cached here.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPrefString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getPrefInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setPrefInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static float getPrefFloat(Context context, String key, float defValue) {
        return prefs(context).getFloat(key, defValue);
    }

    /** Stores value rounded half-up to scale decimal places, e.g. scale 2 keeps 1.25. */
    public static void setPrefFloat(Context context, String key, int scale, float value) {
        // Going through Float.toString rounds the digits the float prints as, not its exact binary
        // value: 2.675f becomes 2.68 at scale 2, where new BigDecimal(2.675f) would hold
        // 2.67499995… and round to 2.67.
        float rounded = new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
        prefs(context).edit().putFloat(key, rounded).apply();
    }
}
