/*
 * Screen tests for the chat with a client and for the client's detail page, built on the AppTest
 * base against the stub server. Each chat test signs in and reaches ChatActivity by tapping a
 * conversation row, then drives the screen with clicks, typed text and the tick helper, and checks
 * what the views show. expired makes requests fail and held keeps them back, so the tests can
 * check paging retries and replies that arrive late. The Events subscriber counts MessageEvents
 * posted on the default EventBus while a test has it registered.
 */
package com.jalrevo.counselor;

import static com.jalrevo.counselor.ConsultTest.conversations;
import static com.jalrevo.counselor.ConsultTest.launcherBadge;
import static com.jalrevo.counselor.ConsultTest.tick;
import static com.jalrevo.counselor.WorkbenchTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.jalrevo.counselor.event.MessageEvent;
import com.jalrevo.counselor.ui.WebViewActivity;
import com.jalrevo.counselor.ui.chat.activity.ChatActivity;
import com.jalrevo.counselor.ui.chat.activity.PatientDetailActivity;
import com.jalrevo.counselor.ui.chat.fragment.FaceFragment;
import com.jalrevo.counselor.ui.me.activity.OrderDetailActivity;
import com.jalrevo.counselor.ui.work.fragment.PatientCaseFragment;
import com.jalrevo.counselor.ui.work.fragment.PatientOrderFragment;
import com.jalrevo.counselor.ui.work.fragment.PatientTestReportFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

import io.reactivex.schedulers.TestScheduler;

/** The chat with a client and the client's detail page, reached from a conversation row. */
public class ChatTest extends AppTest {

    @Test
    public void openAChatShowsTheClientAndPagesTheHistory() {
        // Twenty messages from the client are seeded first, and the assertion below expects the
        // first page to show all twenty.
        for (int i = 1; i <= 20; i++) {
            server.userSays("13900000001", "1", "第" + i + "条");
        }
        ChatActivity chat = chat("小雨");
        assertEquals("小雨", text(chat, R.id.tv_title));
        assertEquals("13900000001", text(chat, R.id.tv_phone));
        // getCreatedFromResId gives the resource the drawable came from, so this checks that the
        // female icon is shown, not just some image.
        assertEquals(R.mipmap.ic_female, shadowOf(((ImageView) chat.findViewById(R.id.img_sex)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, chat.findViewById(R.id.tv_voice_type).getVisibility());
        RecyclerView list = chat.findViewById(R.id.list_message);
        assertEquals(20, list.getAdapter().getItemCount());

        SmartRefreshLayout refresh = chat.findViewById(R.id.refresh_layout);
        // a page that failed (the session ended elsewhere) is asked for again
        expired(() -> {
            assertTrue(refresh.autoLoadMore());
            tick(2);
        });
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(refresh.autoLoadMore());
        tick(2);
        assertEquals(26, list.getAdapter().getItemCount());
        // texts only reads the rows the RecyclerView has laid out, so the oldest rows at the top
        // are scrolled in before their text is checked.
        list.scrollToPosition(0);
        tick(1);
        assertTrue(texts(list).contains("老师您好，我最近总是失眠"));
        // the next page is empty: no more paging
        refresh.autoLoadMore();
        tick(2);
        assertEquals(26, list.getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore());

        // 晴天's chat, whose first page failed: polling still brings what she writes
        MainActivity main = open(MainActivity.class);
        click(row(conversations(main), "晴天"));
        // The chat opens while the token is refused, so its first page fails; the message sent
        // after that must still reach the list once the token is restored.
        ChatActivity unloaded = expired(() -> next(main, ChatActivity.class));
        server.userSays("13900000003", "1", "还在吗");
        tick(5);
        assertTrue(texts(unloaded.findViewById(R.id.list_message)).contains("还在吗"));
    }

    @Test
    public void receiveMessagesEveryFiveSeconds() {
        ChatActivity chat = chat("小雨");
        RecyclerView list = chat.findViewById(R.id.list_message);
        // Taken after the first load, so the assertion below checks for exactly one new message.
        int before = list.getAdapter().getItemCount();
        // a dialog or focus loss pauses the chat without stopping it: polling goes on
        resume(chat);
        server.userSays("13900000001", "1", "今晚又失眠了");
        tick(5);
        assertEquals(before + 1, list.getAdapter().getItemCount());
        // The new message is the last row laid out, at the bottom of the list.
        assertTrue(texts(list.getChildAt(list.getChildCount() - 1)).contains("今晚又失眠了"));
        // the other conversations' unread count: 晴天's one message
        assertEquals("1", text(chat, R.id.msg_total_unread));
        // The launcher badge is expected to count that same one unread message.
        assertEquals(1, launcherBadge());
    }

    @Test
    public void sendTextShowsItAndKeepsItInTheHistory() {
        ChatActivity chat = chat("晴天");
        View send = chat.findViewById(R.id.img_btn_send);
        EditText input = chat.findViewById(R.id.edit_chat);
        // The send button takes clicks only while the input holds text; sending clears the input,
        // which turns the button off again.
        assertFalse(send.isClickable());
        input.setText("别紧张，我们慢慢聊");
        assertTrue(send.isClickable());
        click(send);
        assertEquals("", input.getText().toString());
        assertFalse(send.isClickable());
        RecyclerView list = chat.findViewById(R.id.list_message);
        View last = list.getChildAt(list.getChildCount() - 1);
        assertTrue(texts(last).contains("别紧张，我们慢慢聊"));
        assertEquals(2, list.getChildViewHolder(last).getItemViewType()); // ChatAdapter.RIGHT

        // A second ChatActivity opened from the same intent must show the sent text as its last
        // row, so the message has to outlast the first screen.
        ChatActivity again = open(ChatActivity.class, chat.getIntent());
        RecyclerView history = again.findViewById(R.id.list_message);
        assertTrue(texts(history.getChildAt(history.getChildCount() - 1)).contains("别紧张，我们慢慢聊"));
    }

    @Test
    public void emojiPanelInsertsAndDeletesAndTakesTurnsWithTheKeyboard() {
        ChatActivity chat = chat("晴天");
        EditText input = chat.findViewById(R.id.edit_chat);
        input.setText("你好");
        // The cursor sits between the two characters, so the emoji is inserted in the middle.
        input.setSelection(1);
        View panel = chat.findViewById(R.id.more_groups);
        // With the keyboard up, the emoji button must not show the panel until the keyboard goes
        // down.
        keyboard(chat, true);
        click(chat.findViewById(R.id.img_btn_emoji));
        // the panel waits until the keyboard is down
        assertEquals(View.GONE, panel.getVisibility());
        keyboard(chat, false);
        assertEquals(View.VISIBLE, panel.getVisibility());

        FaceFragment face = (FaceFragment) chat.getSupportFragmentManager().findFragmentById(R.id.more_groups);
        RecyclerView grid = face.getView().findViewById(R.id.list_face);
        // The first grid cell inserts at the cursor. The last cell deletes the unit before the
        // cursor: with "你" + two chars + "好" and the cursor at 3, one delete gives back "你好".
        click(grid.getChildAt(0));
        assertEquals("你\uD83D\uDE00好", input.getText().toString());
        // The inserted escape is two UTF-16 chars, so the cursor moves from 1 to 1 + 2 = 3.
        assertEquals(3, input.getSelectionStart());
        click(grid.getChildAt(grid.getAdapter().getItemCount() - 1));
        assertEquals("你好", input.getText().toString());

        // Raising the keyboard again hides the panel, so the panel and the keyboard are never
        // shown together.
        keyboard(chat, true);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void patientDetailWithItsCasesAndReports() {
        ChatActivity chat = chat("小雨");
        click(chat.findViewById(R.id.tv_user_detail));
        PatientDetailActivity detail = next(chat, PatientDetailActivity.class);
        String head = texts(detail.findViewById(R.id.cl_user_info));
        // The header must hold the client's name, age and phone, plus a second name and phone.
        assertTrue(head, head.contains("王小雨") && head.contains("26") && head.contains("13900000001")
                && head.contains("王芳") && head.contains("13700000001"));
        assertEquals(R.mipmap.ic_female, shadowOf(((ImageView) detail.findViewById(R.id.img_sex)).getDrawable()).getCreatedFromResId());
        // The copy icon must put the client's number on the clipboard and show the confirmation
        // toast.
        click(detail.findViewById(R.id.img_copy));
        assertEquals("已复制“号码”到剪贴板", toast());
        ClipboardManager cm = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13900000001", cm.getPrimaryClip().getItemAt(0).getText().toString());

        ViewPager pager = detail.findViewById(R.id.view_pager);
        String tabs = texts(detail.findViewById(R.id.tabs));
        assertTrue(tabs, tabs.contains("咨询订单") && tabs.contains("个案报告") && tabs.contains("测评报告"));
        // The second tab is selected, and the case list is read only after the switch and a tick.
        pager.setCurrentItem(1);
        tick(1);
        RecyclerView cases = page(detail, PatientCaseFragment.class);
        assertTrue(texts(cases), texts(cases).contains("睡眠困扰个案"));
        // after a pull, the footer asks for page 2, which fails: a tap on the footer asks again
        held(() -> pull((SwipeRefreshLayout) cases.getParent())).triggerActions();
        expired(AppTest::idle);
        BaseLoadMoreModule more = ((BaseQuickAdapter<?, ?>) cases.getAdapter()).getLoadMoreModule();
        assertEquals(LoadMoreStatus.Fail, more.getLoadMoreStatus());
        // The last child is the load-more footer. Tapping it in the Fail state retries, now with a
        // valid token, and the status ends at End, so there are no more pages.
        click(cases.getChildAt(cases.getChildCount() - 1));
        assertEquals(LoadMoreStatus.End, more.getLoadMoreStatus());
        // The first case's look button starts the web view with the case title and a url that
        // carries the case id.
        click(cases.getChildAt(0).findViewById(R.id.tv_btn_look));
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("个案报告", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("ucId=5001"));

        pager.setCurrentItem(2);
        tick(1);
        RecyclerView reports = page(detail, PatientTestReportFragment.class);
        String shown = texts(reports);
        // SCL-90 must come before PHQ-9, so this checks the order of the reports as well as that
        // both are there.
        assertTrue(shown, shown.indexOf("SCL-90") >= 0 && shown.indexOf("SCL-90") < shown.indexOf("PHQ-9"));
        click(reports.getChildAt(0).findViewById(R.id.tv_btn_look));
        web = shadowOf(detail).getNextStartedActivity();
        assertEquals("测评报告", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("sessionId=6001"));
    }

    @Test
    public void confirmAVoiceOrderAndOpenIt() {
        ChatActivity chat = chat("阿杰");
        assertEquals("语音咨询", text(chat, R.id.tv_voice_type));
        click(chat.findViewById(R.id.tv_user_detail));
        PatientDetailActivity detail = next(chat, PatientDetailActivity.class);
        // The order list is read without switching tabs.
        RecyclerView orders = page(detail, PatientOrderFragment.class);
        View card = row(orders, "语音咨询预约");
        // Before the booking is confirmed, its card shows the new-hint dot.
        assertEquals(View.VISIBLE, card.findViewById(R.id.view_new_hint).getVisibility());
        // Events is registered only for the confirm step, so it counts the MessageEvents posted
        // during it. Unregistering in finally keeps it from staying on the default bus after this
        // test.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            View affirm = card.findViewById(R.id.tv_btn_affirm_item);
            // held leaves the confirm's requests unanswered, so the next tap happens before their
            // replies come.
            TestScheduler replies = held(() -> click(affirm));
            // the older notice tapped before the replies come: it opens its order, and the replies mark their own row
            click(row(orders, "语音咨询已完成").findViewById(R.id.cl_main));
            assertEquals("T3003", shadowOf(detail).getNextStartedActivity().getStringExtra("outTradeNo"));
            // Releases the held requests; idle then runs whatever is still queued on the main
            // looper.
            replies.triggerActions();
            idle();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals("已确认该预约", toast());
        card = row(orders, "语音咨询预约");
        TextView button = card.findViewById(R.id.tv_btn_affirm_item);
        assertEquals("已确认", button.getText().toString());
        // The background is read as a GradientDrawable, and its fill must have turned grey,
        // 0xFF999999.
        assertEquals(0xFF999999, ((GradientDrawable) button.getBackground()).getColor().getDefaultColor());
        assertFalse(card.findViewById(R.id.view_new_hint).getVisibility() == View.VISIBLE);
        // Exactly one MessageEvent was posted during the confirm.
        assertEquals(1, events.read);

        // The confirmed card must open its own order, T3007, not T3003, which the older notice
        // opened above.
        click(card.findViewById(R.id.cl_main));
        OrderDetailActivity order = next(detail, OrderDetailActivity.class);
        assertEquals("T3007", order.getIntent().getStringExtra("outTradeNo"));
        assertTrue(texts(order.getWindow().getDecorView()).contains("T3007"));
    }

    /**
     * EventBus can only call public subscriber methods; read counts each MessageEvent received
     * while this object is registered.
     */
    public static class Events {
        int read;

        @Subscribe
        public void on(MessageEvent e) {
            read++;
        }
    }

    // ---- helpers ----

    /** Signs in, launches the app and taps the client's conversation on the consult tab. */
    private ChatActivity chat(String name) {
        signIn();
        MainActivity main = open(MainActivity.class);
        click(row(conversations(main), name));
        // next throws an AssertionError unless the tap started ChatActivity, so a wrong or missing
        // row fails here.
        return next(main, ChatActivity.class);
    }

    /** The list of the detail page's tab with this fragment. */
    private static RecyclerView page(PatientDetailActivity detail, Class<? extends Fragment> tab) {
        // Takes the list of the first fragment of this type that the detail page's manager holds;
        // if there is no such fragment yet, the test fails.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.list);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** The soft keyboard going up or down: the window's visible height shrinks or grows back. */
    private static void keyboard(ChatActivity chat, boolean up) {
        Display display = chat.getWindowManager().getDefaultDisplay();
        // The display is made 300 px shorter when the keyboard goes up and 300 px taller when it
        // goes down, so each up call needs a matching down call to get back the starting height.
        shadowOf(display).setHeight(display.getHeight() + (up ? -300 : 300));
        ShadowViewRootImpl root = Shadow.extract(chat.getWindow().getDecorView().getViewRootImpl());
        root.callDispatchResized();
        // The layout request and a tick let the chat see the new visible height before the test
        // checks the panel.
        chat.getWindow().getDecorView().requestLayout();
        tick(1);
    }
}
