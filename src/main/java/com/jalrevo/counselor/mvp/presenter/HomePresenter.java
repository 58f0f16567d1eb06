/*
 * Home screen presenter that makes two server calls and hands each parsed result to the view: the
 * badge counts for a phone number, and the latest app version. Each method builds its request,
 * passes the service call through RxHelper.ioMain(), and subscribes a one-off BaseObserver whose
 * onSuccess forwards the bean to a matching view method. The two calls share no state beyond the
 * view and activity held by BasePresenter, so they can run in either order or at the same time.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.BadgeNumBean;
import com.jalrevo.counselor.bean.UpdateAppBean;
import com.jalrevo.counselor.mvp.contract.HomeContract;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 首页<Home>
 */
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    public HomePresenter(HomeContract.View view, Activity activity) {
        super(view, activity);
    }

    /**
     * 获取顾问角标数据
     *
     * @param phone
     */
    @Override
    public void getBadgeNum(String phone) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Phone", phone);
        // The map serializes to a one-field JSON object, {"Phone": phone}, sent as an
        // application/json body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(hashMap));
        AppHttpUtils.getApiService()
                .BadgeNum(body)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<BadgeNumBean>(activityRef.get(), false, false) {
                    @Override
                    public void onSuccess(BadgeNumBean bean) {
                        getView().BadgeNumSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }
                });
    }

    /**
     * 获取顾问APP最新版本号
     */
    @Override
    public void updateApp() {
        AppHttpUtils.getApiService()
                .UpdateApp()
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<UpdateAppBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(UpdateAppBean bean) {
                        getView().updateAppSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }


}
