/*
 * Notice-center screen that fetches the list of system-notice categories and builds one row per
 * category into a plain LinearLayout. Each response clears the list, rebuilds it and toggles the
 * empty view. A row shows icon, unread count, title, content and time, and tapping it opens
 * NoticeMessageActivity for that category. The activity stays subscribed to EventBus from onCreate
 * to onDestroy, and any MessageEvent posted in that span reloads the list on the main thread.
 */
package com.jalrevo.counselor.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.basemodule.util.glide.GlideUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.NoticeListBoxBean;
import com.jalrevo.counselor.event.MessageEvent;
import com.jalrevo.counselor.mvp.contract.SystemNoticeListContract;
import com.jalrevo.counselor.mvp.presenter.SystemNoticeListPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系统消息中心
 */

public class SystemMessageActivity extends BaseActivity implements SystemNoticeListContract.View {
    private LinearLayout llList;
    private SystemNoticeListPresenter presenter;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so eventBusMain only runs
        // while the activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        llList = findViewById(R.id.ll_list);
        emptyView = findViewById(R.id.id_empty);
    }

    @Override
    protected void initData() {
        presenter = new SystemNoticeListPresenter(this, this);
        // Only starts the request; the rows are built later in SystemNoticeListSuccess.
        presenter.getSystemNoticeList();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void SystemNoticeListSuccess(NoticeListBoxBean data) {
        // An empty list shows the empty view and drops the rows shown before.
        if (data.getData().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            llList.removeAllViews();
        } else {
            emptyView.setVisibility(View.GONE);
            // Rows are cleared before adding, so a reload caused by a MessageEvent replaces the
            // list instead of adding to it.
            llList.removeAllViews();
            for (int i = 0; i < data.getData().size(); i++) {
                // Passing llList as the parent with attachToRoot false keeps the row's layout
                // params; the row is added by hand at the end of the loop.
                View view = LayoutInflater.from(this).inflate(R.layout.item_system_message, llList, false);
                ImageView imgIcon = view.findViewById(R.id.img_icon);
                TextView tvUnread = view.findViewById(R.id.message_total_unread);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                TextView tvContent = view.findViewById(R.id.tv_content);
                TextView tvTime = view.findViewById(R.id.tv_time);

                GlideUtils.intoImage(imgIcon, data.getData().get(i).getNoticeImg());
                // An empty count string hides the badge. getNoticeCount must not return null, or
                // isEmpty throws.
                if (data.getData().get(i).getNoticeCount().isEmpty()) {
                    tvUnread.setVisibility(View.GONE);
                } else {
                    tvUnread.setVisibility(View.VISIBLE);
                    tvUnread.setText(data.getData().get(i).getNoticeCount());
                }

                tvTitle.setText(data.getData().get(i).getNoticeTitle());
                tvContent.setText(data.getData().get(i).getNoticeContent());
                tvTime.setText(data.getData().get(i).getNoticeTime());
                // finalI is an effectively final copy of the loop index so the listener can
                // capture it; data is captured too, so each row opens the category from the
                // response it was built from.
                int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //打开对应的系统消息列表
                        startActivity(new Intent(SystemMessageActivity.this, NoticeMessageActivity.class)
                                .putExtra("NoticeTypeId", data.getData().get(finalI).getNoticeTypeId())
                                .putExtra("title", data.getData().get(finalI).getNoticeTitle()));
                    }
                });
                llList.addView(view);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMain(MessageEvent event) {
        // Any MessageEvent, whatever it holds, starts a fresh fetch, and initData builds a new
        // presenter each time.
        initData();
    }
}
