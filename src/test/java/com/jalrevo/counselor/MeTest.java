/*
 * Drives the counselor app's me tab under Robolectric through the AppTest helpers, and checks each
 * screen reached from it against the values the test server answers with. Every test calls meTab
 * first, and that call fills the main and me fields the later steps read. A screen started for a
 * result is tied back to its starter by returnResult, which hands the result over by hand through
 * the shadows. Image loads are awaited by polling with idle between sleeps, and picker dialogs are
 * driven by finding their NumberPicker columns by tag and then pressing submit.
 */
package com.jalrevo.counselor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.jalrevo.counselor.bean.LoginBean;
import com.jalrevo.counselor.dialog.ShareDialog;
import com.jalrevo.counselor.ui.me.activity.ApplyWithDrawActivity;
import com.jalrevo.counselor.ui.me.activity.ApplyWithDrawChannelActivity;
import com.jalrevo.counselor.ui.me.activity.HeadIconModifyActivity;
import com.jalrevo.counselor.ui.me.activity.InComeDetailActivity;
import com.jalrevo.counselor.ui.me.activity.MeInfoActivity;
import com.jalrevo.counselor.ui.me.activity.NoticeMessageActivity;
import com.jalrevo.counselor.ui.me.activity.OrderDetailActivity;
import com.jalrevo.counselor.ui.me.activity.OrderRecordActivity;
import com.jalrevo.counselor.ui.me.activity.ShareActivity;
import com.jalrevo.counselor.ui.me.activity.SystemMessageActivity;
import com.jalrevo.counselor.ui.me.activity.WithDrawDetailActivity;
import com.jalrevo.counselor.ui.me.activity.WithDrawRecordActivity;
import com.library.basemodule.util.SizeUtils;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.YearMonth;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** 我的: the me tab and the screens its rows and buttons open, against stubs/server. */
public class MeTest extends AppTest {
    /**
     * The MainActivity launched by meTab, used as the starter passed to next() and as the screen
     * resumed after a child screen finishes.
     */
    private MainActivity main;
    /** The me tab's view. */
    private View me;

    /** Signs in, launches the app and picks the 我的 tab. */
    private void meTab() {
        // Signing in must come first: opened without it, MainActivity hands over to LoginActivity,
        // as RegisterTest.openRegister relies on.
        signIn();
        main = open(MainActivity.class);
        click(main.findViewById(R.id.ll_tab_me));
        // The fragment is looked up by its tag "me" only after the tab click, so that it has been
        // added and has a view to read.
        me = main.getSupportFragmentManager().findFragmentByTag("me").getView();
    }

    /** Texts of the selected labels of a label list. */
    private static String chosen(View list) {
        // Appends the texts of each row whose tv_label is selected, in child order; an empty
        // result means nothing is chosen, as editProfileSavesAndTheMeTabShowsIt checks after
        // tapping every mode off.
        StringBuilder sb = new StringBuilder();
        ViewGroup g = (ViewGroup) list;
        for (int i = 0; i < g.getChildCount(); i++) {
            // Selection is read from the tv_label inside the row, not from the row view itself.
            if (g.getChildAt(i).findViewById(R.id.tv_label).isSelected()) {
                sb.append(texts(g.getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    private static void returnResult(Activity from, Activity to) {
        ShadowActivity shadow = Shadows.shadowOf(from);
        // Fails unless the child screen already finished, so a result is only passed on once it
        // was set and the screen closed.
        assertTrue(from.isFinishing());
        // The child's own start intent serves as the request intent, which receiveResult matches
        // against the starter's pending requests to recover the request code.
        Shadows.shadowOf(to).receiveResult(from.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        // Runs the starter's onActivityResult work queued on the main looper.
        idle();
    }

    /** Waits for Glide (its own threads) to put a drawable other than the given one into the view. */
    private static Drawable image(ImageView view, Drawable other) throws InterruptedException {
        // Polls at most 100 times at 50 ms, about five seconds, until the view holds a drawable
        // that is neither null nor the given one; passing null as other waits for any drawable at
        // all.
        for (int i = 0; i < 100 && (view.getDrawable() == null || view.getDrawable() == other); i++) {
            Thread.sleep(50);
            idle();
        }
        // Reached after a timeout too, so a load that never came fails here.
        assertNotNull(view.getDrawable());
        return view.getDrawable();
    }

    /**
     * Picker columns and buttons carry tags, so they are found in the decor view of the most
     * recent dialog rather than by id.
     */
    private static View inDialog(String tag) {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(tag);
    }

    /** Sets picker columns (tag, value, tag, value...) in the latest picker dialog and confirms. */
    private static void pick(Object... tagValues) {
        // Pairs are read two at a time: pick(TAG_YEAR, 1990, TAG_MONTH, 3, TAG_DAY, 15) sets three
        // columns to 1990, 3 and 15.
        for (int i = 0; i < tagValues.length; i += 2) {
            ((NumberPicker) inDialog((String) tagValues[i])).setValue((Integer) tagValues[i + 1]);
        }
        // Confirms only after every column has been set.
        click(inDialog(BasePickerView.TAG_SUBMIT));
    }

    private static void pickMonth(YearMonth ym) {
        // The month column takes 1 to 12 from getMonthValue, so March sets 3.
        pick(TimePickerView.TAG_YEAR, ym.getYear(), TimePickerView.TAG_MONTH, ym.getMonthValue());
    }

    private static String month(YearMonth ym) {
        // The month is zero-padded to two digits, so year 1990, month 3 renders as "1990年03月", the
        // form the time labels show.
        return String.format("%d年%02d月", ym.getYear(), ym.getMonthValue());
    }

    @Test
    public void meTabShowsProfileIncomeAndMenu() {
        meTab();
        // Profile and money figures come from the test server's data for the signed-in counselor.
        assertEquals("林晓", text(me, R.id.tv_name));
        assertEquals("国家二级心理咨询师", text(me, R.id.tv_profession));
        assertEquals(View.VISIBLE, me.findViewById(R.id.cl_money).getVisibility());
        assertEquals("160.00", text(me, R.id.tv_money_month));
        assertEquals("440.00", text(me, R.id.tv_withdraw_money));
        assertEquals("160.00", text(me, R.id.tv_frozen_money));
        assertEquals("840.00", text(me, R.id.tv_all_money));
        assertEquals(View.VISIBLE, me.findViewById(R.id.img_btn_share).getVisibility());
        // texts() gives one line per text view; dropping each ">" that ends a line keeps only the
        // row labels and values, such as the unread count 3 under 系统消息.
        String menu = texts(me.findViewById(R.id.list_me_tab)).replace(">\n", "");
        assertEquals("咨询订单\n提现记录\n个人资料\n工作状态\n接单中\n设置\n系统消息\n3\n工作计划\n", menu);
        // Sign-in stores the counselor info as JSON under sp_conselor_info; parsing it back checks
        // that the stored copy matches the shown profile.
        LoginBean.CounselorInfoBean stored = JSON.parseObject(sp("sp_conselor_info"), LoginBean.CounselorInfoBean.class);
        assertEquals("1001", stored.getConselorId());
        assertEquals("林晓", stored.getName());
    }

    @Test
    public void editProfileSavesAndTheMeTabShowsIt() {
        meTab();
        click(row(me.findViewById(R.id.list_me_tab), "个人资料"));
        MeInfoActivity info = next(main, MeInfoActivity.class);
        EditText name = info.findViewById(R.id.edit_name);
        assertEquals("林晓", name.getText().toString());
        assertTrue(((CompoundButton) info.findViewById(R.id.rb_sex_weman)).isChecked());
        assertEquals("1988-05-20", text(info, R.id.tv_brithday));
        // The fields are read before editing, so the later reopen shows that the changes came from
        // the save and not from the initial load.
        assertEquals("300", text(info, R.id.edit_offline_price));

        name.setText("林小晓");
        click(info.findViewById(R.id.rb_sex_man));
        ((EditText) info.findViewById(R.id.edit_explain)).setText("专注青少年成长");
        // The counter shows the typed length over the limit: the seven characters just set give
        // 7/1000.
        assertEquals("7/1000", text(info, R.id.tv_text_num));
        // skills and regions: tap a label in the dialog and confirm
        click(info.findViewById(R.id.cl_label));
        // The label dialog opened by the click is the latest dialog, and it is fetched again after
        // each click that opens one.
        Dialog labels = ShadowDialog.getLatestDialog();
        click(row(labels.findViewById(R.id.list_label), "青少年成长"));
        click(labels.findViewById(R.id.btn_choose));
        click(info.findViewById(R.id.cl_RegionList));
        labels = ShadowDialog.getLatestDialog();
        // 北京 comes ticked: a tap unticks it
        View beijing = row(labels.findViewById(R.id.list_label), "北京");
        click(beijing);
        assertFalse(beijing.findViewById(R.id.tv_label).isSelected());
        click(row(labels.findViewById(R.id.list_label), "杭州"));
        click(labels.findViewById(R.id.btn_choose));
        click(info.findViewById(R.id.tv_brithday));
        // The birthday is set column by column to 1990, 3 and 15, and read back as 1990-03-15
        // after the reopen.
        pick(TimePickerView.TAG_YEAR, 1990, TimePickerView.TAG_MONTH, 3, TimePickerView.TAG_DAY, 15);
        click(info.findViewById(R.id.tv_address));
        // Indices 1, 0, 2 select 浙江省杭州市滨江区; the consult site's 0, 1, 1 below select 广东省深圳市南山区,
        // both asserted after the reopen.
        pick(OptionsPickerView.TAG_OPTIONS1, 1, OptionsPickerView.TAG_OPTIONS2, 0, OptionsPickerView.TAG_OPTIONS3, 2);
        click(info.findViewById(R.id.tv_chose_consult_site));
        pick(OptionsPickerView.TAG_OPTIONS1, 0, OptionsPickerView.TAG_OPTIONS2, 1, OptionsPickerView.TAG_OPTIONS3, 1);
        ((EditText) info.findViewById(R.id.edit_offline_price)).setText("350");

        // no consult mode: refused
        View modes = info.findViewById(R.id.list_consult_type);
        // All three modes start out selected, so one tap each leaves none chosen and the save is
        // refused with the screen kept open.
        for (String mode : new String[]{"文字咨询", "语音咨询", "电话咨询"}) {
            click(row(modes, mode));
        }
        assertEquals("", chosen(modes));
        click(info.findViewById(R.id.tv_refer));
        assertEquals("请选择咨询方式", toast());
        assertFalse(info.isFinishing());

        // a mode tapped off and on again is kept
        click(row(modes, "电话咨询"));
        // After re-adding the phone mode and adding the offline one, the saved modes reach the
        // server as [3,4], checked at the end of the test.
        click(row(modes, "线下咨询"));
        click(info.findViewById(R.id.tv_refer));
        assertEquals("保存成功", toast());
        assertTrue(info.isFinishing());

        // Resuming the main screen makes the me tab show the name just saved.
        resume(main);
        assertEquals("林小晓", text(me, R.id.tv_name));
        click(row(me.findViewById(R.id.list_me_tab), "个人资料"));
        info = next(main, MeInfoActivity.class);
        assertTrue(((CompoundButton) info.findViewById(R.id.rb_sex_man)).isChecked());
        assertEquals("专注青少年成长", text(info, R.id.edit_explain));
        // The added label follows the existing ones in list order.
        assertEquals("情绪管理\n睡眠问题\n青少年成长\n", texts(info.findViewById(R.id.list_label)));
        // The region tapped off is gone and the one tapped on has been added.
        assertEquals("上海\n杭州\n", texts(info.findViewById(R.id.list_Region)));
        assertEquals("1990-03-15", text(info, R.id.tv_brithday));
        assertEquals("浙江省杭州市滨江区", text(info, R.id.tv_address));
        assertEquals("广东省深圳市南山区", text(info, R.id.tv_chose_consult_site));
        assertEquals("350", text(info, R.id.edit_offline_price));
        assertEquals("电话咨询\n线下咨询\n", chosen(info.findViewById(R.id.list_consult_type)));
        // The server's record for PHONE shows the saved modes, not only the app's screens.
        assertEquals("[3,4]", JsonParser.parseString(server.counselor(PHONE)).getAsJsonObject().get("modes").toString());
    }

    @Test
    public void headIconIsPickedAndUploaded() throws Exception {
        meTab();
        click(row(me.findViewById(R.id.list_me_tab), "个人资料"));
        MeInfoActivity info = next(main, MeInfoActivity.class);
        ImageView icon = info.findViewById(R.id.img_icon);
        // The first loaded icon is kept so that the change after upload can be detected.
        Drawable before = image(icon, null);
        click(info.findViewById(R.id.ll_icon));
        HeadIconModifyActivity head = next(info, HeadIconModifyActivity.class);
        // Submitting before any image is picked only toasts, and the screen stays open.
        click(head.findViewById(R.id.tv_refer));
        assertEquals("请选择头像", toast());
        assertFalse(head.isFinishing());

        // Cleared before the click that opens the picker, as pickPhoto in RegisterTest also does.
        clearPickerClickGuard();
        click(head.findViewById(R.id.img_icon));
        // The picker's start intent is only checked, never run.
        Intent gallery = Shadows.shadowOf(head).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        // The picker can't run here; its answer goes where the library sends it, to the listener
        // given to forResult: a small square PNG (cropped 1:1), compressed.
        File picked = new File(head.getCacheDir(), "head.png");
        // A 48 by 48 square with one red pixel is written as a real PNG, so the server can be
        // compared against its bytes later.
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xFF0000);
        ImageIO.write(image, "png", picked);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setRealPath(picked.getPath());
        media.setCompressed(true);
        media.setCompressPath(picked.getPath());
        // The static listener is the one the screen handed to the library, so calling it delivers
        // the picked media as if the picker had answered; the compress path is the same file.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));

        click(head.findViewById(R.id.tv_refer));
        // The result code is set before finishing, and returnResult then delivers it to the info
        // screen.
        assertEquals(MeInfoActivity.IMG_RESULT, Shadows.shadowOf(head).getResultCode());
        returnResult(head, info);
        // Waits until the icon shows a drawable other than the one loaded before.
        assertNotSame(before, image(icon, before));

        // the server keeps the file: the me tab's icon is now the uploaded image
        resume(main);
        // The icon URL is read from the stored info refreshed after resume, then fetched over HTTP
        // and compared byte for byte with the picked file.
        String url = JSON.parseObject(sp("sp_conselor_info"), LoginBean.CounselorInfoBean.class).getIcon();
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void incomeDetailByMonthAndPlatform() {
        meTab();
        click(me.findViewById(R.id.tv_btn_withdraw_detail));
        InComeDetailActivity income = next(main, InComeDetailActivity.class);
        // Expected totals depend on the server's data for the month in which the test runs.
        YearMonth now = YearMonth.now();
        assertEquals("镜象", text(income, R.id.tv_terrace));
        assertEquals(month(now), text(income, R.id.tv_time));
        assertEquals("160.00", text(income, R.id.tv_AllIncome));
        RecyclerView cards = income.findViewById(R.id.list_consult_in_come);
        // Four cards; position 1 is the voice consult card, used before and after switching
        // platform.
        assertEquals(4, cards.getAdapter().getItemCount());
        assertEquals("语音咨询\n收入(元)\n160.00\n订单数\n1单\n咨询时长\n50分钟\n", card(cards, 1));

        click(income.findViewById(R.id.ll_btn_time));
        // The previous month's total is 40.00, against 160.00 for the current month.
        pickMonth(now.minusMonths(1));
        assertEquals(month(now.minusMonths(1)), text(income, R.id.tv_time));
        assertEquals("40.00", text(income, R.id.tv_AllIncome));

        // two platforms registered: the platform list
        click(income.findViewById(R.id.ll_btn_terrace));
        // Item 1 of the platform list switches to the second platform, which happens to have the
        // same figures.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals("语米", text(income, R.id.tv_terrace));
        assertEquals("160.00", text(income, R.id.tv_AllIncome));
        assertEquals("语音咨询\n收入(元)\n160.00\n订单数\n1单\n咨询时长\n50分钟\n", card(cards, 1));
    }

    private static String card(RecyclerView list, int position) {
        // Scrolling and idling first binds the holder; findViewHolderForAdapterPosition returns
        // null for a position with no bound holder.
        list.scrollToPosition(position);
        idle();
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void withdrawFromTheChosenChannel() {
        meTab();
        // the amount never came (the session ended elsewhere): 申请 does nothing
        click(me.findViewById(R.id.tv_btn_withdraw));
        // The screen opened under expired gets no amount, so pressing apply only toasts the
        // expired-login message.
        ApplyWithDrawActivity unloaded = expired(() -> next(main, ApplyWithDrawActivity.class));
        click(unloaded.findViewById(R.id.tv_apply));
        assertEquals("登录已失效，请重新登录", toast());

        click(me.findViewById(R.id.tv_btn_withdraw));
        ApplyWithDrawActivity apply = next(main, ApplyWithDrawActivity.class);
        assertEquals("镜象", text(apply, R.id.tv_channel));
        // The first channel can withdraw 280.00 and the second 160.00, which together make the
        // 440.00 shown on the me tab.
        assertEquals("280.00", text(apply, R.id.tv_money));
        assertTrue(text(apply, R.id.tv_remind_content).startsWith("仅已结算"));

        click(apply.findViewById(R.id.ll_btn_channel));
        ApplyWithDrawChannelActivity channel = next(apply, ApplyWithDrawChannelActivity.class);
        ViewGroup radios = channel.findViewById(R.id.rg_channel);
        // The radio for the channel already shown starts out checked.
        assertTrue(((CompoundButton) radios.getChildAt(0)).isChecked());
        click(radios.getChildAt(1));
        // Back press finishes the channel screen with the choice as its result, which returnResult
        // requires.
        channel.onBackPressed();
        returnResult(channel, apply);
        assertEquals("语米", text(apply, R.id.tv_channel));
        assertEquals("160.00", text(apply, R.id.tv_money));

        click(apply.findViewById(R.id.tv_apply));
        assertEquals("提现申请已提交，请等待审核", toast());
        // After the request is accepted, the amount left on that channel is 0.00.
        assertEquals("0.00", text(apply, R.id.tv_money));
        // the me tab, shown again, reloads
        click(main.findViewById(R.id.ll_tab_consult));
        click(main.findViewById(R.id.ll_tab_me));
        assertEquals("280.00", text(me, R.id.tv_withdraw_money));
    }

    @Test
    public void withdrawRecordsByMonthWithDetail() {
        meTab();
        click(row(me.findViewById(R.id.list_me_tab), "提现记录"));
        WithDrawRecordActivity records = next(main, WithDrawRecordActivity.class);
        View list = records.findViewById(R.id.list_record);
        // The current month holds no records, so only the empty text shows.
        assertEquals("暂无提现记录\n", texts(list));

        YearMonth last = YearMonth.now().minusMonths(1);
        click(records.findViewById(R.id.ll_btn_time));
        pickMonth(last);
        assertEquals(month(last), text(records, R.id.tv_time));
        // YearMonth.atDay gives a LocalDate that prints as yyyy-MM-dd, so the row shows day 5 of
        // last month followed by 10:00.
        String day = last.atDay(5) + " 10:00";
        // one record; the next page is empty and ends the list
        assertEquals("提现到镜象平台\n240.00\n" + day + "\n已到账\nNo more data\n", texts(list));
        click(row(list, "提现到镜象平台"));
        WithDrawDetailActivity detail = next(records, WithDrawDetailActivity.class);
        assertEquals("提现金额（元）", text(detail, R.id.tv_title));
        assertEquals("240.00", text(detail, R.id.tv_content));
        assertEquals("提现平台\n镜象\n申请时间\n" + day + "\n结算订单\n1单\n当前状态\n已到账\n",
                texts(detail.findViewById(R.id.ll_content)));
    }

    @Test
    public void orderRecordsByTabAndMonthWithDetail() {
        meTab();
        click(row(me.findViewById(R.id.list_me_tab), "咨询订单"));
        OrderRecordActivity orders = next(main, OrderRecordActivity.class);
        assertEquals("全部\n已完成\n进行中\n已结算\n", texts(orders.findViewById(R.id.tabs)));
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so all
        // four page fragments are found without switching tabs.
        View[] pages = new View[4];
        for (int i = 0; i < 4; i++) {
            pages[i] = orders.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i).getView();
        }
        YearMonth now = YearMonth.now();
        // Page 1 (已完成) lists one current-month order dated the first of the month, then the
        // end-of-list row.
        assertEquals(month(now) + "\n语音咨询\n50分钟\n已完成\n镜象 · 小雨\n¥200.00\n" + now.atDay(1)
                + " 10:00\n收入 ¥160.00\nNo more data\n", texts(pages[1]));
        assertEquals(month(now) + "\n暂无订单\n", texts(pages[3]));

        ((TabLayout) orders.findViewById(R.id.tabs)).getTabAt(3).select();
        idle();
        click(pages[3].findViewById(R.id.ll_btn_time));
        pickMonth(now.minusMonths(1));
        String shown = texts(pages[3]);
        // Passing shown as the message prints the whole page text on failure.
        assertTrue(shown, shown.startsWith(month(now.minusMonths(1)) + "\n文字咨询\n0分钟\n已结算\n镜象 · 晴天\n"));
        assertTrue(shown, shown.contains("\n语音咨询\n50分钟\n已结算\n语米 · 阿杰\n"));

        click(row(pages[3].findViewById(R.id.list_record), "文字咨询"));
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        ViewGroup content = detail.findViewById(R.id.ll_content);
        // Nine info rows plus one copy icon as child 9, which the next click presses.
        assertEquals(9 + 1, content.getChildCount());
        assertTrue(texts(content).startsWith("订单编号\nT3004\n咨询方式\n文字咨询\n"));
        click(content.getChildAt(9));
        assertEquals("已复制“订单编号”到剪贴板", toast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy puts the order number itself on the clipboard.
        assertEquals("T3004", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void orderDetailByTradeNumberFromANotice() {
        meTab();
        click(row(me.findViewById(R.id.list_me_tab), "系统消息"));
        SystemMessageActivity box = next(main, SystemMessageActivity.class);
        click(row(box.findViewById(R.id.ll_list), "语音咨询"));
        NoticeMessageActivity notices = next(box, NoticeMessageActivity.class);
        // The first row is the newest notice, which carries the trade number used to load the
        // detail.
        View row = ((ViewGroup) notices.findViewById(R.id.list_order_message)).getChildAt(0);
        assertTrue(texts(row).contains("来访者阿杰预约了语音咨询"));
        click(row.findViewById(R.id.cl_main));
        OrderDetailActivity detail = next(notices, OrderDetailActivity.class);
        ViewGroup content = detail.findViewById(R.id.ll_content);
        assertTrue(texts(content).startsWith("订单编号\nT3007\n咨询方式\n语音咨询\n来访者\n阿杰\n"));
        // no copy icon when loaded by trade number
        assertEquals(9, content.getChildCount());
    }

    @Test
    public void shareMyCardToWeChat() {
        meTab();
        click(me.findViewById(R.id.img_btn_share));
        ShareActivity share = next(main, ShareActivity.class);
        assertEquals("林晓", text(share, R.id.tv_name));
        assertEquals("国家二级心理咨询师", text(share, R.id.tv_qualification));
        assertEquals("扫描上方二维码，加入心语咨询中心", text(share, R.id.tv_reseller));

        click(share.findViewById(R.id.img_btn_share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        click(dialog.findViewById(R.id.ll_weixin));
        // the card drawn off screen, as wide as the screen
        assertTrue(lastShare().contains("share to WEIXIN from ShareActivity, image " + SizeUtils.getScreenWidth() + "x"));
        click(dialog.findViewById(R.id.ll_weixin_circle));
        assertTrue(lastShare().contains("share to WEIXIN_CIRCLE from"));

        click(share.findViewById(R.id.img_close));
        // The close button finishes the share screen.
        assertTrue(share.isFinishing());
    }

    /** What the share stand-in logged last. */
    private static String lastShare() {
        // Takes the last entry logged under the UMShare tag; with no entry logged, get(-1) throws.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UMShare");
        return logs.get(logs.size() - 1).msg;
    }
}
