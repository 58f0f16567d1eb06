package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.InComeInfoBean;

/**
 * 收入信息管理
 */

public interface InComeInfoContract {

    /**
     * Terrace and time are strings; their format is not fixed by this contract.
     */
    interface Presenter {
        // 获取页面内容
        void InComeInfoReq(String phone, String terrace, String time);
    }

    interface View extends IView {
        // 获取页面内容
        void InComeInfoSuccess(InComeInfoBean inComeInfoBean);
    }

}
