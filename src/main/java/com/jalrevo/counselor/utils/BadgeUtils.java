package com.jalrevo.counselor.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Launcher-icon unread badge. Android has no public API for a badge count, so the count is
 * announced with the BADGE_COUNT_UPDATE broadcast that several launchers
 * (Samsung, LG, Sony and others) listen for. Launchers that ignore it show no number.
 */
public class BadgeUtils {

    public static void setCount(int count, Context context) {
        if (count < 0) {
            count = 0;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", launcher.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }
}
