/*
 * Fetches the income list for a phone number, platform and time value, and passes the result, or
 * the failure code and message, to the view. Each call runs one request, and the presenter keeps
 * no state of its own between calls.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.InComeInfoBean;
import com.jalrevo.counselor.mvp.contract.InComeInfoContract;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 收入信息<InComeInfo>
 */
public class InComeInfoPresenter extends BasePresenter<InComeInfoContract.View> implements InComeInfoContract.Presenter {

    public InComeInfoPresenter(InComeInfoContract.View view, Activity activity) {
        super(view, activity);
    }

    /**
     * 获取收入列表信息
     *
     * @param phone
     * @param terrace
     * @param time
     */
    @Override
    public void InComeInfoReq(String phone, String terrace, String time) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Phone", phone);
        hashMap.put("Terrace", terrace);
        hashMap.put("Time", time);
        // The three fields become one JSON object such as {"Phone":…, "Terrace":…, "Time":…}.
        // HashMap gives no key order, and a JSON object does not need one.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(hashMap));
        AppHttpUtils.getApiService()
                .IncomeInfo(body)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<InComeInfoBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(InComeInfoBean bean) {
                        // The whole bean goes to the view; no field is checked or changed here.
                        getView().InComeInfoSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }
                });
    }

}
