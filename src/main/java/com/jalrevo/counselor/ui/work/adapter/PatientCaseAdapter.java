/*
 * Lists a patient's case records with load-more support: title, name, time, and a warning icon
 * when riskAccessment is 1. "Look" opens the case report for the row's ucId. There is no "more"
 * menu.
 */
package com.jalrevo.counselor.ui.work.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.CaseRecordsBean;
import com.jalrevo.counselor.ui.WebViewActivity;

/**
 * @Description: 个案档案
 */
public class PatientCaseAdapter extends BaseQuickAdapter<CaseRecordsBean, BaseViewHolder> implements LoadMoreModule {

    public PatientCaseAdapter() {
        super(R.layout.item_patient_case);
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseRecordsBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_name, item.getUcNameStr());
        holder.setText(R.id.tv_time, item.getCreateTime());
        // Only the value 1 shows the icon. Both branches are needed because row views are
        // recycled.
        if (item.getRiskAccessment() == 1) {
            holder.setVisible(R.id.img_case_warning, true);
        } else {
            holder.setVisible(R.id.img_case_warning, false);
        }

        holder.getView(R.id.tv_btn_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same report address as the case lists, with this record's ucId inserted.
                WebViewActivity.newInstance("https://student.miniapp.counselor.example/reportpage/#/userCase/userCaseReport/index?app=android&ucId=" + item.getUcId() + "&origin=0", "个案报告",getContext());
            }
        });
    }
}
