/*
 * Loads the data for the "me" page for one phone number. It forwards the bean to the view, or the
 * failure code and message to loadFailure.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.MeInfoBean;
import com.jalrevo.counselor.mvp.contract.MeContract;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我<Me>
 */
public class MePresenter extends BasePresenter<MeContract.View> implements MeContract.Presenter {

    public MePresenter(MeContract.View view, Activity activity) {
        super(view, activity);
    }


    /**
     * 获取我的页面信息
     */
    @Override
    public void MeInfoData(String phone) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Phone", phone);
        // The body is the one-field JSON object {"Phone": phone}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(hashMap));
        AppHttpUtils.getApiService()
                .CounselorMineInfo(body)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<MeInfoBean>(activityRef.get(), getView(), true) {
                    @Override
                    public void onSuccess(MeInfoBean bean) {
                        getView().MeInfoSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }
                });
    }

}
