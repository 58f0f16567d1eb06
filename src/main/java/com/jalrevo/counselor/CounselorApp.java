package com.jalrevo.counselor;

import android.app.Application;

import com.library.basemodule.util.Utils;

/**
 * The application: gives the base module its context.
 */
public class CounselorApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
