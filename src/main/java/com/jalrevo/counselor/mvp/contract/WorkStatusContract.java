package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.WorkStatusBean;

/**
 * 工作状态
 */

public interface WorkStatusContract {

    /**
     * Status is set as a String; setting success carries no status back.
     */
    interface Presenter {

        //获取当前工作状态
        void getWorkStatus(String counselorId);

        //设置工作状态
        void settingWorkStatus(String counselorId, String status);
    }

    interface View extends IView {

        //获取当前工作状态回调
        void getWorkStatusSuccess(WorkStatusBean workStatusBean);

        //设置工作状态回调
        void settingSuccess();
    }


}
