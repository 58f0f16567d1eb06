/*
 * Runs the phone-number login screen: the user types a phone number, requests an SMS code, then
 * logs in with the number and that code. Both requests go through LoginPresenter, whose results
 * come back to verifyCodeSuccess and LoginSuccess. HomePresenter is used only to check for an app
 * update as soon as the data is set up, and its result arrives in updateAppSuccess. A successful
 * login binds the phone to the push service, stores the phone, the token and the counselor info,
 * then swaps this screen for MainActivity.
 */
package com.jalrevo.counselor.ui.login.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.library.basemodule.util.SPUtils;
import com.library.basemodule.util.ToastUtils;
import com.library.basemodule.widget.TextViewCountDownView;
import com.jalrevo.counselor.MainActivity;
import com.jalrevo.counselor.R;
import com.jalrevo.counselor.base.BaseActivity;
import com.jalrevo.counselor.bean.BadgeNumBean;
import com.jalrevo.counselor.bean.LoginBean;
import com.jalrevo.counselor.bean.UpdateAppBean;
import com.jalrevo.counselor.bean.VerifyCodeBean;
import com.jalrevo.counselor.constants.SpConstants;
import com.jalrevo.counselor.dialog.UpdateAppDialog;
import com.jalrevo.counselor.mvp.contract.HomeContract;
import com.jalrevo.counselor.mvp.contract.LoginContract;
import com.jalrevo.counselor.mvp.presenter.HomePresenter;
import com.jalrevo.counselor.mvp.presenter.LoginPresenter;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginContract.View, HomeContract.View {
    /**
     * Countdown view for requesting the code; it is enabled only while the phone field holds
     * exactly 11 characters.
     */
    private TextViewCountDownView tvVerification;
    private Button btnLogin;
    private TextView tvRegister;
    private EditText editPhone;
    private EditText editCode;

    private HomePresenter homePresenter;
    private LoginPresenter loginPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        tvVerification = findViewById(R.id.tv_verification);
        tvVerification.setOnClickListener(this);

        btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        tvRegister = findViewById(R.id.tv_register);
        tvRegister.setOnClickListener(this);

        editPhone = findViewById(R.id.edit_phone);
        editCode = findViewById(R.id.edit_code);

    }

    @Override
    protected void initData() {
        // Both presenters get this activity twice, and their results come back through the view
        // callbacks below.
        loginPresenter = new LoginPresenter(this, this);

        homePresenter = new HomePresenter(this, this);
        // Starts the update check at once; the reply is handled in updateAppSuccess.
        homePresenter.updateApp();

    }

    @Override
    protected void setListener() {
        editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked, not the content: 11 characters enables the code
                // button and 10 or 12 disables it again.
                if (editPhone.getText().length() == 11) {
                    tvVerification.setSelected(true);
                    tvVerification.setEnabled(true);
                } else {
                    tvVerification.setSelected(false);
                    tvVerification.setEnabled(false);
                }


            }
        });
    }

    @Override
    protected boolean isImmersionBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verification:
                if (editPhone.getText().toString().isEmpty()) {
                    ToastUtils.showShort("手机号码不能为空!");
                    return;
                }
                // The 60-second countdown starts as soon as the request is sent, before any reply
                // arrives, so a failed send still locks the button for a minute.
                loginPresenter.verifyCode(editPhone.getText().toString());
                tvVerification.startCountDown(60000L);
                break;
            case R.id.btn_login:
                // Login checks only that both fields are non-empty; the code's length and format
                // are left to the server.
                if (editPhone.getText().toString().isEmpty()) {
                    ToastUtils.showShort("手机号码不能为空!");
                    return;
                }
                if (editCode.getText().toString().isEmpty()) {
                    ToastUtils.showShort("验证码不能为空!");
                    return;
                }
                loginPresenter.LoginPhone(editPhone.getText().toString(), editCode.getText().toString());
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;

        }

    }

    @Override
    public void verifyCodeSuccess(VerifyCodeBean bean) {
        ToastUtils.showShort("验证码发送成功");
    }

    @Override
    public void LoginSuccess(LoginBean bean) {
        // isOk decides between the success path and showing the server's error message; nothing is
        // stored on failure.
        if (bean.isOk()) {
            // The push binding runs asynchronously and both callbacks only log, so a failed
            // binding does not stop the login.
            PushServiceFactory.getCloudPushService().bindAccount(bean.getCounselorInfo().getPhone(), new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    Log.d("推送", "onSuccess: 绑定账号成功");
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Log.d("推送", "onFailed: " + errorCode + "----" + errorMessage);
                }
            });
            // These keys are read elsewhere; RegisterActivity reads SpConstants.SP_KEY_PHONE. The counselor
            // info is stored as a JSON string.
            SPUtils.getInstance().put(SpConstants.SP_KEY_PHONE, bean.getCounselorInfo().getPhone());
            SPUtils.getInstance().put(SpConstants.SP_KEY_USER_TOKEN, bean.getCounselorInfo().getToken());
            SPUtils.getInstance().put(SpConstants.SP_CONSELOR_INFO, JSON.toJSONString(bean.getCounselorInfo()));
            // finish() removes the login screen, so pressing back from MainActivity does not
            // return here.
            startActivity(new Intent(this, MainActivity.class));
            finish();


        } else {
            ToastUtils.showShort(bean.getErrMsg());
        }

    }

    /**
     * Left empty; badge counts are not used on this screen.
     */
    @Override
    public void BadgeNumSuccess(BadgeNumBean bean) {

    }

    @Override
    public void updateAppSuccess(UpdateAppBean bean) {
        // An empty version skips the check; otherwise it is parsed as an integer and compared with
        // 1, so "2" shows the update dialog and "1" does not.
        if (!bean.getVersion().isEmpty())
            if (Integer.valueOf(bean.getVersion()) > 1) {
                new UpdateAppDialog(this, bean).show();
            }
    }
}
