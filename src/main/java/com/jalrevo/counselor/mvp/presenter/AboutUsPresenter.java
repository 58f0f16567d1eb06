/*
 * Asks the about-us service for its content and hands the result to the view. The request takes no
 * arguments. Its response reaches AboutUsSuccess as an AboutUsBean, and any error code and message
 * go to the view's shared loadFailure handler.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.AboutUsBean;
import com.jalrevo.counselor.mvp.contract.AboutUsContract;

public class AboutUsPresenter extends BasePresenter<AboutUsContract.View> implements AboutUsContract.Presenter {

    public AboutUsPresenter(AboutUsContract.View view, Activity activity) {super(view, activity);}

    @Override
    public void AboutUs() {
        // The call is composed with RxHelper.ioMain() before subscribing, and the observer is
        // built from the activity held in activityRef.
        AppHttpUtils.getApiService().AboutUs()
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<AboutUsBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(AboutUsBean aboutUsBean) {
                        getView().AboutUsSuccess(aboutUsBean);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().loadFailure(errorCode, errorMsg,"");
                    }
                });
    }
}
