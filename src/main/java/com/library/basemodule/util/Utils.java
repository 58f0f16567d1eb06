package com.library.basemodule.util;

import android.app.Application;

/**
 * Holds the Application for the utilities that need a Context.
 */
public final class Utils {

    private static Application sApp;

    private Utils() {
    }

    /**
     * Call once from Application.onCreate, before any other util is used.
     */
    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        if (sApp == null) {
            throw new IllegalStateException("Utils.init(Application) has not been called");
        }
        return sApp;
    }
}
