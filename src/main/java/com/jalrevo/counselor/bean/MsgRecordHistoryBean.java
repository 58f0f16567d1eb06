/*
 * Wraps one list of chat messages, MsgList, for a message-history result.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.util.List;

public class MsgRecordHistoryBean extends  BaseEntity {

    /**
     * MsgList is also public, so it can be read or replaced without these accessors.
     */
    public List<ChatMsgBean> getMsgList() {
        return MsgList;
    }

    public void setMsgList(List<ChatMsgBean> msgList) {
        MsgList = msgList;
    }

    /**
     * 聊天的内容记录
     */
    public List<ChatMsgBean> MsgList ;

}
