/*
 * Carries the counts tied to a sent message: a push type, remaining text counts and voice minutes
 * as ints, an extra remaining count, and display titles for the counts as Strings.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

public class MsgRecordSendBean extends BaseEntity{

    /**
     * Has no note of its own. As an int it reads 0 when never set, so 0 cannot be told apart from
     * a missing value.
     */
    private int PushType;
    /**
     * 剩余咨询次数
     */
    private int RemainCount;

    /**
     * 咨询剩余次数
     */
    private int YumiliCount;

    /**
     * 剩余咨询次数标题
     */
    private String RemainCountStr;

    public String getRemainCountStr() {
        return RemainCountStr;
    }

    public void setRemainCountStr(String remainCountStr) {
        RemainCountStr = remainCountStr;
    }

    public int getPushType() {
        return PushType;
    }

    public void setPushType(int pushType) {
        PushType = pushType;
    }

    public int getRemainCount() {
        return RemainCount;
    }

    public void setRemainCount(int RemainCount) {
        this.RemainCount = RemainCount;
    }

    public int getYumiliCount() {
        return YumiliCount;
    }

    public void setYumiliCount(int yumiliCount) {
        YumiliCount = yumiliCount;
    }

    /**
     * 剩余 分钟数
     */
    private int VoiceCount;

    public int getVoiceCount() {
        return VoiceCount;
    }

    public void setVoiceCount(int voiceCount) {
        VoiceCount = voiceCount;
    }

    /**
     * VoiceCountStr is declared below its accessors; declaration order in the class does not
     * affect them.
     */
    public String getVoiceCountStr() {
        return VoiceCountStr;
    }

    public void setVoiceCountStr(String voiceCountStr) {
        VoiceCountStr = voiceCountStr;
    }

    /**
     * 剩余分钟数标题
     */
    private String VoiceCountStr;



}
