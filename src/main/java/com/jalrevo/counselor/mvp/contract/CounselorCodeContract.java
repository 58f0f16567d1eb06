/*
 * Requests an extension code for a reseller id and returns it to the View as a BusinessQRBean.
 */
package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.BusinessQRBean;

/**
 * 分机码
 */

public interface CounselorCodeContract {

    interface Presenter {
        //获取分机码
        void getCode(String resellerId);
    }

    interface View extends IView {
        //获取分机码回调
        void codeSuccess(BusinessQRBean businessQRBean);
    }
}
