/*
 * Keeps a process-wide stack of live activities and uses it to log out. getAppManager lazily
 * creates the single instance with double-checked locking on a volatile field. Activities register
 * and unregister through addActivity and removeActivity. Logout clears the stored login keys,
 * starts LoginActivity from the top activity (or from the application context when none is
 * tracked), then finishes every tracked activity.
 */
package com.jalrevo.counselor.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalrevo.counselor.constants.SpConstants;
import com.jalrevo.counselor.ui.login.activity.LoginActivity;
import com.library.basemodule.util.SPUtils;
import com.library.basemodule.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity栈管理. BaseActivity adds itself on create and removes itself on destroy.
 */
public class AppManager {

    private static volatile AppManager instance;

    /**
     * The top of the stack is the most recently added activity, which Logout uses as the starting
     * context.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removing an activity that is not in the stack does nothing.
        activityStack.remove(activity);
    }

    /**
     * 退出登录: forgets the login, closes every screen and opens the login page.
     */
    public void Logout() {
        SPUtils.getInstance().remove(SpConstants.SP_KEY_USER_TOKEN);
        SPUtils.getInstance().remove(SpConstants.SP_KEY_PHONE);
        SPUtils.getInstance().remove(SpConstants.SP_CONSELOR_INFO);

        Context context = activityStack.isEmpty() ? Utils.getApp() : activityStack.peek();
        Intent intent = new Intent(context, LoginActivity.class);
        // A start from a non-Activity context has no task to join, so NEW_TASK is required.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

        // Copy first: each finished activity removes itself from the stack on destroy.
        List<Activity> activities = new ArrayList<>(activityStack);
        for (Activity activity : activities) {
            // Activities that are already finishing are skipped so that finish() is not called
            // twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Drops entries whose onDestroy has not yet run, so the stack is empty as soon as Logout
        // returns.
        activityStack.clear();
    }
}
