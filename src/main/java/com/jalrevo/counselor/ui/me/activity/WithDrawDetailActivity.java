/*
 * Withdrawal-record detail screen that shows the title and content of the one record passed under
 * the "data" extra, then adds one WithDrawItemLayout per entry of its withdraw-info list, in list
 * order.
 */
package com.jalrevo.counselor.ui.me.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.WithDrawRecordBean;
import com.jalrevo.counselor.view.WithDrawItemLayout;

/**
 * 提现记录详情
 */

public class WithDrawDetailActivity extends BaseActivity {
    private TextView tvTitle;
    private TextView tvContent;
    private WithDrawRecordBean.WithdrawRecordListBean data;
    private LinearLayout llContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw_detail;
    }

    @Override
    protected void initView() {
        // Read in initView so it is set before initData uses it, as long as initView runs first; a
        // missing extra leaves it null and initData then throws.
        data = (WithDrawRecordBean.WithdrawRecordListBean) getIntent().getSerializableExtra("data");
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        llContent = findViewById(R.id.ll_content);
    }

    @Override
    protected void initData() {
        tvTitle.setText(data.getRecordInfo().getTitle());
        tvContent.setText(data.getRecordInfo().getContent());
        // An empty withdraw-info list adds no rows and leaves only the title and content.
        for (WithDrawRecordBean.WithdrawRecordListBean.RecordInfoBean.WithdrawInfoBean withdrawInfoBean : data.getRecordInfo().getWithdrawInfo()) {
            llContent.addView(new WithDrawItemLayout(this, withdrawInfoBean));
        }
    }

    @Override
    protected void setListener() {

    }
}
