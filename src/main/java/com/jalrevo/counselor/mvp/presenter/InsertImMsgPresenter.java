/*
 * Sends a scale message as the JSON form of a map the caller builds. On success it tells the view
 * with no data, because the returned BaseEntity is not read. Errors go to the view's loadFailure
 * with their code and message.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.mvp.contract.InsertImMsgContract;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 发送量表信息
 */
public class InsertImMsgPresenter extends BasePresenter<InsertImMsgContract.View> implements InsertImMsgContract.Presenter {

    public InsertImMsgPresenter(InsertImMsgContract.View view, Activity activity) {
        super(view, activity);
    }

    /**
     * 发送量表消息
     *
     * @param hashMap
     */
    @Override
    public void sendScaleMsg(HashMap<String, Object> hashMap) {
        // The caller owns the map's keys and values. Fastjson serializes them as they stand with
        // no check here, so an empty map sends {}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(hashMap));
        AppHttpUtils.getApiService()
                .insertImMsg(body)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<BaseEntity>(activityRef.get()) {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        getView().sendScaleMsgSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }
                });
    }
}
