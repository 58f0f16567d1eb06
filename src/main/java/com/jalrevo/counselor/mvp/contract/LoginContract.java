package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.LoginBean;
import com.jalrevo.counselor.bean.VerifyCodeBean;

/**
 * 登录
 */

public interface LoginContract {

    /**
     * LoginPhone takes the SMS code sent by verifyCode, not a password.
     */
    interface Presenter {
        // 验证码
        void verifyCode(String phone);

        // 登录
        void LoginPhone(String phone, String code);
    }

    /**
     * Each call reports back through its own success callback.
     */
    interface View extends IView {
        // 验证码返回回调
        void verifyCodeSuccess(VerifyCodeBean verifyCodeBean);

        // 登录成功回调
        void LoginSuccess(LoginBean loginBean);
    }

}
