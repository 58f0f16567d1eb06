/*
 * Bottom sheet for reporting one crisis record to an administrator. The report action closes the
 * sheet and then shows a CommonDialog asking for confirmation. Only on confirm does a new
 * CrisisManagementPresenter send CrisisRefer with the record's ucId, and the outcome is shown as a
 * toast. The close action just dismisses the sheet. The constructor keeps the context cast to
 * Activity for that presenter.
 */
package com.jalrevo.counselor.ui.work.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.library.basemodule.dialog.BaseBottomDialog;
import com.library.basemodule.dialog.CommonDialog;
import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.listener.OnConfirmClickListener;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.bean.CrisisManagementBean;
import com.jalrevo.counselor.mvp.contract.CrisisManagementContract;
import com.jalrevo.counselor.mvp.presenter.CrisisManagementPresenter;

/**
 * Description：危机上报弹窗
 */
public class CrisisPushDialog extends BaseBottomDialog {

    private TextView tvSetting, tvClose;
    private Activity activity;
    private CrisisManagementBean.DataBean.RecordsBean data;

    public CrisisPushDialog(Context context, CrisisManagementBean.DataBean.RecordsBean data) {
        super(context);
        // This cast throws ClassCastException unless the context is an Activity. The presenter
        // built on confirm is given this activity.
        activity = (Activity) context;
        this.data = data;
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        tvSetting = findViewById(R.id.tv_setting);
        tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog is a separate window, so it stays up after this sheet is
                // dismissed below.
                CommonDialog dialog = new CommonDialog(getContext());
                dialog.setMessage("确认将危机上报到管理员吗？")
                        .setCancel("取消")
                        .setConfirm("确认")
                        .setOnConfirmClickListener(new OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(Dialog dialog, View view) {
                                // A new presenter is created for each confirmation. Success
                                // toasts the server's message, and failure toasts why it failed.
                                // The loading callbacks do nothing.
                                new CrisisManagementPresenter(new CrisisManagementContract.View() {
                                    @Override
                                    public void showLoading() {

                                    }

                                    @Override
                                    public void hideLoading() {

                                    }

                                    @Override
                                    public void loadFailure(int code, String msg, String requestName) {
                                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void CrisisManagementListSuccess(CrisisManagementBean crisisManagementBean) {

                                    }

                                    @Override
                                    public void CrisisReferSuccess(BaseEntity baseEntity) {
                                        Toast.makeText(mContext, baseEntity.getErrMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }, activity).CrisisRefer(data.getUcId());
                                dismiss();
                            }
                        });
                // The sheet closes before the confirmation dialog appears, so only the
                // confirmation is on screen. Cancelling it does not bring the sheet back.
                dismiss();
                dialog.show();
            }
        });

        tvClose = findViewById(R.id.tv_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_crisis_push;
    }
}
