/*
 * Requests the work bench data with a call that takes no parameters. It delivers the resulting
 * SelectBenchBean to the view's getSelectBenchSuccess, or the error code and message to
 * loadFailure.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.SelectBenchBean;
import com.jalrevo.counselor.mvp.contract.WorkBenchContract;

public class WorkBenchPresenter extends BasePresenter<WorkBenchContract.View> implements WorkBenchContract.Presenter {


    public WorkBenchPresenter(WorkBenchContract.View view, Activity activity) {
        super(view, activity);

    }

    @Override
    public void getSelectBench() {
        // Results arrive asynchronously after this method returns. Each call starts a new request,
        // so calling it twice sends two requests and the view may receive both results.
        AppHttpUtils.getApiService()
                .selectBench()
                .compose(RxHelper.<SelectBenchBean>ioMain())
                .subscribe(new BaseObserver<SelectBenchBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(SelectBenchBean bean) {
                        getView().getSelectBenchSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }

                });
    }
}
