/*
 * Loads workbench data with no arguments and passes the SelectBenchBean result to the View's
 * success callback.
 */
package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.SelectBenchBean;

/**
 * 工作台
 */

public interface WorkBenchContract {

    interface Presenter {

        //获取工作台数据
        void getSelectBench();
    }

    interface View extends IView {

        //获取工作台数据回调
        void getSelectBenchSuccess(SelectBenchBean selectBenchBean);
    }


}
