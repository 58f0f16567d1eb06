/*
 * Lists users' crisis-risk cases and reports a single case onward. CrisisManagementList posts a
 * filter map built by the caller as JSON and gives the view a CrisisManagementBean. CrisisRefer
 * sends only a case id and passes back the server's entity. Both report errors through
 * loadFailure, and neither reloads the list after a referral.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.CrisisManagementBean;
import com.jalrevo.counselor.mvp.contract.CrisisManagementContract;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CrisisManagementPresenter extends BasePresenter<CrisisManagementContract.View> implements CrisisManagementContract.Presenter{

    public CrisisManagementPresenter(CrisisManagementContract.View view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void CrisisManagementList(HashMap<String,Object>map){
        // The map is serialised as given, so the caller controls the key names and paging values;
        // an empty map posts {}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(map));
        AppHttpUtils.getApiService().riskAccessMentUserCaseList(requestBody)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<CrisisManagementBean>(activityRef.get(),getView(),true) {
                    @Override
                    public void onSuccess(CrisisManagementBean crisisManagementBean) {
                        getView().CrisisManagementListSuccess(crisisManagementBean);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().loadFailure(errorCode, errorMsg,"");
                    }
                });
    }

    @Override
    public void CrisisRefer(int ucId){
        // Only the ucId is sent. The whole response entity goes back to the view through
        // CrisisReferSuccess.
        AppHttpUtils.getApiService().reportRiskAccessment(ucId)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<BaseEntity>(activityRef.get()) {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        getView().CrisisReferSuccess(baseEntity);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().loadFailure(errorCode, errorMsg,"");
                    }
                });
    }
}
