/*
 * Requests the counselor's business QR data for a reseller id and hands the BusinessQRBean to the
 * view's codeSuccess callback; failures go to loadFailure.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.BusinessQRBean;
import com.jalrevo.counselor.mvp.contract.CounselorCodeContract;

public class CounselorCodePresenter extends BasePresenter<CounselorCodeContract.View> implements CounselorCodeContract.Presenter {

    public CounselorCodePresenter(CounselorCodeContract.View view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void getCode(String resellerId){
        // resellerId is passed straight to the service. The response is a BusinessQRBean.
        AppHttpUtils.getApiService().codeCounselor(resellerId)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<BusinessQRBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(BusinessQRBean businessQRBean) {
                        // The bean is forwarded unchanged, and any display of its contents is left
                        // to the view.
                        getView().codeSuccess(businessQRBean);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // Errors go to the shared handler with the code and message supplied by
                        // BaseObserver.
                        getView().loadFailure(errorCode, errorMsg,"");
                    }
                });
    }
}
