/*
 * Requests the agreement and privacy policy content with no arguments, and the View receives it as
 * a ProtocolPrivacyBean.
 */
package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.ProtocolPrivacyBean;

public interface ProtocolAndPrivacyContract {

    interface Presenter {
        // 获取协议与隐私政策内容
        void getProtocolAndPrivacy();
    }

    interface View extends IView {
        // 获取协议与隐私政策内容回调
        void protocolAndPrivacySuccess(ProtocolPrivacyBean protocolPrivacyBean);
    }
}
