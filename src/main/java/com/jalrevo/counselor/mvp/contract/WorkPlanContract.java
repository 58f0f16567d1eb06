package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.MyWorkDayInfoBean;
import com.jalrevo.counselor.bean.ReserveBean;
import com.jalrevo.counselor.bean.SchedulingTableBean;
import com.jalrevo.counselor.bean.ServiceInfoBean;

import java.util.List;

/**
 * 工作日计划
 */

public interface WorkPlanContract {

    /**
     * The three reads take a time string; the modify call takes only the ServiceInfoBean list,
     * with no time string.
     */
    interface Presenter {

        //获取作息表
        void getSchedulingTable(String schedulingTableTime);

        //获取我的工作日
        void getMyWorkDayInfo(String workingTime);

        //获取预约
        void getReserveInfo(String workingTime);

        // 修改我的工作
        void modifyPublishDuty(List<ServiceInfoBean> list);
    }

    /**
     * Modify success reports only a message string, not the updated plan.
     */
    interface View extends IView {

        //获取作息表回调
        void SchedulingTableSuccess(SchedulingTableBean schedulingTableBean);

        //获取我的工作回调
        void MyWorkDayInfoSuccess(MyWorkDayInfoBean myWorkDayInfoBean);

        //获取预约回调
        void ReserveInfoSuccess(ReserveBean reserveBean);

        // 修改我的工作回调
        void modifyPublishDutySuccess(String msg);
    }


}
