/*
 * Holds a single list of RecodeListBean messages under MsgList. It extends BaseEntity and is
 * Serializable.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class TextConsultRecordBean extends BaseEntity implements Serializable {
    /**
     * The list stays null until it is set, so callers iterating it need a null check.
     */
    private List<RecodeListBean> MsgList;

    public List<RecodeListBean> getMsgList() {
        return MsgList;
    }

    public void setMsgList(List<RecodeListBean> msgList) {
        MsgList = msgList;
    }
}
