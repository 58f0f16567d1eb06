package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.SelectOrderBean;

/**
 * 创建个案选择订单
 */

public interface CaseSelectOrderContract {

    /**
     * Orders are fetched for one phone number; the list returns through View.OrderListSuccess.
     */
    interface Presenter {
        // 获取订单列表
        void getOrderList(String phone);
    }

    interface View extends IView {
        // 获取订单列表
        void OrderListSuccess(SelectOrderBean selectOrderBean);
    }

}
