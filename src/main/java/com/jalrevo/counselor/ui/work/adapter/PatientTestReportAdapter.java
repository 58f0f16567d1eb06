/*
 * Lists a patient's assessment reports with load-more support: title and creation time. "Look"
 * opens the report page for the row's sessionId.
 */
package com.jalrevo.counselor.ui.work.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.SessionRecordsBean;
import com.jalrevo.counselor.ui.WebViewActivity;

/**
 * @Description: 测评报告适配器
 */
public class PatientTestReportAdapter extends BaseQuickAdapter<SessionRecordsBean, BaseViewHolder> implements LoadMoreModule {

    public PatientTestReportAdapter() {
        super(R.layout.item_patient_test_report);
    }

    @Override
    protected void convert(BaseViewHolder holder, SessionRecordsBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_time, item.getCreateTime());
        holder.getView(R.id.tv_btn_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report address is built by appending this record's sessionId.
                WebViewActivity.newInstance("https://student.miniapp.counselor.example/reportpage/#/basePage/redirectPage?pageType=app&&app=android&sessionId=" + item.getSessionId(), "测评报告",getContext());
            }
        });
    }
}
