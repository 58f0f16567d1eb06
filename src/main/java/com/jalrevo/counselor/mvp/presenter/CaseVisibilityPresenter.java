/*
 * Reads and updates who can see a case. ucVisibilityList loads the visibility entries for a case
 * id into a CaseVisibilityBean. upDateUcVisibility sends a case id with a new visibility value and
 * passes back the server's entity. The two calls are independent: nothing here reloads the list
 * after an update succeeds, and both report errors through loadFailure.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.CaseVisibilityBean;
import com.jalrevo.counselor.mvp.contract.CaseVisibilityContract;

public class CaseVisibilityPresenter extends BasePresenter<CaseVisibilityContract.View> implements CaseVisibilityContract.Presenter {

    public CaseVisibilityPresenter(CaseVisibilityContract.View view, Activity activity) {
        super(view, activity);
    }


    @Override
    public void upDateUcVisibility(int caseId, int visibility) {
        // Both ints go straight to the service without a range check here, and the whole response
        // entity is handed to the view.
        AppHttpUtils.getApiService().upDateUcVisibility(caseId, visibility)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<BaseEntity>(activityRef.get()) {
                    @Override
                    public void onSuccess(BaseEntity bean) {
                        getView().upDateUcVisibilitySuccess(bean);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().loadFailure(errorCode, errorMsg,"");
                    }
                });
    }

    @Override
    public void ucVisibilityList(int caseId){
        // Only the case id is sent for the list request.
        AppHttpUtils.getApiService().ucVisibilityList(caseId)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<CaseVisibilityBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(CaseVisibilityBean caseVisibilityBean) {
                        getView().ucVisibilityListSuccess(caseVisibilityBean);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().loadFailure(errorCode, errorMsg,"");
                    }
                });
    }
}
