package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.WorkStatusBean;

/**
 * 工作状态
 */

public interface WorkStatusContract {

    /**
     * The work status id is set as a String; setting success carries no status back.
     */
    interface Presenter {

        //获取当前工作状态
        void getWorkStatus(String phone);

        //设置工作状态
        void settingWorkStatus(String phone, String workStatusId);
    }

    interface View extends IView {

        //获取当前工作状态回调
        void getWorkStatusSuccess(WorkStatusBean workStatusBean);

        //设置工作状态回调
        void settingSuccess();
    }


}
