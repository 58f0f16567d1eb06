package com.library.basemodule.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences of the app, one shared file.
 */
public final class SPUtils {

    private static final String SP_NAME = "spUtils";

    private static volatile SPUtils sInstance;

    private SPUtils() {
    }

    /** The framework keeps one instance per file and process, so this is looked up on each call. */
    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        if (sInstance == null) {
            synchronized (SPUtils.class) {
                if (sInstance == null) {
                    sInstance = new SPUtils();
                }
            }
        }
        return sInstance;
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * @return the stored string, or "" when the key is absent
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    /**
     * @return the stored flag, or false when the key is absent
     */
    public boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
