/*
 * Fetches the system notice list box through the shared API service with a call that takes no
 * arguments, then passes the outcome to the attached view. A NoticeListBoxBean goes to
 * SystemNoticeListSuccess, and a failure goes to loadFailure with the code and message.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.NoticeListBoxBean;
import com.jalrevo.counselor.mvp.contract.SystemNoticeListContract;

public class SystemNoticeListPresenter extends BasePresenter<SystemNoticeListContract.View> implements SystemNoticeListContract.Presenter {

    public SystemNoticeListPresenter(SystemNoticeListContract.View view, Activity activity) {
        super(view, activity);
    }
    @Override
    public void getSystemNoticeList() {

        // The request runs asynchronously: this method returns as soon as the subscription is
        // made. The callbacks below report the result later, through whatever view getView()
        // returns at that moment.
        AppHttpUtils.getApiService()
                .SystemNoticeListBox()
                .compose(RxHelper.<NoticeListBoxBean>ioMain())
                .subscribe(new BaseObserver<NoticeListBoxBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(NoticeListBoxBean bean) {
                        getView().SystemNoticeListSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }

                });
    }
}
