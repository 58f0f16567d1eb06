/*
 * Drives the consult tab of the main screen under Robolectric against the stub server that the
 * base class holds. It checks the order and content of the rows, refreshes by polling, removing a
 * conversation through the swipe menu (including a removal that races a poll), the tab and
 * launcher badge counts, and sending a scale that arrives as an EventBus event. Polling is
 * simulated by advancing the main looper clock with tick, so anything posted to the server shows
 * up only after a tick crosses the five-second poll. home, conversations, tick and launcherBadge
 * are the shared entry points; MeTabTest reuses the static ones.
 */
package com.jalrevo.counselor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jalrevo.counselor.event.SendScaleEvent;
import com.jalrevo.counselor.ui.chat.activity.ChatActivity;
import com.jalrevo.counselor.ui.home.fragment.TextConsultFragment;
import com.jalrevo.counselor.ui.work.dialog.SendScaleDialog;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import io.reactivex.schedulers.TestScheduler;

/** The consult tab: the live conversation list, removing a conversation, the tab badges and sending a scale. */
public class ConsultTest extends AppTest {

    @Test
    public void conversationListLoadsAndPollsEveryFiveSeconds() throws IOException {
        MainActivity main = home();
        RecyclerView list = conversations(main);
        // texts joins the text of every row top-down, so the position of a name in the joined
        // string gives its row order.
        String shown = texts(list);
        // newest first: 晴天 (1 unread), 小雨 (2 unread), 阿杰 (语音咨询, 语米)
        assertTrue(shown, shown.indexOf("晴天") < shown.indexOf("小雨") && shown.indexOf("小雨") < shown.indexOf("阿杰"));
        String xiaoyu = texts(row(list, "小雨"));
        // "2\n" matches an unread count of 2 standing as its own text line, not a 2 inside a
        // message.
        assertTrue(xiaoyu, xiaoyu.contains("老师在吗？") && xiaoyu.contains("镜象") && xiaoyu.contains("2\n"));
        String ajie = texts(row(list, "阿杰"));
        assertTrue(ajie, ajie.contains("语音咨询") && ajie.contains("语米"));
        assertEquals(View.GONE, main.findViewById(R.id.layout_empty).getVisibility());

        server.userSays("13900000004", "1", "老师，我想预约咨询");
        // Four seconds is short of the poll period, so the new sender must not appear yet; the
        // next single second crosses it.
        tick(4);
        assertFalse(texts(list).contains("远山"));
        tick(1);
        // Child 0 is the top row, so the newest conversation has to be sorted first.
        String row = texts(list.getChildAt(0));
        assertTrue(row, row.contains("远山") && row.contains("老师，我想预约咨询") && row.contains("1\n"));

        // a counselor without conversations sees layout_empty
        String newcomer = "13800000009";
        // This phone has no conversations on the stub server, so the list starts empty.
        register("{\"Phone\":\"" + newcomer + "\",\"Name\":\"新老师\"}");
        MainActivity empty = next(signIn(newcomer), MainActivity.class);
        View none = empty.findViewById(R.id.layout_empty);
        assertEquals(View.VISIBLE, none.getVisibility());
        RecyclerView rows = conversations(empty);
        assertEquals(0, rows.getAdapter().getItemCount());
        // The stub endpoint is called with an empty token; it adds a user message to the
        // newcomer's conversations.
        post("stub/userMsg", "{\"UserPhone\":\"13900000001\",\"CounselorPhone\":\"" + newcomer
                + "\",\"TerraceId\":\"1\",\"Message\":\"你好\"}", "");
        tick(5);
        assertEquals(View.GONE, none.getVisibility());
        // The row view is kept so its old screen position can be touched after the list has
        // emptied.
        View stale = row(rows, "小雨");
        // removed from another client: the next poll shows layout_empty, which covers the old row and takes its touches
        post("svr/RemoveTImMsgReq", "{\"UserPhone\":\"13900000001\",\"UserTerrace\":\"1\"}", sp("sp_key_user_token"));
        tick(5);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(0, rows.getAdapter().getItemCount());
        View tab = (View) rows.getParent();
        // The touch point is the stale row's centre relative to the tab. For example, a 1080x150
        // row at window y 300 in a tab at window y 200 gives (540, 175).
        int[] at = new int[2], origin = new int[2];
        stale.getLocationInWindow(at);
        tab.getLocationInWindow(origin);
        Intent before = shadowOf(empty).peekNextStartedActivity();
        touch(tab, at[0] - origin[0] + stale.getWidth() / 2f, at[1] - origin[1] + stale.getHeight() / 2f);
        // Same intent as before means the touch started no activity.
        assertSame(before, shadowOf(empty).peekNextStartedActivity());
    }

    @Test
    public void removeAConversationThroughTheSwipeMenu() throws IOException {
        MainActivity main = home();
        SwipeRecyclerView list = conversations(main);
        // a conversation with a voice consultation has no 移除
        assertFalse(texts(row(list, "阿杰")).contains("移除"));

        // The right menu must be open before its 移除 item can be found and clicked inside
        // swipe_right.
        int position = list.getChildAdapterPosition(row(list, "小雨"));
        list.smoothOpenRightMenu(position);
        tick(1);
        click(row(row(list, "小雨").findViewById(R.id.swipe_right), "移除"));
        // The row must vanish at once, and the poll that follows must not bring it back.
        assertFalse(texts(list), texts(list).contains("小雨"));
        tick(5);
        assertFalse(texts(list).contains("小雨"));
        assertTrue(texts(list).contains("晴天"));

        // 晴天 removed here; before the answer comes, a poll shows the list without 远山, removed elsewhere
        server.userSays("13900000004", "1", "在吗");
        tick(5);
        list.smoothOpenRightMenu(list.getChildAdapterPosition(row(list, "晴天")));
        tick(1);
        // held keeps the removal's answer pending on a TestScheduler while a removal from another
        // client and a poll happen. triggerActions then releases the answer.
        TestScheduler answer = held(() -> click(row(row(list, "晴天").findViewById(R.id.swipe_right), "移除")));
        post("svr/RemoveTImMsgReq", "{\"UserPhone\":\"13900000004\",\"UserTerrace\":\"1\"}", sp("sp_key_user_token"));
        tick(5);
        answer.triggerActions();
        idle();
        // Right after the held answer lands, the list holds exactly these two names in this order.
        // The next poll leaves only the voice-consultation row.
        assertEquals("晴天 阿杰", names(list));
        tick(5);
        assertEquals("阿杰", names(list));

        // after a removal, a row that scrolling brings in gets the menu of its own conversation
        for (String user : new String[]{"13900000001", "13900000003", "13900000004"}) {
            server.userSays(user, "1", "在吗");
            server.userSays(user, "2", "在吗");
        }
        tick(5);
        list.smoothOpenRightMenu(0);
        tick(1);
        click(row(list.getChildAt(0).findViewById(R.id.swipe_right), "移除"));
        // Scrolling to the last position makes rows rebind, which tests that the menu follows each
        // row's own conversation.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        tick(1);
        assertFalse(texts(row(list, "阿杰")).contains("移除"));
    }

    /** The names on the rows shown, top down. */
    private static String names(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A space goes only between names, never before the first.
            sb.append(sb.length() == 0 ? "" : " ").append(text(list.getChildAt(i), R.id.tv_name));
        }
        return sb.toString();
    }

    @Test
    public void tabBadgesShowTheCounts() {
        MainActivity main = home();
        // The fixture starts with three unread messages, shown on both tabs and on the launcher.
        assertEquals("3", text(main, R.id.tv_badge_consult));
        assertEquals("3", text(main, R.id.tv_badge_me));
        assertEquals(3, launcherBadge());

        server.userSays("13900000004", "1", "在吗");
        // The counts are read again on resume, so the new message raises them to 4 without a poll
        // tick.
        resume(main);
        assertEquals("4", text(main, R.id.tv_badge_consult));
        assertEquals(4, launcherBadge());
    }

    @Test
    public void sendAScaleToAClient() {
        MainActivity main = home();
        // what the 量表管理 page posts for a picked scale (WorkbenchTest runs the page's bridge)
        EventBus.getDefault().post(JSON.parseObject("{\"scaleId\":\"88\",\"name\":\"SAS焦虑自评量表\",\"url\":\"files/scale-88.png\"}", SendScaleEvent.class));
        // While a scale is pending, tapping a row opens SendScaleDialog instead of the chat.
        click(row(conversations(main), "晴天"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SendScaleDialog && dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("SAS焦虑自评量表"));
        click(dialog.findViewById(R.id.btn_confirm));
        assertFalse(dialog.isShowing());
        ChatActivity chat = next(main, ChatActivity.class);
        RecyclerView messages = chat.findViewById(R.id.list_message);
        // The last child of the message list is the newest message, here the scale card.
        String last = texts(messages.getChildAt(messages.getChildCount() - 1));
        assertTrue(last, last.contains("SAS焦虑自评量表"));
        assertNotNull(messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.img_scale));

        // the scale was used up: the next tap opens the chat
        click(row(conversations(main), "晴天"));
        next(main, ChatActivity.class);
    }

    // ---- helpers ----

    /** The signed-in launch: MainActivity on its consult tab. */
    private MainActivity home() {
        signIn();
        return open(MainActivity.class);
    }

    static SwipeRecyclerView conversations(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TextConsultFragment) {
                return f.getView().findViewById(R.id.list_consult);
            }
        }
        throw new AssertionError("no TextConsultFragment");
    }

    static void tick(int seconds) {
        // idleFor runs every task posted to the main looper whose time falls within the given
        // span.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The count of the last badge broadcast. */
    static int launcherBadge() {
        // The broadcasts are scanned from the end, so the latest badge update wins. The method
        // returns -1 when no badge update was sent or the update has no count extra.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }
}
