package com.jalrevo.counselor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrevo.counselor.ui.login.activity.LoginActivity;
import com.library.basemodule.util.SPUtils;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stub.server.StubServer;

/**
 * Base of the screen tests: the app runs in Robolectric against stubs/server on a loopback port; network work
 * runs on the calling thread so a click's answer is on screen when the click returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PHONE = "13800000000";
    protected static StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        if (server == null) {
            server = StubServer.start();
            System.setProperty("counselor.api.url", server.baseUrl());
        }
        server.reset();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    /**
     * PictureSelector ignores a pick within 800 ms of the last one, timed by a static that outlives a test;
     * a person takes longer than that between two picks, so tests clear it before each.
     */
    protected static void clearPickerClickGuard() {
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Signs the seeded counselor in through the login screen, with the code the server issued. */
    protected void signIn() {
        SPUtils.getInstance().put("sp_key_is_privacy_policy", true);
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_phone)).setText(PHONE);
        click(login.findViewById(R.id.tv_verification));
        ((EditText) login.findViewById(R.id.edit_code)).setText(server.issuedCode(PHONE));
        click(login.findViewById(R.id.btn_login));
    }

    protected <A extends Activity> A open(Class<A> type) {
        return open(type, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
    }

    protected <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    /** Opens the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A next(Activity from, Class<A> type) {
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        if (started == null || !type.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + started);
        }
        return open(type, started);
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(View v) {
        v.performClick();
        idle();
    }

    /** Every text shown under the view, joined by newlines. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    protected static String sp(String key) {
        return SPUtils.getInstance().getString(key);
    }
}
