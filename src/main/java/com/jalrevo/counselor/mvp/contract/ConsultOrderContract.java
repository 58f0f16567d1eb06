package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.ConsultOrderBean;

/**
 * 订单咨询
 */

public interface ConsultOrderContract {

    /**
     * Paged by PageIndex and PageSize; the time is an explicit argument here rather than implied.
     */
    interface Presenter {
        // 获取页面内容
        void getOrderDetail(String phone, int Status,
                            int PageIndex, int PageSize, String Time);
    }

    interface View extends IView {
        // 获取页面内容
        void OrderDetailSuccess(ConsultOrderBean consultOrderBean);
    }


}
