/*
 * Binds draft case records (title, name, creation time) into list rows that support load-more.
 * Each row's delete icon opens a confirmation dialog. On confirm, the case id and the row's
 * current position go to the listener registered with setOnDeleteDrafts. The adapter does not
 * remove the row itself, so the receiver must do that.
 */
package com.jalrevo.counselor.ui.work.adapter;

import android.app.Dialog;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.basemodule.dialog.CommonDialog;
import com.library.basemodule.listener.OnConfirmClickListener;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.CaseRecordsBean;

/**
 * @Description: 草稿
 */
public class CaseDraftsAdapter extends BaseQuickAdapter<CaseRecordsBean, BaseViewHolder> implements LoadMoreModule {

    public void setOnDeleteDrafts(OnDeleteDrafts onDeleteDrafts) {
        this.onDeleteDrafts = onDeleteDrafts;
    }

    /**
     * Stays null until setOnDeleteDrafts is called. Until then, confirming a delete does nothing.
     */
    private OnDeleteDrafts onDeleteDrafts;

    public CaseDraftsAdapter() {
        super(R.layout.item_case_drafts);
    }

    @Override
    protected void convert(BaseViewHolder holder, CaseRecordsBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_ucName, item.getUcNameStr());
        holder.setText(R.id.tv_time, item.getCreateTime());
        // A new listener is attached on every bind. A recycled holder therefore always acts on the
        // item it currently shows.
        holder.getView(R.id.img_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog deleteDialog = new CommonDialog(getContext());
                deleteDialog.setMessage("确认删除该草稿吗？")
                        .setCancel("取消")
                        .setConfirm("确认")
                        .setOnConfirmClickListener(new OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(Dialog dialog, View v) {
                                if (onDeleteDrafts != null) {
                                    // The position is looked up when the user confirms, not when
                                    // the row was bound. It matches the list as it is at that
                                    // moment.
                                    onDeleteDrafts.onDeleteConfirmed(item.getUcId(), getItemPosition(item));
                                }
                            }
                        });
                deleteDialog.show();
            }
        });
    }


    /**
     * Callback for a confirmed draft deletion. It receives the case id and the item's adapter
     * position.
     */
    public interface OnDeleteDrafts {
        void onDeleteConfirmed(int ucId, int position);
    }
}
