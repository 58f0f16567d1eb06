/*
 * Withdrawal-history screen showing a paged list of records for the stored phone number, filtered
 * by a date picked in a time picker. PageIndex is a 1-based page counter shared by the load-more
 * listener, the time picker, the success callback and the failure callback. Page 1 replaces the
 * adapter's list; a later page is appended, or marks the end of loading when it comes back empty.
 * When a later page fails, PageIndex is stepped back so the next load-more asks for the same page
 * again.
 */
package com.jalrevo.counselor.ui.me.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.util.SPUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.WithDrawInfoBean;
import com.jalrevo.counselor.bean.WithDrawRecordBean;
import com.jalrevo.counselor.constants.SpConstants;
import com.jalrevo.counselor.mvp.contract.WithDrawContract;
import com.jalrevo.counselor.mvp.presenter.WithDrawPresenter;
import com.jalrevo.counselor.ui.me.adapter.WithDrawRecordAdapter;
import com.jalrevo.counselor.utils.DateUtil;

import java.util.Date;

/**
 * 提现记录
 */

public class WithDrawRecordActivity extends BaseActivity implements View.OnClickListener, WithDrawContract.View {
    private RecyclerView listRecord;
    private LinearLayout llBtnTime;
    private WithDrawPresenter withDrawPresenter;
    private WithDrawRecordAdapter adapter;
    /**
     * 1-based page number; raised before each load-more request and lowered again if that request
     * fails.
     */
    private int PageIndex = 1;
    private int PageSize = 10;
    /**
     * Read once when the view is set up; a phone number changed later in SharedPreferences is not
     * picked up while this activity lives.
     */
    private String Phone;
    /**
     * DateUtil.getTime form of the selected date, sent with each request; tvTime shows the
     * getTimeCn form of the same date.
     */
    private String time;
    private TextView tvTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw_record;
    }

    @Override
    protected void initView() {
        withDrawPresenter = new WithDrawPresenter(this, this);
        Phone = SPUtils.getInstance().getString(SpConstants.SP_KEY_PHONE);
        llBtnTime = findViewById(R.id.ll_btn_time);
        llBtnTime.setOnClickListener(this);
        listRecord = findViewById(R.id.list_record);
        tvTime = findViewById(R.id.tv_time);
        listRecord.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WithDrawRecordAdapter();
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; loadFailure undoes this if the request
                // fails.
                PageIndex++;
                initData();
            }
        });
        listRecord.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_with_draw);
        // Starts at the current date, so the first load covers the current period before the user
        // picks anything.
        Date date = new Date();
        time = DateUtil.getTime(date);
        tvTime.setText(DateUtil.getTimeCn(date));
    }

    @Override
    protected void initData() {
        withDrawPresenter.WithdrawRecord(Phone, time, PageIndex, PageSize);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_btn_time:
                //选择时间
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvTime.setText(DateUtil.getTimeCn(date));
                        time = DateUtil.getTime(date);
                        // A new date starts again at page 1, so withdrawRecordSuccess replaces the
                        // list instead of appending it to records from the old date.
                        PageIndex=1;
                        initData();
                    }
                }).setType(new boolean[]{true, true, false, false, false, false})
                        .build();
                pvTime.show();
                break;
        }
    }


    @Override
    public void withdrawRecordSuccess(WithDrawRecordBean data) {
        // Example with PageSize 10: a date pick loads page 1 and setList replaces everything; a
        // load-more then asks for page 2 and adds its records; an empty page 3 calls loadMoreEnd
        // and loading stops.
        if (PageIndex == 1) {
            adapter.setList(data.getWithdrawRecordList());
        } else {
            if (data.getWithdrawRecordList().size() == 0) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.addData(data.getWithdrawRecordList());
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public void WithdrawDepositInfoSuccess(WithDrawInfoBean data) {

    }

    @Override
    public void WithdrawDepositSuccess(BaseEntity data) {

    }
    @Override
    public void loadFailure(int code, String msg, String requestName) {
        // A failed first page leaves PageIndex at 1 and does nothing more; a failed later page
        // steps back, for example from 3 to 2, so the next load-more asks for page 3 again.
        if (PageIndex != 1) {
            PageIndex--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
