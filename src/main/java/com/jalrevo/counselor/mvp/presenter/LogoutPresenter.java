/*
 * Sends the phone number to the logout endpoint and, on success, calls the view's LogoutSuccess
 * with no data, ignoring the returned entity. Failures go to loadFailure with the server's code
 * and message.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.mvp.contract.LogoutContract;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 退出登录<退出登录>
 */
public class LogoutPresenter extends BasePresenter<LogoutContract.View> implements LogoutContract.Presenter {

    public LogoutPresenter(LogoutContract.View view, Activity activity) {
        super(view, activity);
    }

    /**
     * 退出登录
     */
    @Override
    public void Logout(String phone) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Phone", phone);
        // Uses the same single-field JSON body as the other phone-keyed requests, {"Phone":
        // phone}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(hashMap));
        AppHttpUtils.getApiService()
                .logout(body)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<BaseEntity>(activityRef.get()) {
                    @Override
                    public void onSuccess(BaseEntity baseData) {
                        // No local state is cleared in this class; the view callback is the only
                        // effect of a successful call.
                        getView().LogoutSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }
                });
    }

}
