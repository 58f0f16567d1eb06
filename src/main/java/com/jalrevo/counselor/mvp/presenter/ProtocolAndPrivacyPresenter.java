/*
 * Fetches the latest registration agreement and privacy text with a request that takes no
 * parameters. It passes the bean to the view, or the failure code and message to loadFailure.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.ProtocolPrivacyBean;
import com.jalrevo.counselor.mvp.contract.ProtocolAndPrivacyContract;

/**
 * 注册协议与隐私<注册协议与隐私>
 */
public class ProtocolAndPrivacyPresenter extends BasePresenter<ProtocolAndPrivacyContract.View> implements ProtocolAndPrivacyContract.Presenter {

    public ProtocolAndPrivacyPresenter(ProtocolAndPrivacyContract.View view, Activity activity) {
        super(view, activity);
    }

    /**
     * 获取最新注册协议与隐私
     */
    @Override
    public void getProtocolAndPrivacy() {
        // No body is built because protocolAndPrivacy takes no arguments. Each call makes a fresh
        // request, and nothing is cached here.
        AppHttpUtils.getApiService()
                .protocolAndPrivacy()
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<ProtocolPrivacyBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(ProtocolPrivacyBean bean) {
                        // The bean is passed on unchanged.
                        getView().protocolAndPrivacySuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }
                });
    }
}
