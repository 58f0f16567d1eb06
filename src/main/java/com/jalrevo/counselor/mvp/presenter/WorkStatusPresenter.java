/*
 * Reads and changes a phone number's work status through two asynchronous API calls, each sending
 * a JSON body built from a map. getWorkStatus delivers a WorkStatusBean to the view.
 * settingWorkStatus reports success with no data, so a view that wants to show the new status has
 * to fetch it again or track it itself. Failures from both calls go to loadFailure with the code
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
import com.jalrevo.counselor.bean.WorkStatusBean;
import com.jalrevo.counselor.mvp.contract.WorkStatusContract;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WorkStatusPresenter extends BasePresenter<WorkStatusContract.View> implements WorkStatusContract.Presenter {
    public WorkStatusPresenter(WorkStatusContract.View view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void getWorkStatus(String phone) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        // Only the phone is sent. fastjson drops a null phone, and the body then becomes {}.
        stringObjectMap.put("Phone", phone);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(stringObjectMap));

        AppHttpUtils.getApiService()
                .WorkStatusBefore(body)
                .compose(RxHelper.<WorkStatusBean>ioMain())
                .subscribe(new BaseObserver<WorkStatusBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(WorkStatusBean bean) {
                        getView().getWorkStatusSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }

                });
    }

    @Override
    public void settingWorkStatus(String phone, String workStatusId) {

        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("Phone", phone);
        // WorkStatusId is a String here, so it is sent quoted, for example "WorkStatusId":"2", not
        // as a JSON number.
        stringObjectMap.put("WorkStatusId", workStatusId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(stringObjectMap));

        // This request is not chained to getWorkStatus. Neither call waits for the other, so a
        // status fetch started right after this one may be answered before or after the change is
        // applied.
        AppHttpUtils.getApiService()
                .WorkStatusSetting(body)
                .compose(RxHelper.<BaseEntity>ioMain())
                .subscribe(new BaseObserver<BaseEntity>(activityRef.get()) {
                    @Override
                    public void onSuccess(BaseEntity bean) {
                        getView().settingSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }

                });
    }
}
