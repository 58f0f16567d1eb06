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
     * The three reads take the counselor id; the modify call takes only the ServiceInfoBean list,
     * with no counselor id.
     */
    interface Presenter {

        //获取作息表
        void getSchedulingTable(String counselorId);

        //获取我的工作日
        void getMyWorkDayInfo(String counselorId);

        //获取预约
        void getReserveInfo(String counselorId);

        // 修改我的工作
        void modifyPublishDuty(List<ServiceInfoBean> manNames);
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
