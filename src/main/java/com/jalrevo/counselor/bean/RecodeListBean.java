/*
 * Describes one entry in a consultation list. It holds the user's id, nickname, image, phone, sex
 * and platform, the counselor's phone and status, the last message and its time, and duty ids. It
 * also holds remaining text and voice counts with their display text, color and font size. Fields
 * and accessors are interleaved rather than grouped, and each accessor reads or writes one field
 * with no checks.
 */
package com.jalrevo.counselor.bean;

import java.io.Serializable;
import java.util.List;

public class RecodeListBean implements Serializable {


    /**
     * 语音次数
     */
    private int VoiceCount;
    /**
     * 语音剩余分钟数
     */
    private String VoiceCountStr;
    /**
     * 语音咨询剩余剩余分钟数颜色
     */
    private String VoiceTypeColor;


    /**
     * RemainCountStr is declared just below. It is the text form kept alongside the int
     * RemainCount, and the two are set independently.
     */
    public String getRemainCountStr() {
        return RemainCountStr;
    }

    public void setRemainCountStr(String remainCountStr) {
        RemainCountStr = remainCountStr;
    }

    /**
     * 问咨询剩余剩余次数
     */
    private String RemainCountStr;

    /**
     * Has no note of its own; as a double it reads 0.0 until set.
     */
    private  double VoiceTypeFont;

    public String getVoiceTypeColor() {
        return VoiceTypeColor;
    }

    public void setVoiceTypeColor(String voiceTypeColor) {
        VoiceTypeColor = voiceTypeColor;
    }

    public double getVoiceTypeFont() {
        return VoiceTypeFont;
    }

    public void setVoiceTypeFont(double voiceTypeFont) {
        VoiceTypeFont = voiceTypeFont;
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
     * 语音咨询
     */
    private String VoiceTypeStr;
    public String getVoiceTypeStr() {
        return VoiceTypeStr;
    }

    public void setVoiceTypeStr(String voiceTypeStr) {
        VoiceTypeStr = voiceTypeStr;
    }


    /**
     * Declaring this constructor means the class has no no-arg constructor, so each new
     * RecodeListBean must pass all six values. For example, passing remainCount 3 sets RemainCount
     * to 3, while VoiceCount, userSexId and VoiceTypeFont stay 0 and every String not listed here
     * stays null.
     */
    public RecodeListBean(String counselorPhone, String userHeaderimage, String userNickname, String terraceId, String userTerrace, int remainCount) {
        CounselorPhone = counselorPhone;
        UserHeaderimage = userHeaderimage;
        UserNickname = userNickname;
        TerraceId = terraceId;
        UserTerrace = userTerrace;
        RemainCount = remainCount;
    }

    private String LastMsg;
    private String LastMsgTime;
    /**
     * Holds boxed Integers, so elements may be null, and unboxing a null element to int throws
     * NullPointerException.
     */
    private List<Integer> DutyIds;

    /**
     * 用户Id
     */
    private String userId;
    /**
     * 用户 性别
     */
    private int userSexId;

    /**
     * userId and userSexId start with a lower-case letter while the other fields start upper-case.
     * The accessors hide this, but code that binds by field name sees the different spellings.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserSexId() {
        return userSexId;
    }

    public void setUserSexId(int userSexId) {
        this.userSexId = userSexId;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public void setUserPhone(String userPhone) {
        UserPhone = userPhone;
    }

    /**
     * Not set by the constructor, unlike CounselorPhone, so it stays null until setUserPhone runs.
     */
    private String UserPhone;
    public String getCounselorPhone() {
        return CounselorPhone;
    }

    public void setCounselorPhone(String counselorPhone) {
        CounselorPhone = counselorPhone;
    }

    private String CounselorPhone;

    public String getUserHeaderimage() {
        return UserHeaderimage;
    }

    public void setUserHeaderimage(String userHeaderimage) {
        UserHeaderimage = userHeaderimage;
    }

    public String getUserNickname() {
        return UserNickname;
    }

    public void setUserNickname(String userNickname) {
        UserNickname = userNickname;
    }

    private String UserHeaderimage;
    private String UserNickname;

    public String getTerraceId() {
        return TerraceId;
    }

    public void setTerraceId(String terraceId) {
        TerraceId = terraceId;
    }

    public String getUserTerrace() {
        return UserTerrace;
    }

    public void setUserTerrace(String userTerrace) {
        UserTerrace = userTerrace;
    }

    private String TerraceId;
    private String UserTerrace;

    public String getCounselorStatus() {
        return CounselorStatus;
    }

    public void setCounselorStatus(String counselorStatus) {
        CounselorStatus = counselorStatus;
    }

    /**
     * Kept as a String with no note, so callers compare its text and must allow for null.
     */
    private String CounselorStatus;

    public int getRemainCount() {
        return RemainCount;
    }

    public void setRemainCount(int remainCount) {
        RemainCount = remainCount;
    }

    /**
     * 咨询剩余次数
     */
    private int RemainCount;


    public String getLastMsg() {
        return LastMsg;
    }

    public void setLastMsg(String lastMsg) {
        LastMsg = lastMsg;
    }

    /**
     * Kept as text, so any ordering of entries by time has to parse it first rather than compare
     * the strings.
     */
    public String getLastMsgTime() {
        return LastMsgTime;
    }

    public void setLastMsgTime(String lastMsgTime) {
        LastMsgTime = lastMsgTime;
    }

    public List<Integer> getDutyIds() {
        return DutyIds;
    }

    public void setDutyIds(List<Integer> dutyIds) {
        DutyIds = dutyIds;
    }
}
