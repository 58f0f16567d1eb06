/*
 * Shows a paged list of notices of one type, given by the "NoticeTypeId" extra, and acts on taps
 * in its rows. Each onResume resets to page 1 and asks SystemNoticeInfoPresenter for a page, while
 * the load-more footer advances PageIndex and asks again. SystemNoticeInfoSuccess then either
 * replaces the list or appends to it. Row taps can confirm a voice or phone order, mark the notice
 * read, or open a chat, order detail or scheduling screen, and the presenters' success callbacks
 * update the matching adapter rows. PageIndex is shared state: the loading, success and failure
 * callbacks all branch on whether it is 1.
 */
package com.jalrevo.counselor.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.library.basemodule.util.ToastUtils;
import com.library.basemodule.widget.TitleBarLayout;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.MessageNoticeInfoBean;
import com.jalrevo.counselor.event.MessageEvent;
import com.jalrevo.counselor.mvp.contract.ReadedSystemNoticeContract;
import com.jalrevo.counselor.mvp.contract.SystemNoticeInfoContract;
import com.jalrevo.counselor.mvp.presenter.ReadedSystemNoticePresenter;
import com.jalrevo.counselor.mvp.presenter.SystemNoticeInfoPresenter;
import com.jalrevo.counselor.ui.chat.activity.ChatActivity;
import com.jalrevo.counselor.ui.me.adapter.OrderMessageAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NoticeMessageActivity extends BaseActivity implements SystemNoticeInfoContract.View, ReadedSystemNoticeContract.View {
    //标题栏
    private TitleBarLayout titleBar;
    //列表
    private RecyclerView listOrderMessage;
    private OrderMessageAdapter orderMessageAdapter;
    /**
     * One-based page number. initData and onResume set it to 1, load more increments it, and a
     * failed later page decrements it.
     */
    private int PageIndex;
    /**
     * Rows requested per page, sent unchanged with every request.
     */
    private int PageSize = 10;
    /**
     * Notice type read from the intent. It is sent with each request and picks the branch the tap
     * handler takes.
     */
    private int NoticeTypeId;
    private SystemNoticeInfoPresenter systemNoticeInfoPresenter;
    private ReadedSystemNoticePresenter readedSystemNoticePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_message;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.title_bar);
        listOrderMessage = findViewById(R.id.list_order_message);
        listOrderMessage.setLayoutManager(new LinearLayoutManager(this));
        orderMessageAdapter = new OrderMessageAdapter();
        orderMessageAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request so the success callback sees a page other than 1
                // and appends. For example, after page 1, load more asks for page 2 with size 10.
                PageIndex++;
                netData();
            }
        });
        listOrderMessage.setAdapter(orderMessageAdapter);
        orderMessageAdapter.setEmptyView(R.layout.layout_empty_message);
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, which matches no case below, so a tap then only marks the row
        // read.
        NoticeTypeId = getIntent().getIntExtra("NoticeTypeId", 0);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        PageIndex = 1;
        systemNoticeInfoPresenter = new SystemNoticeInfoPresenter(NoticeMessageActivity.this, this);
        // netData depends on systemNoticeInfoPresenter, which is assigned here.
        readedSystemNoticePresenter = new ReadedSystemNoticePresenter(this, this);

    }

    private void netData() {
        systemNoticeInfoPresenter.getSystemNoticeInfo(NoticeTypeId, PageIndex, PageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 1, so the list is replaced rather than
        // appended to, for example after coming back from SchedulingPlanActivity.
        PageIndex = 1;
        netData();
    }

    @Override
    protected void setListener() {
        orderMessageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_btn_affirm_item) {//确认
                    switch (NoticeTypeId) {
                        case 5://语音咨询
                        case 10://电话咨询
                            // Only rows with status "1" are confirmed, by sending the row's duty
                            // id, order number and "1". The row is marked read only while
                            // getIsResponed() is 0, so a responded row sends no second read
                            // request.
                            if (orderMessageAdapter.getData().get(position).getStatus().equals("1")) {
                                systemNoticeInfoPresenter.voiceNoticeConfirm(orderMessageAdapter.getData().get(position).getDutyId(), orderMessageAdapter.getData().get(position).getOutTradeNo(), "1");
                                if (orderMessageAdapter.getData().get(position).getIsResponed() == 0) {
                                    readedSystemNoticePresenter.readedSystemNotice(orderMessageAdapter.getData().get(position).getId());
                                }
                            }
                            break;
                        case 6://排班计划
                            if (orderMessageAdapter.getData().get(position).getStatus().equals("1")) {
                                if (orderMessageAdapter.getData().get(position).getIsResponed() == 0) {
                                    readedSystemNoticePresenter.readedSystemNotice(orderMessageAdapter.getData().get(position).getId());
                                }
                                // A scheduling notice opens the plan screen with the row's duty
                                // ids, which SchedulingPlanActivity reads from the "DutyIds"
                                // extra.
                                startActivity(new Intent(NoticeMessageActivity.this, SchedulingPlanActivity.class).putIntegerArrayListExtra("DutyIds", (ArrayList<Integer>) orderMessageAdapter.getData().get(position).getNoticeParam().getDutyIds()));
                            }
                            break;
                        default:
                            break;
                    }
                } else if (view.getId() == R.id.cl_main) {//点击item
                    // A tap on the row body marks it read for any notice type, then opens a screen
                    // only for types 4, 5 and 10.
                    if (orderMessageAdapter.getData().get(position).getIsResponed() == 0) {
                        readedSystemNoticePresenter.readedSystemNotice(orderMessageAdapter.getData().get(position).getId());
                    }
                    switch (NoticeTypeId) {
                        case 4://私聊无咨询师回复
                            // The row's notice parameter is passed to the chat screen as the
                            // "User" extra.
                            startActivity(new Intent(NoticeMessageActivity.this, ChatActivity.class).putExtra("User", orderMessageAdapter.getData().get(position).getNoticeParam()));
                            break;
                        case 5://语音咨询
                        case 10://电话咨询
                            startActivity(new Intent(NoticeMessageActivity.this, OrderDetailActivity.class).putExtra("outTradeNo", orderMessageAdapter.getData().get(position).getOutTradeNo()));
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void SystemNoticeInfoSuccess(MessageNoticeInfoBean data) {
        // Page 1 replaces the list, and an empty result shows the empty view set in initView. On a
        // later page, an empty result ends paging and a non-empty one appends. For example, page 3
        // returning 0 rows calls loadMoreEnd, so the footer stops asking.
        if (PageIndex == 1) {
            orderMessageAdapter.setList(data.getData());
        } else {
            if (data.getData().size() == 0) {
                orderMessageAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                orderMessageAdapter.addData(data.getData());
                orderMessageAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }


    @Override
    public void VoiceNoticeConfirmSuccess(String msg, String outTradeNo) {
        // Status "2" stops the button path above from confirming this order's rows again. The
        // rows are looked up now: a refresh may have moved them since the tap.
        orderMessageAdapter.setConfirmed(outTradeNo);
        ToastUtils.showShort(msg);
    }

    @Override
    public void readedSystemNoticeSuccess(int messageNoticeId) {
        // The row with this id is updated, then a MessageEvent is posted on the default EventBus
        // for any subscriber.
        orderMessageAdapter.setReaded(messageNoticeId);
        EventBus.getDefault().post(new MessageEvent());
    }

    @Override
    public void loadFailure(int code, String errMsg, String method) {
        // Only a failed later page is rolled back and reported to the load-more footer. A failure on
        // page 1, or of a mark-read or confirm, leaves the current list as it is.
        if (PageIndex != 1 && method.equals("svr/AndroidSystemNoticeInfoReq")) {
            PageIndex--;
            orderMessageAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showLoading() {
        // Only page 1 shows the full loading view. Later pages use the load-more footer instead.
        if (PageIndex == 1) {
            super.showLoading();
        }
    }
}
