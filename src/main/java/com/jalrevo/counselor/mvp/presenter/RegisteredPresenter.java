/*
 * Counselor onboarding presenter with three server calls: fetch the data needed before
 * registering, submit the registration as a multipart form with files, and authenticate against a
 * platform. The pre-registration and platform calls send small JSON bodies. The registration call
 * instead turns every map entry into a text/plain part and every file into a form-data part. Each
 * result goes to its own view success method, and all failures share loadFailure.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.RegisteredBeforeBean;
import com.jalrevo.counselor.mvp.contract.RegisteredContract;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 顾问入驻<Registered>
 */
public class RegisteredPresenter extends BasePresenter<RegisteredContract.View> implements RegisteredContract.Presenter {

    public RegisteredPresenter(RegisteredContract.View view, Activity activity) {
        super(view, activity);
    }


    /**
     * 注册之前获取的数据
     *
     * @param phone
     */
    @Override
    public void registeredBeforeInfo(String phone) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Phone", phone);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(hashMap));
        AppHttpUtils.getApiService()
                .registeredBefore(body)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<RegisteredBeforeBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(RegisteredBeforeBean bean) {
                        getView().registeredInfoSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }
                });
    }

    /**
     * 注册
     *
     * @param hashMap
     */
    @Override
    public void registered(HashMap<String, Object> hashMap, String phone, List<File> list) {
        // Each key of the caller's map becomes one part with the same name. Keys are taken in
        // HashMap order, which is unspecified.
        HashMap<String, RequestBody> paramsBody = new HashMap<>();
        for (String key : hashMap.keySet()) {
            // SkilledfieldList, RegionList and ModeList hold structured values, so Gson writes
            // them as JSON text. For example, a ModeList of [1, 2] becomes the text "[1,2]".
            if (key.equals("SkilledfieldList")) {
                paramsBody.put(key, convertToRequestBody(new Gson().toJson(hashMap.get(key))));
            } else if (key.equals("RegionList")) {
                paramsBody.put(key, convertToRequestBody(new Gson().toJson(hashMap.get(key))));
            } else if (key.equals("ModeList")) {
                paramsBody.put(key, convertToRequestBody(new Gson().toJson(hashMap.get(key))));
            } else {
                // Every other value must be a String. Any other type fails this cast with a
                // ClassCastException before the request is sent.
                paramsBody.put(key, convertToRequestBody((String) hashMap.get(key)));
            }
        }
        List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>();
        // Each file becomes a part named "uploadFile", so the server receives one field of that
        // name per file. An empty list adds no parts, and the list itself must not be null.
        for (File file : list) {
            // 这里统一处理了，其实可以根据后缀来区分选择什么类型
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            // file.getName() gives only the last path segment, so two files with the same name in
            // different folders upload under the same filename.
            MultipartBody.Part part = MultipartBody.Part.createFormData("uploadFile", file.getName(), requestBody);
            parts.add(part);
        }
        AppHttpUtils.getApiService()
                .registered(paramsBody, parts)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<BaseEntity>(activityRef.get()) {
                    @Override
                    public void onSuccess(BaseEntity bean) {
                        getView().registeredSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }
                });
    }

    /**
     * 平台认证
     *
     * @param phone
     * @param terraceId
     * @param resellerId
     */
    @Override
    public void terraceAuthentication(String phone, String terraceId, String resellerId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Phone", phone);
        hashMap.put("Id", terraceId);
        hashMap.put("Reseller", resellerId);
        // The body carries three fields, for example {"Phone":…, "Id":…, "Reseller":…}. The
        // terrace id is sent under the key "Id".
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(hashMap));
        AppHttpUtils.getApiService()
                .terraceAuthentication(body)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<BaseEntity>(activityRef.get()) {
                    @Override
                    public void onSuccess(BaseEntity bean) {
                        getView().terraceAuthenticationSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }
                });
    }

    /**
     * Wraps a value as a text/plain part body. OkHttp encodes it as UTF-8 because the media type
     * names no charset.
     */
    private static RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }
}
