/*
 * Lets the user pick one work status from a server-supplied list and save it. initData reads the
 * phone number from shared preferences and asks the presenter for the statuses.
 * getWorkStatusSuccess builds one radio button per entry in the RadioGroup and records the checked
 * entry's id in WorkStatusId. The apply button sends that id with the phone number, and
 * settingSuccess closes the screen.
 */
package com.jalrevo.counselor.ui.me.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.library.basemodule.util.SPUtils;
import com.library.basemodule.util.SizeUtils;
import com.library.basemodule.util.ToastUtils;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.WorkStatusBean;
import com.jalrevo.counselor.constants.SpConstants;
import com.jalrevo.counselor.mvp.contract.WorkStatusContract;
import com.jalrevo.counselor.mvp.presenter.WorkStatusPresenter;

public class WorkStateActivity extends BaseActivity implements WorkStatusContract.View {
    private TextView tvApply;
    private RadioGroup rgWork;
    private WorkStatusPresenter presenter;
    private String Phone;
    /**
     * An empty string means nothing is chosen; it becomes set either by the server's preselected
     * entry or by a tap.
     */
    private String WorkStatusId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_state;
    }

    @Override
    protected void initView() {
        tvApply = findViewById(R.id.tv_apply);
        rgWork = findViewById(R.id.rg_work);
    }

    @Override
    protected void initData() {
        Phone = SPUtils.getInstance().getString(SpConstants.SP_KEY_PHONE);
        presenter = new WorkStatusPresenter(this, this);
        presenter.getWorkStatus(Phone);
    }

    @Override
    protected void setListener() {
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks the request and shows a toast while no status is chosen.
                if (WorkStatusId.isEmpty()) {
                    ToastUtils.showShort("请选择工作状态");
                    return;
                }
                presenter.settingWorkStatus(Phone, WorkStatusId);
            }
        });
    }

    @Override
    public void getWorkStatusSuccess(WorkStatusBean bean) {
        for (WorkStatusBean.WorkStatus workStatus : bean.getWorkStatusList()) {
            // The buttons are built in code, so each one gets its own checked listener that
            // captures its status.
            RadioButton radioButton = new RadioButton(this);

            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    1);
            radioButton.setLayoutParams(layoutParams);
            // The indicator sits on the right as a compound drawable, and the default radio circle
            // is removed.
            radioButton.setCompoundDrawables(null, null, makeDrawable(R.drawable.radio_sure), null);
            radioButton.setButtonDrawable(null);
            radioButton.setPadding(SizeUtils.dp2px(14), SizeUtils.dp2px(23),
                    SizeUtils.dp2px(10), SizeUtils.dp2px(23));
            radioButton.setText(workStatus.getWorkStatus());
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        WorkStatusId = workStatus.getWorkStatusId();
                    }
                }
            });
            rgWork.addView(radioButton);

            // An IsSelected value of "1" marks the server's current status, and its id is stored
            // directly as well as through the listener. If several entries are "1", WorkStatusId
            // ends with the last one's id.
            if (workStatus.getIsSelected().equals("1")) {
                WorkStatusId = workStatus.getWorkStatusId();
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
        }
    }

    private Drawable makeDrawable(int id) {
        Drawable checkDrawable = getApplicationContext().getResources().getDrawable(id);
        // Bounds are required because setCompoundDrawables draws with the drawable's existing
        // bounds; here they are set to its minimum size.
        checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
        return checkDrawable;
    }

    @Override
    public void settingSuccess() {
        ToastUtils.showShort("设置成功");
        finish();
    }
}
