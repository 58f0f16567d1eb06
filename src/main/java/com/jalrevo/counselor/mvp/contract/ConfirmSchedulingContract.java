package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.ConfirmSchedulingBean;
import com.jalrevo.counselor.bean.ConfirmSchedulingMainBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 作息表确认
 */
public interface ConfirmSchedulingContract {

    /**
     * The request takes duty ids as a concrete ArrayList; the modify call takes beans plus the
     * modify reason.
     */
    interface Presenter {

        // 作息表确认请求
        void getConfirmScheduling(ArrayList<Integer> DutyIds);

        // 修改
        void ModifyConfirmScheduling(List<ConfirmSchedulingBean> ConfirmScheduling, String ModifyReason);
    }

    /**
     * Modify success reports only a message string, not the updated list.
     */
    interface View extends IView {

        // 作息表确认列表成功回调
        void ConfirmSchedulingSuccess(ConfirmSchedulingMainBean confirmSchedulingMainBean);

        // 修改成功回调
        void ModifyConfirmSchedulingSuccess(String msg);
    }


}
