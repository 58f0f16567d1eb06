/*
 * Binds crisis records into the same row layout as case management, with load-more support. A risk
 * warning icon appears for flagged records. The "more" icon opens a push dialog with the whole
 * record, and "look" opens the case report by ucId.
 */
package com.jalrevo.counselor.ui.work.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.CrisisManagementBean;
import com.jalrevo.counselor.ui.WebViewActivity;
import com.jalrevo.counselor.ui.work.dialog.CrisisPushDialog;

public class CrisisManagementAdapter extends BaseQuickAdapter<CrisisManagementBean.DataBean.RecordsBean, BaseViewHolder> implements LoadMoreModule {

    public CrisisManagementAdapter() {
        // Reuses the case management row layout, so the view ids bound below come from that
        // layout.
        super(R.layout.item_case_management);
    }

    @Override
    protected void convert(BaseViewHolder holder, CrisisManagementBean.DataBean.RecordsBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_name, item.getUcNameStr());
        holder.setText(R.id.tv_time, item.getCreateTime());
        // Only riskAccessment 1 shows the warning icon. The else branch resets recycled holders.
        if (item.getRiskAccessment() == 1) {
            holder.setVisible(R.id.img_case_warning, true);
        } else {
            holder.setVisible(R.id.img_case_warning, false);
        }

        holder.getView(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the full record, unlike the case adapter, which passes only ucId.
                CrisisPushDialog crisisPushDialog = new CrisisPushDialog(getContext(), item);
                crisisPushDialog.show();
            }
        });

        holder.getView(R.id.tv_btn_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report using the adapter's own context rather than a stored activity.
                WebViewActivity.newInstance("https://student.miniapp.counselor.example/reportpage/#/userCase/userCaseReport/index?app=android&ucId=" + item.getUcId() + "&origin=0", "个案报告",getContext());
            }
        });
    }
}
