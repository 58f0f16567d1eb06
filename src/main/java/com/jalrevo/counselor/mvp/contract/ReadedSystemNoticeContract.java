package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;

/**
 * 设置系统消息已读
 */

public interface ReadedSystemNoticeContract {

    /**
     * Marks one notice read by its int id; success carries that id back.
     */
    interface Presenter {
        // 设置系统消息已读
        void readedSystemNotice(int messageNoticeId);
    }

    interface View extends IView {
        // 设置系统消息已读成功
        void readedSystemNoticeSuccess(int messageNoticeId);
    }

}
