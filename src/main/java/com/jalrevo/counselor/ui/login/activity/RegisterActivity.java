/*
 * Runs the channel-registration screen. On start it reads an optional "ID" extra and the phone
 * saved at login, then asks RegisteredPresenter for pre-registration info. When that info arrives,
 * a RegisterChannelLayout is added for each terrace entry. Picking a channel in one of them stores
 * its reseller id by type, "1" or "2". With an ID, the next button submits terrace authentication
 * for that channel. Without one, it opens RegisterMessageActivity with the info and both reseller
 * ids.
 */
package com.jalrevo.counselor.ui.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.basemodule.dialog.ListDialog;
import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.util.SPUtils;
import com.library.basemodule.util.ToastUtils;
import com.jalrevo.counselor.MainActivity;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.RegisteredBeforeBean;
import com.jalrevo.counselor.constants.SpConstants;
import com.jalrevo.counselor.mvp.contract.RegisteredContract;
import com.jalrevo.counselor.mvp.presenter.RegisteredPresenter;
import com.jalrevo.counselor.view.RegisterChannelLayout;

/**
 * 注册页
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, RegisteredContract.View {
    private TextView tvRegisterRemind;
    private Button btnNext;
    private LinearLayout llChannel;
    private RegisteredPresenter registeredPresenter;
    private ListDialog listDialog;
    private int jxjkPosition = -1, ymPosition = -1;
    /**
     * An empty reseller id means that channel has not been chosen. ResellerId starts as null and
     * is set only on the path that has an ID.
     */
    private String jxResellerId = "", ymResellerId = "", Phone = "", ID = "",ResellerId;
    /**
     * Null until registeredInfoSuccess runs, so it may still be null when passed to
     * RegisterMessageActivity.
     */
    private RegisteredBeforeBean mRegisteredBeforeBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        btnNext = findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);
        llChannel = findViewById(R.id.ll_channel);
        tvRegisterRemind = findViewById(R.id.tv_register_remind);

    }

    @Override
    protected void initData() {
        ID = getIntent().getStringExtra("ID");
        // A non-empty ID switches the screen to submit mode, and the button label changes to
        // match.
        if (ID != null && !ID.isEmpty()) {
            btnNext.setText("提交");
        }
        // Falls back to an empty string when no phone has been stored.
        Phone = SPUtils.getInstance().getString(SpConstants.SP_KEY_PHONE, "");
        registeredPresenter = new RegisteredPresenter(this, this);
        registeredPresenter.registeredBeforeInfo(Phone);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // At least one channel must be chosen, whichever mode is active.
                if (jxResellerId.isEmpty() && ymResellerId.isEmpty()) {
                    ToastUtils.showShort("请选择合作的渠道");
                    return;
                }
                if (ID != null && !ID.isEmpty()) {
                    // ID picks which channel's reseller id is sent, and that channel must be
                    // chosen. For any other ID, ResellerId keeps its previous value.
                    switch (ID) {
                        case "1":
                            ResellerId = jxResellerId;
                            break;
                        case "2":
                            ResellerId = ymResellerId;
                            break;
                    }
                    if (ResellerId == null || ResellerId.isEmpty()) {
                        ToastUtils.showShort("请选择合作的渠道");
                        return;
                    }
                    // Sends the stored phone, the ID, and the reseller id of the channel that ID
                    // selects.
                    registeredPresenter.terraceAuthentication(Phone, ID, ResellerId);
                } else {
                    Intent intent = new Intent(this, RegisterMessageActivity.class);
                    intent.putExtra("info", mRegisteredBeforeBean);
                    // Either id may be an empty string here, since only one channel needs to be
                    // chosen.
                    intent.putExtra("JingxiangChannel", jxResellerId);
                    intent.putExtra("YumiChannel", ymResellerId);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void registeredInfoSuccess(RegisteredBeforeBean bean) {
        mRegisteredBeforeBean = bean;
        tvRegisterRemind.setText(bean.getRegisterRemind());
        // One layout per terrace entry, appended to llChannel in list order.
        for (int i = 0; i < bean.getTerraceList().size(); i++) {
            RegisterChannelLayout registerChannelLayout = new RegisterChannelLayout(this, bean.getTerraceList().get(i));
            registerChannelLayout.setOnChooseChannel(new RegisterChannelLayout.OnChooseChannel() {
                @Override
                public void onChannel(String type, String ResellerId) {
                    // A later pick of the same type overwrites the earlier id, and types other
                    // than "1" and "2" are ignored.
                    switch (type) {
                        case "1":
                            jxResellerId = ResellerId;
                            break;
                        case "2":
                            ymResellerId = ResellerId;
                            break;
                    }
                }
            });
            llChannel.addView(registerChannelLayout);
        }

    }

    /**
     * Left empty; this screen does not call the plain registration request.
     */
    @Override
    public void registeredSuccess(BaseEntity mBaseEntity) {

    }

    @Override
    public void terraceAuthenticationSuccess(BaseEntity mBaseEntity) {
        // Shows the server's message, then opens MainActivity. FLAG_ACTIVITY_CLEAR_TOP means that
        // if a MainActivity is already in the task, the activities above it, including this one,
        // are closed and that instance is brought forward.
        ToastUtils.showShort(mBaseEntity.getErrMsg());
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


}
