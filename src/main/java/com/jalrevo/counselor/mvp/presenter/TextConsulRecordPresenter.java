/*
 * Builds JSON request bodies from small maps and sends them through the shared API service for two
 * operations: loading a phone number's text consultation records and the removeTimMsg call for a
 * user, a counselor and a terrace. Each request is asynchronous. On success the view receives
 * getTextConsulRecordSuccess or removeTimMsgSuccess, and on failure it receives loadFailure. Both
 * observers use the three-argument BaseObserver constructor with two false flags, unlike the
 * single-argument form used by the other presenters here.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.TextConsultRecordBean;
import com.jalrevo.counselor.mvp.contract.TextConsulRecordContract;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TextConsulRecordPresenter extends BasePresenter<TextConsulRecordContract.View> implements TextConsulRecordContract.Presenter {
    public TextConsulRecordPresenter(TextConsulRecordContract.View view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void TextConsulRecord(String phone) {

        // The map becomes {"Phone": phone}, and fastjson omits entries whose value is null, so a
        // null phone yields {}. OkHttp encodes the string as UTF-8 and, because the media type
        // carries no charset, appends charset=utf-8 to the Content-Type.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("Phone", phone);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(stringObjectMap));

        AppHttpUtils.getApiService()
                .TextConsultRecord(body)
                .compose(RxHelper.<TextConsultRecordBean>ioMain())
                .subscribe(new BaseObserver<TextConsultRecordBean>(activityRef.get(), false, false) {
                    @Override
                    public void onSuccess(TextConsultRecordBean bean) {
                        getView().getTextConsulRecordSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }

                });
    }

    @Override
    public void removeTimMsg(String userPhone, String counselorPhone, String userTerrace) {
        // All three values are sent as JSON strings. HashMap gives no key order, so the order of
        // keys in the JSON is unspecified.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("UserPhone", userPhone);
        stringObjectMap.put("CounselorPhone", counselorPhone);
        stringObjectMap.put("UserTerrace", userTerrace);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(stringObjectMap));

        AppHttpUtils.getApiService()
                .removeTimMsg(body)
                .compose(RxHelper.<BaseEntity>ioMain())
                .subscribe(new BaseObserver<BaseEntity>(activityRef.get(), false, false) {
                    @Override
                    public void onSuccess(BaseEntity bean) {
                        // The response bean is ignored, so only the fact of success reaches the
                        // view.
                        getView().removeTimMsgSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }

                });
    }
}
