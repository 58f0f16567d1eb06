package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.CrisisManagementBean;

import java.util.HashMap;

/**
 * 危机管理
 */

public interface CrisisManagementContract {

    /**
     * The list takes a free-form params map; a referral needs only the ucId.
     */
    interface Presenter {
        // 危机管理列表
        void CrisisManagementList(HashMap<String, Object> params);

        // 转介
        void CrisisRefer(int ucId);
    }

    /**
     * Referral success hands back the raw BaseEntity.
     */
    interface View extends IView {

        // 危机管理列表成功回调
        void CrisisManagementListSuccess(CrisisManagementBean crisisManagementBean);

        // 转介成功回调
        void CrisisReferSuccess(BaseEntity baseEntity);
    }
}
