package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.WithDrawInfoBean;
import com.jalrevo.counselor.bean.WithDrawRecordBean;

import java.util.List;

/**
 * 提现
 */

public interface WithDrawContract {

    /**
     * All three calls take the phone as a String; only the record call is paged, and confirm also
     * takes a list of int ids.
     */
    interface Presenter {
        // 提现确认
        void WithdrawDeposit(String phone, String terraceId, List<Integer> orderIds);

        // 提现信息
        void WithdrawDepositInfo(String phone, String terraceId);

        // 获取提现信息记录
        void WithdrawRecord(String phone, String date, int pageIndex, int pageSize);
    }

    /**
     * Confirm success returns the bare BaseEntity; info and records have their own beans.
     */
    interface View extends IView {
        // 提现确认成功回调
        void WithdrawDepositSuccess(BaseEntity baseEntity);

        // 获取提现信息成功回调
        void WithdrawDepositInfoSuccess(WithDrawInfoBean withDrawInfoBean);

        // 提现记录成功回调
        void withdrawRecordSuccess(WithDrawRecordBean withDrawRecordBean);
    }

}
