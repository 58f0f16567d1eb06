/*
 * Fetches one consult order's details by id and hands the parsed bean to the view, or the failure
 * to loadFailure.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.OrderDetailBean;
import com.jalrevo.counselor.mvp.contract.OrderDetailContract;

/**
 * 订单详情<OrderDetail>
 */
public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {

    public OrderDetailPresenter(OrderDetailContract.View view, Activity activity) {
        super(view, activity);
    }

    /**
     * 获取订单详情
     *
     * @param orderId
     */
    @Override
    public void getOrderDetail(String orderId) {
        // The id goes to selectConsultOrder as a plain argument. Unlike the JSON-body requests in
        // this package, no map or RequestBody is built.
        AppHttpUtils.getApiService()
                .selectConsultOrder(orderId)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<OrderDetailBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(OrderDetailBean bean) {
                        // Each call subscribes a new observer, so two quick calls give two view
                        // callbacks, in whatever order the responses arrive.
                        getView().OrderDetailSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }
                });
    }


}
