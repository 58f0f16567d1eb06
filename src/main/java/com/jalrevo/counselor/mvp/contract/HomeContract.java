/*
 * Fetches the bottom badge counts for a phone and checks for an app update, and each result has
 * its own View callback.
 */
package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.BadgeNumBean;
import com.jalrevo.counselor.bean.UpdateAppBean;

/**
 * 首页
 */

public interface HomeContract {

    /**
     * updateApp takes no phone, unlike getBadgeNum.
     */
    interface Presenter {
        // 获取底部标记
        void getBadgeNum(String phone);

        // 获取版本更新
        void updateApp();
    }

    /**
     * Neither callback receives the request arguments, only the returned bean.
     */
    interface View extends IView {
        // 获取底部标记
        void BadgeNumSuccess(BadgeNumBean badgeNumBean);

        // 获取版本更新
        void updateAppSuccess(UpdateAppBean updateAppBean);
    }

}
