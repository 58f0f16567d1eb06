/*
 * Patient detail presenter with two independent requests: the patient's profile by phone number,
 * and a list of the patient's cases built from a parameter map the caller supplies. Each result
 * goes to its own view method, patientDetailSuccess or patientCaseList. Failures of both share
 * loadFailure, so the view can tell them apart only by code and message. The presenter holds no
 * state of its own, so whatever the server needs must already be in the map.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.PatientCaseBean;
import com.jalrevo.counselor.bean.PatientDetailBean;
import com.jalrevo.counselor.mvp.contract.PatientDetailContract;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 患者详情<PatientDetail>
 */
public class PatientDetailPresenter extends BasePresenter<PatientDetailContract.View> implements PatientDetailContract.Presenter {

    public PatientDetailPresenter(PatientDetailContract.View view, Activity activity) {
        super(view, activity);
    }

    /**
     * 获取患者详情信息
     *
     * @param phone 患者手机号
     */
    @Override
    public void getPatientDetail(String phone) {
        // The phone goes straight to patientDetail, with no JSON body and no check here for
        // null or empty.
        AppHttpUtils.getApiService()
                .patientDetail(phone)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<PatientDetailBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(PatientDetailBean bean) {
                        getView().patientDetailSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }
                });
    }

    /**
     * 获取患者病例详情信息列表
     *
     * @param hashMap
     */
    @Override
    public void getPatientCaseList(HashMap<String, Object> hashMap) {
        // The map is serialized as it stands, so its key names must match the server's field
        // names; nothing is added or checked here.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(hashMap));
        AppHttpUtils.getApiService()
                .patientDetailCaseList(body)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<PatientCaseBean>(activityRef.get(), getView(), true) {
                    @Override
                    public void onSuccess(PatientCaseBean bean) {
                        getView().patientCaseList(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }
                });
    }
}
