/*
 * Holds the app ids, keys and secrets used by the Umeng SDK, WeChat and three phone-vendor
 * services, as public string constants in a class that cannot be subclassed.
 */
package com.jalrevo.counselor.constants;

/**
 * Static final String fields are compile-time constants that get inlined into callers, so changing
 * a value requires rebuilding every class that reads it.
 */
public final class ConfigConstants {
    /**
     * 友盟
     */
    public static final String UMEN_KEY = "YOUR_UMENG_APP_KEY";
    /**
     * 微信
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    /**
     * 魅族
     */
    // appid
    public static final String MEIZU_ID = "YOUR_MEIZU_APP_ID";
    // appkey
    public static final String MEIZU_KEY = "YOUR_MEIZU_APP_KEY";
    /**
     * 小米
     */
    // appid
    public static final String XIAOMI_ID = "YOUR_XIAOMI_APP_ID";
    // appkey
    public static final String XIAOMI_KEY = "YOUR_XIAOMI_APP_KEY";
    /**
     * OPPO
     */
    public static final String OPPO_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_SECRET = "YOUR_OPPO_APP_SECRET";
}
