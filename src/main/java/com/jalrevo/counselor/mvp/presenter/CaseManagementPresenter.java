/*
 * Handles the case-management screen's two server calls: loading a user's basic case data and
 * deleting a case draft. getUserCaseBasic serialises a map built by the caller to JSON and posts
 * it, while deleteCaseDrafts sends only a numeric id. They handle failure differently: basic-case
 * errors go to the dedicated userCaseBasicError callback, while delete errors go to the generic
 * loadFailure.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.UserCaseBasicBean;
import com.jalrevo.counselor.mvp.contract.CaseManagementContract;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CaseManagementPresenter extends BasePresenter<CaseManagementContract.View> implements CaseManagementContract.Presenter {

    public CaseManagementPresenter(CaseManagementContract.View view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void getUserCaseBasic(HashMap<String, Object> params){
        // fastjson serialises the map whole, so the caller's keys become the JSON field names
        // unchanged; for example a map holding id=5 is posted as {"id":5}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(params));
        AppHttpUtils.getApiService().userCaseBasic(requestBody)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<UserCaseBasicBean>(activityRef.get(), getView(),true) {
                    @Override
                    public void onSuccess(UserCaseBasicBean userCaseBasicBean) {
                        getView().userCaseBasicSuccess(userCaseBasicBean);
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        getView().userCaseBasicError(code,errorMsg);
                    }
                });
    }

    @Override
    public void deleteCaseDrafts(int id){
        AppHttpUtils.getApiService().deleteCaseDrafts(id)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<BaseEntity>(activityRef.get()) {
                    @Override
                    public void onSuccess(BaseEntity bean) {
                        // No data reaches the view on success; the returned entity is dropped.
                        getView().deleteCaseDraftsSuccess();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().loadFailure(errorCode, errorMsg,"");
                    }
                });
    }
}
