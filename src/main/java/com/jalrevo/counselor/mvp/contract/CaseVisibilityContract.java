/*
 * Reads and updates the visibility setting of a case identified by ucId, and reports each result
 * through its own View callback.
 */
package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.CaseVisibilityBean;

/**
 * 创建个案 可见性设置
 */

public interface CaseVisibilityContract {

    /**
     * Visibility is passed as an int, and this contract does not fix its allowed values.
     */
    interface Presenter {
        // 可见性列表
        void ucVisibilityList(int ucId);

        // 修改可见性
        void upDateUcVisibility(int ucId, int visibility);
    }

    /**
     * The update callback gets a plain BaseEntity, not a dedicated bean.
     */
    interface View extends IView {
        // 可见性列表成功回调
        void ucVisibilityListSuccess(CaseVisibilityBean caseVisibilityBean);

        // 修改可见性成功回调
        void upDateUcVisibilitySuccess(BaseEntity baseEntity);
    }
}
