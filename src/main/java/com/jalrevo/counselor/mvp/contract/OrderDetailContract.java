/*
 * Fetches one order's details by its String id and passes the OrderDetailBean to the View's
 * success callback.
 */
package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.OrderDetailBean;

/**
 * 订单详情
 */

public interface OrderDetailContract {

    interface Presenter {
        // 订单详情
        void getOrderDetail(String orderId);
    }

    interface View extends IView {
        // 订单详情成功返回
        void OrderDetailSuccess(OrderDetailBean orderDetailBean);
    }

}
