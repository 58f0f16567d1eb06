/*
 * Pairs a no-argument page-content request on Presenter with a View callback that receives the
 * AboutUsBean result.
 */
package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.AboutUsBean;

/**
 * 关于我们
 */

public interface AboutUsContract {

    interface Presenter {
        // 获取页面内容
        void AboutUs();
    }

    interface View extends IView {
        // 获取页面内容
        void AboutUsSuccess(AboutUsBean aboutUsBean);
    }

}
