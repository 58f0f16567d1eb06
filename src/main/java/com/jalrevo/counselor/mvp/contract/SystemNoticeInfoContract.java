package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.MessageNoticeInfoBean;

/**
 * 系统公告信息
 */

public interface SystemNoticeInfoContract {

    /**
     * Info is paged by page and pageSize; confirm takes duty id, trade number and confirm flag as strings, unlike the
     * int id above.
     */
    interface Presenter {
        // 系统公告信息
        void getSystemNoticeInfo(int noticeTypeId, int page, int pageSize);

        // 语音公告确认
        void voiceNoticeConfirm(String dutyId, String outTradeNo, String isConfirm);
    }

    interface View extends IView {
        // 系统公告信息成功返回
        void SystemNoticeInfoSuccess(MessageNoticeInfoBean messageNoticeInfoBean);

        // 语音公告确认成功返回
        void VoiceNoticeConfirmSuccess(String msg, String outTradeNo);
    }

}
