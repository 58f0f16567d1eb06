package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.ChatMsgBean;
import com.jalrevo.counselor.bean.MsgRecordBean;
import com.jalrevo.counselor.bean.MsgRecordHistoryBean;
import com.jalrevo.counselor.bean.MsgRecordSendBean;

/**
 * 聊天室
 */

public interface ChatContract {

    /**
     * All three calls share the user, counselor and session ids; only MsgRecordHistory takes a
     * page.
     */
    interface Presenter {
        // 发送信息
        void SendMsg(String userId, String counselorId, String messageText, String sessionId);

        // 历史聊天记录
        void MsgRecordHistory(int page, String userId, String counselorId, String sessionId);

        // 最新聊天历史记录
        void MsgRecord(String userId, String counselorId, String sessionId);
    }

    /**
     * MsgSendSuccess receives a ChatMsgBean alongside the send result, so both must be handled
     * together.
     */
    interface View extends IView {
        // 发送信息成功
        void MsgSendSuccess(MsgRecordSendBean isSend, ChatMsgBean messageInfo);

        // 历史聊天记录成功回调
        void MsgRecordHistorySuccess(MsgRecordHistoryBean msgRecordHistoryBean);

        // 最新聊天历史记录成功回调
        void MsgRecordSuccess(MsgRecordBean msgRecordBean);
    }


}
