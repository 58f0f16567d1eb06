package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.MeInfoBean;

/**
 * 我的
 */

public interface MeContract {

    /**
     * Fetches the personal page info by phone.
     */
    interface Presenter {
        // 我的信息
        void MeInfoData(String phone);
    }

    interface View extends IView {
        // 我的信息成功回调
        void MeInfoSuccess(MeInfoBean meInfoBean);
    }

}
