/*
 * Logs out the account given by phone, and the View's success callback receives no data.
 */
package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;

/**
 * 退出登录
 */

public interface LogoutContract {

    interface Presenter {
        // 退出登录
        void Logout(String phone);
    }

    interface View extends IView {
        // 退出成功回调
        void LogoutSuccess();
    }

}
