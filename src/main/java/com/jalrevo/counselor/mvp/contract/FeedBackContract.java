package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.mvp.IView;

/**
 * 咨询师反馈
 */

public interface FeedBackContract {

    /**
     * Feedback is plain text content tied to the counselor id.
     */
    interface Presenter {
        // 提交反馈
        void FeedBack(String counselorId, String content);
    }

    interface View extends IView {
        // 提交反馈成功回调
        void FeedBackSuccess(BaseEntity baseEntity);
    }


}
