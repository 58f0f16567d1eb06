/*
 * Login presenter with two calls to the server: ask for a verification code for a phone number,
 * and log in with that phone and a code. Both methods send a JSON body, subscribe a BaseObserver
 * and forward the parsed bean to the view. The two calls are independent in this class, and
 * nothing here stops LoginPhone from running before verifyCode. Failures from either call reach
 * the same loadFailure method, so the view can tell them apart only by code and message.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.LoginBean;
import com.jalrevo.counselor.bean.VerifyCodeBean;
import com.jalrevo.counselor.mvp.contract.LoginContract;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 登录<登录>
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.View view, Activity activity) {
        super(view, activity);
    }

    /**
     * 发送验证码
     */
    @Override
    public void verifyCode(String phone) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Phone", phone);
        // The body is {"Phone": phone}. With fastjson's default settings a null phone is left out
        // of the object instead of being written as "Phone":null.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(hashMap));
        AppHttpUtils.getApiService()
                .verifyCode(body)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<VerifyCodeBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(VerifyCodeBean baseData) {
                        getView().verifyCodeSuccess(baseData);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }
                });
    }

    /**
     * 手机号登录
     *
     * @param phone
     * @param code
     */
    @Override
    public void LoginPhone(String phone, String code) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Phone", phone);
        // The server field name is exactly "VeridyCode". Renaming this key changes the request the
        // server receives.
        hashMap.put("VeridyCode", code);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(hashMap));
        AppHttpUtils.getApiService()
                .loginPhone(body)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<LoginBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(LoginBean baseData) {
                        getView().LoginSuccess(baseData);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }
                });
    }
}
