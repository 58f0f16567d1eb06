/*
 * Fetches the order list for one phone number and passes it to the view. The phone string goes to
 * the selectOrder service as it is. A SelectOrderBean reaches OrderListSuccess, and failures reach
 * the shared loadFailure handler with their code and message.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.SelectOrderBean;
import com.jalrevo.counselor.mvp.contract.CaseSelectOrderContract;

public class CaseSelectOrderPresenter extends BasePresenter<CaseSelectOrderContract.View> implements CaseSelectOrderContract.Presenter {

    public CaseSelectOrderPresenter(CaseSelectOrderContract.View view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void getOrderList(String phone){
        // The phone value is passed to selectOrder with no check here.
        AppHttpUtils.getApiService().selectOrder(phone)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<SelectOrderBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(SelectOrderBean bean) {
                        getView().OrderListSuccess(bean);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().loadFailure(errorCode, errorMsg,"");
                    }
                });
    }
}
