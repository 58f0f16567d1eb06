/*
 * Declares the case list and draft deletion requests, answered by View callbacks for list success,
 * list failure and deletion.
 */
package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.UserCaseBasicBean;

import java.util.HashMap;

/**
 * 个案管理
 */

public interface CaseManagementContract {

    /**
     * List filters travel as a free-form map; a draft is deleted by its int id alone.
     */
    interface Presenter {
        // 个案管理列表
        void getUserCaseBasic(HashMap<String, Object> params);

        // 删除个案草稿
        void deleteCaseDrafts(int id);
    }

    /**
     * Only the list has a failure callback, with status code and message; deletion reports success
     * with no data.
     */
    interface View extends IView {
        // 个案管理列表回调
        void userCaseBasicSuccess(UserCaseBasicBean userCaseBasicBean);

        // 个案管理列表失败回调
        void userCaseBasicError(int statusCode, String msg);

        // 删除个案草稿成功接口
        void deleteCaseDraftsSuccess();

    }

}
