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
     * All three calls share the partner phone, own phone and terrace; only MsgRecordHistory takes a
     * page.
     */
    interface Presenter {
        // 发送信息
        void SendMsg(String message, String receiver, String sender, String terrace);

        // 历史聊天记录
        void MsgRecordHistory(int pageIndex, String partner, String selfPhone, String terrace);

        // 最新聊天历史记录
        void MsgRecord(String partner, String selfPhone, String terrace);
    }

    /**
     * MsgSendSuccess receives a ChatMsgBean alongside the send result, so both must be handled
     * together.
     */
    interface View extends IView {
        // 发送信息成功
        void MsgSendSuccess(MsgRecordSendBean result, ChatMsgBean chatMsgBean);

        // 历史聊天记录成功回调
        void MsgRecordHistorySuccess(MsgRecordHistoryBean msgRecordHistoryBean);

        // 最新聊天历史记录成功回调
        void MsgRecordSuccess(MsgRecordBean msgRecordBean);
    }


}
