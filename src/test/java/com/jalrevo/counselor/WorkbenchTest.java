/*
 * Checks the 工作台 tab and the screens it leads to, each reached from a signed-in MainActivity
 * switched to that tab. Private helpers find rows by adapter position, read the titles of bound
 * rows, fire SwipeRefreshLayout's listener as a released pull would, and open the web page an
 * activity started for result. Several tests wrap steps in expired so the server refuses them as
 * it would for an ended session, then check the toast, the load-more status or the spinner. Web
 * pages hand control back through a result code or the JavaScript bridge, and the screens that
 * receive it reload or update in response.
 */
package com.jalrevo.counselor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.jalrevo.counselor.bean.SelectOrderBean;
import com.jalrevo.counselor.ui.WebViewActivity;
import com.jalrevo.counselor.ui.work.adapter.CaseOrderAdapter;
import com.jalrevo.counselor.ui.work.activity.CaseDraftsActivity;
import com.jalrevo.counselor.ui.work.activity.CaseManagementActivity;
import com.jalrevo.counselor.ui.work.activity.CrisisManagementActivity;
import com.jalrevo.counselor.ui.work.activity.UpdateCaseVisibilityActivity;
import com.necer.calendar.MonthCalendar;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** 工作台: the tiles, the case list and its dialogs, drafts, crises and the web pages' hand-back. */
public class WorkbenchTest extends AppTest {

    /** Signed in, on the 工作台 tab. */
    private MainActivity workbench() {
        // signIn comes before open so that MainActivity does not route to login; the tab click
        // then swaps in the workbench panel.
        signIn();
        MainActivity main = open(MainActivity.class);
        click(main.findViewById(R.id.ll_tab_work));
        return main;
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static View row(RecyclerView list, int position) {
        // Works only for rows already laid out: an off-screen position has no holder, so the
        // itemView access throws instead of returning a row.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tile(MainActivity main, int position) {
        // Positions follow the tile order checked in the first test: 0 cases, 1 scales, 2 crises,
        // 3 the audio-to-text page.
        click(row(list(main, R.id.list_work_bench), position));
    }

    /** The tv_title of every data row, each followed by "|". */
    private static String titles(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        // The count comes from the adapter's data rather than getItemCount, so a load-more footer
        // or an empty view is never read as a row.
        int n = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        for (int i = 0; i < n; i++) {
            sb.append(((TextView) row(list, i).findViewById(R.id.tv_title)).getText()).append('|');
        }
        return sb.toString();
    }

    /** What a pull does once it is let go far enough: the layout's listener is called. */
    static void pull(SwipeRefreshLayout layout) {
        try {
            // SwipeRefreshLayout offers no public way to fire its listener, so the private
            // mListener field is read and called directly. A missing field fails the test as an
            // AssertionError.
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // idle lets the reload started by the listener finish before the caller checks the list.
        idle();
    }

    private CaseManagementActivity caseList() {
        MainActivity main = workbench();
        tile(main, 0);
        return next(main, CaseManagementActivity.class);
    }

    @Test
    public void workbenchTilesOpenTheirScreens() {
        MainActivity main = workbench();
        // The consult bar starts hidden; the last test shows that a scale picked on the web page
        // makes it visible.
        assertEquals(View.GONE, main.findViewById(R.id.ll_consult).getVisibility());
        // Four tiles are listed.
        assertEquals(4, list(main, R.id.list_work_bench).getAdapter().getItemCount());

        tile(main, 0);
        next(main, CaseManagementActivity.class);
        tile(main, 1);
        WebViewActivity scale = next(main, WebViewActivity.class);
        assertEquals("量表管理", text(scale, R.id.tv_title));
        assertTrue(Shadows.shadowOf((WebView) scale.findViewById(R.id.web_view)).getLastLoadedUrl().contains("scaleManagerVue"));
        tile(main, 2);
        next(main, CrisisManagementActivity.class);
        tile(main, 3);
        // The last tile opens no screen of the app. It starts a chooser wrapping a view intent,
        // and the address of the audio-to-text page in that intent is checked.
        Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent browse = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://app.counselor.example/audiototext/", browse.getDataString());
    }

    private static String ym(LocalDate d) {
        // Renders a month the way the calendar header does: year, 年, month without a leading zero,
        // 月.
        return d.getYear() + "年" + d.getMonthOfYear() + "月";
    }

    @Test
    public void caseListSearchesPagesAndFiltersByDate() {
        CaseManagementActivity cases = caseList();
        RecyclerView list = list(cases, R.id.list_case_management);
        // The first page holds three cases, listed in the server's order.
        assertEquals("睡眠困扰个案|考试焦虑个案|家庭关系个案|", titles(list));
        // a swipe to the end shows the footer, which asks for page 2; it fails: a tap on the footer asks again
        expired(() -> {
            // Scrolling past the end binds the footer, and its load of page 2 is refused inside
            // expired.
            list.scrollBy(0, 10000);
            idle();
        });
        assertEquals(LoadMoreStatus.Fail, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule().getLoadMoreStatus());
        // Position 3 is the footer after the three data rows. Tapping it retries, this time with a
        // valid session.
        click(row(list, 3));
        // it is empty: load-more ends
        assertEquals(LoadMoreStatus.End, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule().getLoadMoreStatus());

        // a search that fails says so, and the spinner stops
        EditText search = cases.findViewById(R.id.edit_search);
        search.setText("小雨");
        expired(() -> search.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals("登录已失效，请重新登录", toast());
        // The failed search must still stop the refresh spinner.
        assertFalse(((SwipeRefreshLayout) cases.findViewById(R.id.refresh_layout)).isRefreshing());
        // The same search repeated outside expired now filters the list to one case.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("睡眠困扰个案|", titles(list));
        search.setText("无此人");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // No match leaves the list empty, and the empty view's text shows.
        assertTrue(texts(list).contains("暂无个案"));

        // a pull reloads with the box as it is
        search.setText("");
        // The pull reloads with whatever is in the box now, which is nothing, so all three cases
        // come back.
        pull(cases.findViewById(R.id.refresh_layout));
        assertEquals("睡眠困扰个案|考试焦虑个案|家庭关系个案|", titles(list));

        // two days picked on the calendar: only the case of five days ago lies between them
        click(cases.findViewById(R.id.img_btn_calendar));
        assertEquals(View.VISIBLE, cases.findViewById(R.id.ll_choose_data).getVisibility());
        TextView month = cases.findViewById(R.id.tv_selected_date);
        // from is seven days back and to is three; the case from five days ago is the only one
        // between them.
        LocalDate today = LocalDate.now(), from = today.minusDays(7), to = today.minusDays(3);
        // The back arrow moves one month, so the header shows last month; if from still lies in
        // this month, one step forward returns to it. Example: on the 20th, from is the 13th of
        // the same month, so the header goes back and then forward; on the 4th, from lies in last
        // month and the header stays.
        click(cases.findViewById(R.id.img_last_content));
        assertEquals(ym(today.minusMonths(1)), month.getText().toString());
        if (from.getMonthOfYear() == today.getMonthOfYear()) {
            click(cases.findViewById(R.id.img_next_pager));
        }
        assertEquals(ym(from), month.getText().toString());
        MonthCalendar calendar = cases.findViewById(R.id.monthCalendar);
        // Two taps pick from and then to. After the second tap the picker hides and the list
        // filters to that range.
        tapDay(calendar, from, from);
        tapDay(calendar, from, to);
        assertEquals(View.INVISIBLE, cases.findViewById(R.id.ll_choose_data).getVisibility());
        assertEquals("睡眠困扰个案|", titles(list));
    }

    @Test
    public void lookOpensTheCaseReport() {
        CaseManagementActivity cases = caseList();
        click(row(list(cases, R.id.list_case_management), 0).findViewById(R.id.tv_btn_look));
        WebViewActivity report = next(cases, WebViewActivity.class);
        assertEquals("个案报告", text(report, R.id.tv_title));
        // The report page is loaded with the case's ucId 5001 and origin 0.
        assertTrue(loaded(report).contains("userCaseReport/index?app=android&ucId=5001&origin=0"));
    }

    private static String loaded(WebViewActivity web) {
        return Shadows.shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** Position of the checked option. */
    private static int checked(RecyclerView list) {
        // Returns the first row whose check mark is visible, or -1 if none is; every row must
        // already be laid out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (row(list, i).findViewById(R.id.img_btn_visibility).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void visibilityOptionTappedIsSavedAndChecked() {
        CaseManagementActivity cases = caseList();
        // The more button opens a dialog; its setting item closes the dialog and opens the
        // visibility screen.
        click(row(list(cases, R.id.list_case_management), 0).findViewById(R.id.img_more));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_setting));
        assertFalse(dialog.isShowing());
        UpdateCaseVisibilityActivity visibility = next(cases, UpdateCaseVisibilityActivity.class);
        RecyclerView options = list(visibility, R.id.list_main);
        assertEquals(3, options.getAdapter().getItemCount());
        assertTrue(texts(options).contains("机构内可见"));
        // There are three options, and the first is checked by default.
        assertEquals(0, checked(options));

        click(row(options, 1));
        assertEquals(1, checked(options));
        // the server keeps it
        assertEquals(1, checked(list(open(UpdateCaseVisibilityActivity.class, visibility.getIntent()), R.id.list_main)));
    }

    /** The activity that the given one started for result, checked and opened. */
    private WebViewActivity webForResult(Activity from) {
        ShadowActivity.IntentForResult started = Shadows.shadowOf(from).getNextStartedActivityForResult();
        // The start must use WebViewActivity.REQUEST_CODE; the page is then opened from the
        // started intent so it can be driven like any activity.
        assertEquals(WebViewActivity.REQUEST_CODE, started.requestCode);
        return open(WebViewActivity.class, started.intent);
    }

    @Test
    public void createCasePicksAnOrderAndOpensTheNewCasePage() {
        CaseManagementActivity cases = caseList();
        click(cases.findViewById(R.id.img_btn_create_case));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView orders = dialog.findViewById(R.id.list_order);
        assertTrue(orders.getAdapter().getItemCount() > 0);
        // The first order is kept so that its user phone and order id can be matched in the page
        // address.
        SelectOrderBean.DataBean order = ((CaseOrderAdapter) orders.getAdapter()).getItem(0);

        click(row(orders, 0));
        assertFalse(dialog.isShowing());
        WebViewActivity page = webForResult(cases);
        assertEquals("新建个案", text(page, R.id.tv_title));
        // The new-case address carries the order's user phone and id, the counselor's phone and id
        // 1001, and origin 1, while the report and draft pages use origin 0.
        assertTrue(loaded(page), loaded(page).endsWith("editingcase/basic?app=android&userPhone=" + order.getUserPhone()
                + "&counselorPhone=" + PHONE + "&orderId=" + order.getOrderId() + "&counselorId=1001&origin=1"));
    }

    @Test
    public void draftsContinueDeleteAndReloadOnResult() {
        CaseManagementActivity cases = caseList();
        click(cases.findViewById(R.id.img_btn_drafts));
        CaseDraftsActivity drafts = next(cases, CaseDraftsActivity.class);
        RecyclerView list = list(drafts, R.id.list_drafts);
        assertEquals("睡眠跟进记录|职场压力个案|", titles(list));

        // Deleting asks for confirmation; after 确认, the second draft leaves the list.
        click(row(list, 1).findViewById(R.id.img_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认删除该草稿吗？"));
        tap(confirm.getWindow().getDecorView(), "确认");
        assertEquals("睡眠跟进记录|", titles(list));

        click(row(list, 0));
        WebViewActivity page = webForResult(drafts);
        assertEquals("草稿箱", text(page, R.id.tv_title));
        // Continuing a draft opens its editing page by ucId 5005.
        assertTrue(loaded(page).endsWith("editingcase/basic?app=android&ucId=5005&origin=0"));
        click(page.findViewById(R.id.img_back));
        assertTrue(page.isFinishing());
        // Leaving by the back button sets RESULT_CODE, which the drafts screen receives as its
        // result.
        assertEquals(WebViewActivity.RESULT_CODE, Shadows.shadowOf(page).getResultCode());

        // what is on screen goes; the result reloads the server's list, which no longer has the deleted one
        ((BaseQuickAdapter<?, ?>) list.getAdapter()).setList(null);
        Shadows.shadowOf(drafts).receiveResult(page.getIntent(), WebViewActivity.RESULT_CODE, null);
        // the footer, laid out under it, asks for page 2, which fails: a tap on the footer asks again
        expired(AppTest::idle);
        assertEquals("睡眠跟进记录|", titles(list));
        assertEquals(LoadMoreStatus.Fail, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule().getLoadMoreStatus());
        // Position 1 is now the footer after the single draft, and its retry finds nothing more.
        click(row(list, 1));
        assertEquals(LoadMoreStatus.End, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void crisisReportedToTheAdmin() {
        MainActivity main = workbench();
        tile(main, 2);
        CrisisManagementActivity crises = next(main, CrisisManagementActivity.class);
        RecyclerView list = list(crises, R.id.list);
        // Only one case is listed, and its warning icon shows.
        assertEquals("考试焦虑个案|", titles(list));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img_case_warning).getVisibility());

        // The same report is made twice: the first answer confirms it was sent to the admin, and
        // the second says the case was already reported.
        for (String said : new String[]{"已上报管理员", "该个案已上报"}) {
            click(row(list, 0).findViewById(R.id.img_more));
            Dialog push = ShadowDialog.getLatestDialog();
            click(push.findViewById(R.id.tv_setting));
            assertFalse(push.isShowing());
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认将危机上报到管理员吗？"));
            tap(confirm.getWindow().getDecorView(), "确认");
            assertFalse(confirm.isShowing());
            assertEquals(said, toast());
        }
        // with the session ended elsewhere the report fails, and says why
        click(row(list, 0).findViewById(R.id.img_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_setting));
        // The confirm dialog's view is taken before expired, so that only the tap runs against the
        // ended session.
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        expired(() -> tap(confirm, "确认"));
        assertEquals("登录已失效，请重新登录", toast());
    }

    @Test
    public void casePageRefreshesTheCaseListOnLeaving() {
        CaseManagementActivity cases = caseList();
        // typed, not searched: the reload takes the box as it is
        ((EditText) cases.findViewById(R.id.edit_search)).setText("赵晴");
        click(cases.findViewById(R.id.img_btn_create_case));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.list_order), 0));
        WebViewActivity page = webForResult(cases);
        RecyclerView list = list(cases, R.id.list_case_management);
        // Typing alone does not filter: the list still shows all three cases until the page
        // returns.
        assertEquals("睡眠困扰个案|考试焦虑个案|家庭关系个案|", titles(list));
        click(page.findViewById(R.id.img_back));
        assertEquals(WebViewActivity.RESULT_CODE, Shadows.shadowOf(page).getResultCode());
        // The result from the page reloads with the typed name, which leaves the one matching
        // case.
        assertEquals("考试焦虑个案|", titles(list));
    }

    @Test
    public void scalePageSendsThePickedScaleToTheConsultTab() {
        MainActivity main = workbench();
        tile(main, 1);
        WebViewActivity scale = next(main, WebViewActivity.class);
        // The page's JavaScript interface is registered as "android". Calling sendScale directly
        // plays what the page does when a scale is picked.
        WebViewActivity.JsBridge bridge = (WebViewActivity.JsBridge) Shadows.shadowOf(
                (WebView) scale.findViewById(R.id.web_view)).getJavascriptInterface("android");
        bridge.sendScale("{\"scaleId\":\"101\",\"name\":\"SCL-90症状自评量表\",\"url\":\"files/scale-101.png\"}");
        idle();
        assertTrue(scale.isFinishing());
        // The scale page closes, and the consult bar on MainActivity, hidden at first, now shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_consult).getVisibility());
    }
}
