package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.mvp.IView;

/**
 * 咨询师反馈
 */

public interface FeedBackContract {

    /**
     * Feedback is plain text content plus a contact.
     */
    interface Presenter {
        // 提交反馈
        void FeedBack(String FeedbackContent, String FeedbackContact);
    }

    interface View extends IView {
        // 提交反馈成功回调
        void FeedBackSuccess(BaseEntity baseEntity);
    }


}
