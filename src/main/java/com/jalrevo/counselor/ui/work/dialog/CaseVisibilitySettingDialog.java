/*
 * Shows a bottom sheet of actions for one case, identified by the int id passed to the
 * constructor. The setting action opens UpdateCaseVisibilityActivity with that id and closes the
 * sheet. The close action only dismisses it. The base dialog inflates the layout named by
 * getLayoutId, and initData then wires both views.
 */
package com.jalrevo.counselor.ui.work.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.library.basemodule.dialog.BaseBottomDialog;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.ui.work.activity.UpdateCaseVisibilityActivity;

/**
 * Description：个案可见范围设置弹窗
 */
public class CaseVisibilitySettingDialog extends BaseBottomDialog {

    private int ucId;
    private TextView tvSetting, tvClose;

    public CaseVisibilitySettingDialog(Context context, int ucId) {
        super(context);
        this.ucId = ucId;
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
                // The id goes as an int extra under the key "ucId". The activity starts first and
                // the sheet is dismissed afterwards, so the sheet closes once the new screen has
                // been launched.
                mContext.startActivity(new Intent(mContext, UpdateCaseVisibilityActivity.class).putExtra("ucId", ucId));
                dismiss();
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
        return R.layout.dialog_case_visibility_setting;
    }
}
