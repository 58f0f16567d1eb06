/*
 * Holds the result of loading a consultation's message record: remaining text counts and voice
 * minutes as numbers and as display strings, a stop-taking-orders status, an extra remaining count
 * and the list of chat messages.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.util.List;

/**
 * Counts come in pairs, an int such as RemainCount and a String such as RemainCountStr. Each is
 * set by its own call, so nothing here keeps the text in step with the number.
 */
public class MsgRecordBean extends BaseEntity {
    /**
     * 剩余咨询次数
     */
    private int RemainCount;
    /**
     * 剩余 分钟数
     */
    private int VoiceCount;
    /**
     * 剩余咨询次数
     */
    private String RemainCountStr;
    /**
     * 剩余 分钟数
     */
    private String VoiceCountStr;
    /**
     * 停止接单状态
     */
    private String StatusCount;

    public String getRemainCountStr() {
        return RemainCountStr;
    }

    public void setRemainCountStr(String remainCountStr) {
        RemainCountStr = remainCountStr;
    }

    public int getVoiceCount() {
        return VoiceCount;
    }

    public void setVoiceCount(int voiceCount) {
        VoiceCount = voiceCount;
    }

    public String getVoiceCountStr() {
        return VoiceCountStr;
    }

    public void setVoiceCountStr(String voiceCountStr) {
        VoiceCountStr = voiceCountStr;
    }

    /**
     * Despite its name this is a String, so callers compare text, not a number, and must allow for
     * null.
     */
    public String getStatusCount() {
        return StatusCount;
    }

    public void setStatusCount(String statusCount) {
        StatusCount = statusCount;
    }

    /**
     * 咨询剩余次数
     */
    private int YumiliCount;

    public int getYumiliCount() {
        return YumiliCount;
    }

    public void setYumiliCount(int yumiliCount) {
        YumiliCount = yumiliCount;
    }

    /**
     * 咨询记录
     */
    private List<ChatMsgBean> MsgList;

    public int getRemainCount() {
        return RemainCount;
    }

    public void setRemainCount(int RemainCount) {
        this.RemainCount = RemainCount;
    }

    /**
     * Returns the stored list itself, not a copy, or null if no list was set.
     */
    public List<ChatMsgBean> getMsgList() {
        return MsgList;
    }

    public void setMsgList(List<ChatMsgBean> MsgList) {
        this.MsgList = MsgList;
    }

}
