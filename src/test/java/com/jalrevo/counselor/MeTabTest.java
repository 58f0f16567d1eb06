/*
 * Walks the rows of the me tab against the stub server. The rows cover the work-plan calendar with
 * duty marks and bookings, publishing and withdrawing hour slots, an exported screen for amending
 * slots, confirming a scheduling plan from its notice, work status, system notices and their
 * unread counts, and the settings screens (cache, account closing, protocol, feedback, about,
 * logout). Most tests enter through meRow, which signs in, opens the me tab and taps a row; next
 * then returns the activity that was started. The calendar is read by drawing the month grid onto
 * a recording Canvas in marks, which maps drawing coordinates back to dates. tapDay taps a date
 * cell, and slot text colours tell the duty states apart.
 */
package com.jalrevo.counselor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrevo.counselor.ui.chat.activity.ChatActivity;
import com.jalrevo.counselor.ui.login.activity.LoginActivity;
import com.jalrevo.counselor.ui.login.activity.ProtocolActivity;
import com.jalrevo.counselor.ui.me.activity.AppointmentAmendActivity;
import com.jalrevo.counselor.ui.me.activity.ContactUSActivity;
import com.jalrevo.counselor.ui.me.activity.CoupleBackActivity;
import com.jalrevo.counselor.ui.me.activity.NoticeMessageActivity;
import com.jalrevo.counselor.ui.me.activity.SchedulingPlanActivity;
import com.jalrevo.counselor.ui.me.activity.SettingActivity;
import com.jalrevo.counselor.ui.me.activity.SystemMessageActivity;
import com.jalrevo.counselor.ui.me.activity.WorkPlanActivity;
import com.jalrevo.counselor.ui.me.activity.WorkStateActivity;
import com.necer.calendar.Miui10Calendar;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.TestScheduler;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The me tab's menu rows: work plan and duty slots, scheduling plans, work status, notices, settings. */
public class MeTabTest extends AppTest {
    /**
     * Captured once per test instance, so the title checks, freeWeekday and showDay all compare
     * against the same day.
     */
    private final LocalDate today = LocalDate.now();

    @Test
    public void workPlanShowsTheDayTheCalendarAndTheBookings() {
        MainActivity main = meRow("工作计划");
        // the day info never came (the session ended elsewhere): the notice icon does nothing
        WorkPlanActivity unloaded = expired(() -> next(main, WorkPlanActivity.class));
        Intent before = Shadows.shadowOf(unloaded).peekNextStartedActivity();
        click(unloaded.findViewById(R.id.img_affirm));
        assertSame(before, Shadows.shadowOf(unloaded).peekNextStartedActivity());

        tap(main.findViewById(R.id.list_me_tab), "工作计划");
        WorkPlanActivity plan = next(main, WorkPlanActivity.class);
        Miui10Calendar calendar = plan.findViewById(R.id.calendar);
        // The title is the year, two spaces, and the month number without padding.
        assertEquals(today.getYear() + "  " + today.getMonthOfYear(), text(plan, R.id.tv_selected_date));
        // one 班 mark per work day of the month, as many as the day info counts
        int workDays = Integer.parseInt(text(plan, R.id.tv_work_day));
        Map<LocalDate, String> marks = marks(calendar, today);
        assertEquals(workDays, marks.values().stream().filter(m -> m.contains("班")).count());
        String shown = texts(plan.findViewById(R.id.ll_work_day_info));
        assertTrue(shown, shown.contains("语音咨询") && shown.contains("次/"));

        // T3007: 阿杰 booked 10:00 two days on
        LocalDate booked = today.plusDays(2);
        // Two days on can fall in the next month, whose page must be shown first.
        if (booked.getMonthOfYear() != today.getMonthOfYear()) {
            click(plan.findViewById(R.id.img_next_pager));
        }
        tapDay(calendar, booked);
        // The • dot marks a date that has a booking.
        assertTrue(marks(calendar, booked).get(booked).contains("•"));
        assertEquals("当日预约", text(plan, R.id.tv_subscribe_title));
        assertEquals(View.GONE, plan.findViewById(R.id.ll_main_empty).getVisibility());
        // A slot's text is its start and end time separated by a newline.
        assertTrue(texts(plan.findViewById(R.id.list_work_time)).contains("10:00\n11:00"));
        tap(plan.findViewById(R.id.list_subscribe_time), "阿杰");
        // getNextStartedActivity consumes the intent, so the later next call sees the notice
        // screen instead.
        Intent chat = Shadows.shadowOf(plan).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.hasExtra("User"));

        click(plan.findViewById(R.id.img_affirm));
        NoticeMessageActivity notices = next(plan, NoticeMessageActivity.class);
        assertTrue(texts(notices.getWindow().getDecorView()).contains("管理员为您安排了新的排班"));

        // last month was never on duty: the empty view
        LocalDate last = today.minusMonths(1);
        String lastTitle = last.getYear() + "  " + last.getMonthOfYear();
        // Paging back is capped at three presses, so if the title never matches, the test fails at
        // the assert below instead of looping.
        for (int i = 0; i < 3 && !text(plan, R.id.tv_selected_date).equals(lastTitle); i++) {
            click(plan.findViewById(R.id.img_last_content));
        }
        assertEquals(lastTitle, text(plan, R.id.tv_selected_date));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.ll_main_empty).getVisibility());

        // an upward swipe folds the calendar to the checked day's week
        View grid = calendar.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Down near the bottom and up at y 1 with the same timestamp makes an upward swipe across
        // the whole grid. Afterwards the title reads the year, a space and 第N周.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, grid.getHeight() - 1, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 1, 0));
        assertTrue(text(plan, R.id.tv_selected_date).matches("\\d{4} 第\\d+周"));
    }

    @Test
    public void publishAndWithdrawDutySlots() {
        WorkPlanActivity plan = next(meRow("工作计划"), WorkPlanActivity.class);
        // On this day the 9–10 slot starts on duty and the 11–12 slot off duty, so each tap below
        // flips one of them.
        LocalDate day = freeWeekday();
        showDay(plan, day);
        View affirm = plan.findViewById(R.id.tv_btn_affirm);
        tap(plan, "09:00\n10:00"); // on duty: withdrawn
        tap(plan, "11:00\n12:00"); // off duty: published
        // The confirm button shows only while changes are pending. After saving it becomes
        // INVISIBLE, which keeps its layout space.
        assertEquals(View.VISIBLE, affirm.getVisibility());
        click(affirm);
        assertEquals("出诊时间已更新", toast());
        assertEquals(View.INVISIBLE, affirm.getVisibility());

        tapDay(plan.findViewById(R.id.calendar), day); // reloads the day
        // After the reload, the withdrawn slot is drawn in dark grey text and the published one in
        // white.
        assertEquals(0xff333333, slot(plan, "09:00\n10:00").getCurrentTextColor());
        assertEquals(0xffffffff, slot(plan, "11:00\n12:00").getCurrentTextColor());
    }

    @Test
    public void appointmentAmendStartedFromOutside() throws Exception {
        signIn();
        ComponentName amend = new ComponentName(RuntimeEnvironment.getApplication(), AppointmentAmendActivity.class);
        // The activity must be exported in the manifest to be started from outside, and NEW_TASK
        // matches a start from outside any task.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(amend, 0).exported);
        Activity screen = open(AppointmentAmendActivity.class,
                new Intent().setComponent(amend).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        LocalDate day = freeWeekday();
        showDay(screen, day);
        // The slot starts on duty, so this tap withdraws it.
        tap(screen, "09:00\n10:00");
        click(screen.findViewById(R.id.tv_btn_affirm));
        assertEquals("出诊时间已更新", toast());
        tapDay(screen.findViewById(R.id.calendar), day);
        assertEquals(0xff333333, slot(screen, "09:00\n10:00").getCurrentTextColor());
    }

    @Test
    public void confirmASchedulingPlanFromItsNotice() {
        SystemMessageActivity box = next(meRow("系统消息"), SystemMessageActivity.class);
        tap(box, "排班计划");
        NoticeMessageActivity notices = next(box, NoticeMessageActivity.class);
        tap(notices, "去确认");
        SchedulingPlanActivity plan = next(notices, SchedulingPlanActivity.class);
        View reason = plan.findViewById(R.id.edit_reason);
        // The reason field stays hidden until a slot is changed. It then appears prefilled with
        // text starting 取消.
        assertEquals(View.GONE, reason.getVisibility());

        tap(plan, "09:00\n10:00");
        assertEquals(View.VISIBLE, reason.getVisibility());
        assertTrue(text(plan, R.id.edit_reason).startsWith("取消"));
        ((EditText) reason).setText("");
        click(plan.findViewById(R.id.tv_btn_affirm));
        assertEquals("请输入修改原因", toast());

        ((EditText) reason).setText("临时出差");
        click(plan.findViewById(R.id.tv_btn_affirm));
        Toast shown = ShadowToast.getLatestToast();
        // The toast uses a custom view. Its tv_content counts the slots cancelled, here 1.
        assertEquals("排班已确认，已取消1个时段", ((TextView) shown.getView().findViewById(R.id.tv_content)).getText());
        assertTrue(plan.isFinishing());

        // confirmed now: read-only
        SchedulingPlanActivity again = open(SchedulingPlanActivity.class, plan.getIntent());
        assertEquals(View.GONE, again.findViewById(R.id.tv_btn_affirm).getVisibility());
    }

    @Test
    public void setTheWorkStatus() {
        // the list failed to load (not signed in): nothing picked
        WorkStateActivity empty = open(WorkStateActivity.class);
        click(empty.findViewById(R.id.tv_apply));
        assertEquals("请选择工作状态", toast());

        MainActivity main = meRow("工作状态");
        assertTrue(texts(main.findViewById(R.id.list_me_tab)).contains("接单中"));
        WorkStateActivity state = next(main, WorkStateActivity.class);
        RadioGroup group = state.findViewById(R.id.rg_work);
        // Three statuses are offered and the first is checked; the second is picked.
        assertEquals(3, group.getChildCount());
        assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
        group.getChildAt(1).performClick();
        click(state.findViewById(R.id.tv_apply));
        assertEquals("设置成功", toast());
        assertTrue(state.isFinishing());

        // Leaving the me tab and coming back reloads its rows, so the row shows the new status.
        click(main.findViewById(R.id.ll_tab_consult));
        click(main.findViewById(R.id.ll_tab_me));
        assertTrue(texts(main.findViewById(R.id.list_me_tab)).contains("暂停接单"));
    }

    @Test
    public void noticesOpenTheirTargetsAndCountAsRead() {
        SystemMessageActivity box = next(meRow("系统消息"), SystemMessageActivity.class);
        // The category row carries a badge of 1 unread before it is opened.
        TextView unread = clickable(box, "私聊无咨询师回复").findViewById(R.id.message_total_unread);
        assertEquals("1", unread.getText().toString());
        tap(box, "私聊无咨询师回复");
        NoticeMessageActivity chats = next(box, NoticeMessageActivity.class);
        tap(chats, "私聊消息未回复");
        Intent chat = Shadows.shadowOf(chats).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Back on the box, the category badge is gone once its only notice has been opened.
        unread = clickable(box, "私聊无咨询师回复").findViewById(R.id.message_total_unread);
        assertEquals(View.GONE, unread.getVisibility());
        // a read answered after the list, shown again, reloaded with a newer notice on top marks its own row
        server.userSays("13900000003", "1", "老师，考试前睡不着");
        // A newer notice arrives and the list is reloaded, so the tapped notice moves down one row
        // before its read call answers.
        resume(chats);
        TestScheduler read = held(() -> tap(chats, "来访者晴天给您发送了消息，请及时回复"));
        server.userSays("13900000004", "1", "在吗");
        resume(chats);
        read.triggerActions();
        idle();
        View list = chats.findViewById(R.id.list_order_message);
        // The hint must stay on the newer row and be cleared only on the row whose read call was
        // answered.
        assertEquals(View.VISIBLE, row(list, "远山").findViewById(R.id.view_new_hint).getVisibility());
        assertNotEquals(View.VISIBLE, row(list, "晴天").findViewById(R.id.view_new_hint).getVisibility());

        tap(box, "语音咨询");
        NoticeMessageActivity voice = next(box, NoticeMessageActivity.class);
        // each card's button keeps its own colour
        assertEquals(0xFF4A7DFF, color(clickable(voice, "来访者阿杰预约了语音咨询，请确认")));
        assertEquals(0xFF999999, color(clickable(voice, "来访者小雨预约了语音咨询")));
        tap(voice, "确认");
        assertEquals("已确认该预约", toast());
        // After confirming, the card's own button changes its text and the category badge clears.
        TextView button = clickable(voice, "来访者阿杰预约了语音咨询，请确认").findViewById(R.id.tv_btn_affirm_item);
        assertEquals("已确认", button.getText().toString());
        assertEquals(View.GONE, clickable(box, "语音咨询").findViewById(R.id.message_total_unread).getVisibility());
    }

    @Test
    public void settingsCacheHintAndProtocol() throws IOException {
        // Writing 4096 bytes into the cache directory makes the size label non-zero.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        SettingActivity setting = next(meRow("设置"), SettingActivity.class);
        // After confirming the clear, the label reads 0.0B and the file is gone.
        assertNotEquals("0.0B", text(setting, R.id.tv_cache));
        click(setting.findViewById(R.id.ll_btn_cache));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("0.0B", text(setting, R.id.tv_cache));
        assertFalse(junk.exists());

        click(setting.findViewById(R.id.ll_clear_account));
        // Account closing only shows a dialog with instructions.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("如需注销账户"));
        click(setting.findViewById(R.id.ll_protocaol));
        next(setting, ProtocolActivity.class);
    }

    @Test
    public void feedbackAndAboutUs() {
        SettingActivity setting = next(meRow("设置"), SettingActivity.class);
        click(setting.findViewById(R.id.ll_btn_opinion));
        CoupleBackActivity feedback = next(setting, CoupleBackActivity.class);
        // The checks run in order: first the description, then the contact. Only with both filled
        // is the feedback sent and the screen finished.
        click(feedback.findViewById(R.id.tv_btn_finish));
        assertEquals("请填写您的意见", toast());
        ((EditText) feedback.findViewById(R.id.edit_description)).setText("希望增加夜间模式");
        click(feedback.findViewById(R.id.tv_btn_finish));
        assertEquals("请填写您的联系方式", toast());
        ((EditText) feedback.findViewById(R.id.edit_contact)).setText("lin@mail.example");
        click(feedback.findViewById(R.id.tv_btn_finish));
        assertEquals("感谢您的反馈，我们会尽快处理", toast());
        assertTrue(feedback.isFinishing());
        // The server records each submission as "description / contact".
        assertEquals("[希望增加夜间模式 / lin@mail.example]", server.feedback().toString());

        click(setting.findViewById(R.id.ll_about_us));
        ContactUSActivity about = next(setting, ContactUSActivity.class);
        String shown = texts(about.getWindow().getDecorView());
        assertTrue(shown, shown.contains("扫码关注公众号") && shown.contains("示例ICP备00000000号")
                && shown.contains("我们是谁") && shown.contains("service@mail.example"));
        ViewGroup rows = about.findViewById(R.id.ll_content);
        // About shows exactly two content rows. Their text size is 14sp, which is 14 times
        // scaledDensity in pixels, within 0.01.
        assertEquals(2, rows.getChildCount());
        TextView content = rows.getChildAt(0).findViewById(R.id.tv_Content);
        assertEquals(14f * content.getResources().getDisplayMetrics().scaledDensity, content.getTextSize(), 0.01);
    }

    @Test
    public void logoutClosesEverythingAndRetiresTheToken() throws IOException {
        MainActivity main = meRow("设置");
        SettingActivity setting = next(main, SettingActivity.class);
        // The token works before logout, which shows that the later refusal comes from the logout.
        String token = sp("sp_key_user_token");
        assertFalse(refused(token));
        click(setting.findViewById(R.id.tv_logout));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Logout empties the stored token, finishes both screens and opens login. The server then
        // refuses the old token.
        assertEquals("", sp("sp_key_user_token"));
        assertTrue(main.isFinishing() && setting.isFinishing());
        next(setting, LoginActivity.class);
        assertTrue(refused(token));
    }

    /** Signs in, opens the me tab and taps its menu row with this title. */
    /** The colour of a notice card's button. */
    private static int color(View card) {
        // getColor returns a ColorStateList, and its default colour is compared.
        return ((GradientDrawable) card.findViewById(R.id.tv_btn_affirm_item).getBackground()).getColor().getDefaultColor();
    }

    private MainActivity meRow(String title) {
        // The me tab is selected before the row is tapped, because the rows live in that tab's
        // list.
        signIn();
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.ll_tab_me));
        tap(main.findViewById(R.id.list_me_tab), title);
        return main;
    }

    /** Whether the server answers a call with this token as logged out. */
    private static boolean refused(String token) throws IOException {
        // The call goes out through a fresh OkHttp client, not the app's, so only the given token
        // is sent. The check looks for ErrCode 401 in the body.
        Request call = new Request.Builder().url(server.baseUrl() + "svr/CounselorMineInfoReq").header("Token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"Phone\":\"" + PHONE + "\"}")).build();
        return new OkHttpClient().newCall(call).execute().body().string().contains("\"ErrCode\":401");
    }

    /** A weekday 4 to 6 days on: on duty, nothing booked. */
    private LocalDate freeWeekday() {
        // Starting four days on, Saturday (6) and Sunday (7) are skipped. A Saturday start gives
        // the Monday six days on, so the result is 4 to 6 days ahead.
        LocalDate d = today.plusDays(4);
        while (d.getDayOfWeek() > 5) {
            d = d.plusDays(1);
        }
        return d;
    }

    private void showDay(Activity screen, LocalDate day) {
        // A day 4 to 6 days ahead crosses at most one month boundary, so one page forward is
        // enough.
        if (day.getMonthOfYear() != today.getMonthOfYear()) {
            click(screen.findViewById(R.id.img_next_pager));
        }
        tapDay(screen.findViewById(R.id.calendar), day);
    }

    /** Taps a day on the month page of that day's month. */
    private static void tapDay(Miui10Calendar calendar, LocalDate day) {
        // The day is used both as the date to tap and as the month the grid shows.
        tapDay(calendar.getChildAt(0), day, day);
    }

    /** What the month page of this day draws on each date: 班 marks and • dots. */
    private static Map<LocalDate, String> marks(Miui10Calendar calendar, LocalDate month) {
        View grid = calendar.getChildAt(0);
        // The grid is split into 7 columns and 6 rows, and a cell's date is firstCell plus row
        // times 7 plus column. With w 100 and h 120, a mark drawn at (250, 370) lands in row 3,
        // column 2, which is 23 days after the first cell.
        float w = grid.getWidth() / 7f, h = grid.getHeight() / 6f;
        LocalDate first = firstCell(month);
        Map<LocalDate, String> out = new HashMap<>();
        grid.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.equals("班")) {
                    // merge concatenates the strings, so several marks on one date add up in its
                    // string.
                    out.merge(first.plusDays((int) (y / h) * 7 + (int) (x / w)), text, String::concat);
                }
            }

            @Override
            public void drawCircle(float x, float y, float r, Paint paint) {
                // Only circles with a radius below a quarter of the row height count as dots;
                // larger circles on a cell are ignored.
                if (r < h / 4) {
                    out.merge(first.plusDays((int) (y / h) * 7 + (int) (x / w)), "•", String::concat);
                }
            }
        });
        return out;
    }

    private static TextView slot(Activity a, String time) {
        // Finds the view showing exactly this slot text anywhere in the window and casts it, so
        // its colour can be read.
        return (TextView) find(a.getWindow().getDecorView(), time);
    }

    private static View clickable(Activity a, String text) {
        return clickable(a.getWindow().getDecorView(), text);
    }

    private static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }
}
