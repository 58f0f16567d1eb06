/*
 * Binds case records into rows that support load-more: title, name, time, and a warning icon for
 * flagged risk. The "more" icon opens a visibility-setting dialog for that case. The "look" button
 * opens the case report page in WebViewActivity, using the activity passed to the constructor.
 */
package com.jalrevo.counselor.ui.work.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.CaseRecordsBean;
import com.jalrevo.counselor.ui.WebViewActivity;
import com.jalrevo.counselor.ui.work.dialog.CaseVisibilitySettingDialog;

public class CaseManagementAdapter extends BaseQuickAdapter<CaseRecordsBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Context handed to WebViewActivity when opening a report.
     */
    private Activity mActivity;

    public CaseManagementAdapter(Activity activity) {
        super(R.layout.item_case_management);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseRecordsBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_name, item.getUcNameStr());
        holder.setText(R.id.tv_time, item.getCreateTime());
        // Only riskAccessment 1 shows the warning icon; any other value hides it. Both branches
        // are needed because recycled holders keep their old visibility.
        if (item.getRiskAccessment() == 1) {
            holder.setVisible(R.id.img_case_warning, true);
        } else {
            holder.setVisible(R.id.img_case_warning, false);
        }
        holder.getView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives only the case id, not the whole record.
                CaseVisibilitySettingDialog caseVisibilitySettingDialog = new CaseVisibilitySettingDialog(getContext(), item.getUcId());
                caseVisibilitySettingDialog.show();
            }
        });
        holder.getView(R.id.tv_btn_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report address carries this record's ucId and a fixed origin=0. For example,
                // ucId 42 yields "...ucId=42&origin=0".
                WebViewActivity.newInstance("https://student.miniapp.counselor.example/reportpage/#/userCase/userCaseReport/index?app=android&ucId=" + item.getUcId() + "&origin=0", "个案报告",mActivity);
            }
        });
    }
}
