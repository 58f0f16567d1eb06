package com.jalrevo.counselor;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrevo.counselor.ui.login.activity.LoginActivity;
import com.library.basemodule.util.SPUtils;
import com.luck.picture.lib.tools.DoubleUtils;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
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
        signIn(PHONE);
    }

    /** Signs this phone's counselor in the same way; returns the login screen, to follow where it leads. */
    protected LoginActivity signIn(String phone) {
        SPUtils.getInstance().put("sp_key_is_privacy_policy", true);
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        click(login.findViewById(R.id.tv_verification));
        ((EditText) login.findViewById(R.id.edit_code)).setText(server.issuedCode(phone));
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    /** Registers a counselor (this svr/RegisteredReq body) straight on the server, not through the app. */
    protected static void register(String json) throws IOException {
        post("svr/RegisteredReq", json, "");
    }

    /** Posts a JSON body to the server from another client than the app, with this token (or none). */
    protected static void post(String path, String json, String token) throws IOException {
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + path).header("Token", token).post(RequestBody.create(
                MediaType.parse("application/json"), json)).build()).execute().close();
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

    /** Back to a screen opened here after one it started closed: it pauses and resumes. */
    protected void resume(Activity screen) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == screen) {
                c.pause().resume();
            }
        }
        idle();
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

    /** The text of the TextView with this id. */
    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view under v that shows exactly this text, or null. */
    protected static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view under root that shows exactly this text, or its nearest parent that takes clicks. */
    protected static View clickable(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in\n" + texts(root));
        }
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks the clickable view for this text under root. */
    protected static void tap(View root, String text) {
        click(clickable(root, text));
    }

    /** The first row (direct child of the list) that shows the text. */
    protected static View row(View list, String text) {
        ViewGroup g = (ViewGroup) list;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (texts(g.getChildAt(i)).contains(text)) {
                return g.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in\n" + texts(list));
    }

    /** The Sunday on or before the 1st of the day's month: the first cell of its month page. */
    protected static LocalDate firstCell(LocalDate day) {
        LocalDate first = day.withDayOfMonth(1);
        return first.minusDays(first.getDayOfWeek() % 7);
    }

    /** Taps a day on a month calendar showing page's month: 7 columns from Sunday, 6 rows from firstCell. */
    protected static void tapDay(View calendar, LocalDate page, LocalDate day) {
        int i = Days.daysBetween(firstCell(page), day).getDays();
        touch(calendar, (i % 7 + 0.5f) * calendar.getWidth() / 7, (i / 7 + 0.5f) * calendar.getHeight() / 6);
    }

    /** A finger put down and lifted at (x, y) of the view, dispatched to it as the window would. */
    protected static void touch(View root, float x, float y) {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Runs r with the session ended elsewhere: the server refuses the app's token, so each request r makes fails. */
    protected static <T> T expired(Supplier<T> r) {
        String token = sp("sp_key_user_token");
        SPUtils.getInstance().put("sp_key_user_token", "expired");
        try {
            return r.get();
        } finally {
            SPUtils.getInstance().put("sp_key_user_token", token);
        }
    }

    protected static void expired(Runnable r) {
        expired(() -> {
            r.run();
            return null;
        });
    }

    /** Runs r with its requests held back; they go out, and their answers come, when the result is triggered. */
    protected static TestScheduler held(Runnable r) {
        TestScheduler held = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> held);
        try {
            r.run();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        }
        return held;
    }

    protected static String sp(String key) {
        return SPUtils.getInstance().getString(key);
    }
}
