package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.ConsultOrderBean;

/**
 * 订单咨询
 */

public interface ConsultOrderContract {

    /**
     * Paged by page and pageSize; the token is an explicit argument here rather than implied.
     */
    interface Presenter {
        // 获取页面内容
        void getOrderDetail(String userId, int page,
                            int pageSize, int pendingType, String token);
    }

    interface View extends IView {
        // 获取页面内容
        void OrderDetailSuccess(ConsultOrderBean consultOrderBean);
    }


}
