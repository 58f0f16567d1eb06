/*
 * Holds the fields of one system notice: the title, content, button text and colour, several
 * identifiers and status strings, an int response flag, and a RecodeListBean under NoticeParam. It
 * implements Serializable, so it can be passed through Java serialization. There are only
 * accessors, with no logic.
 */
package com.jalrevo.counselor.bean;

import java.io.Serializable;

public class SystemNoticeItemBean implements Serializable {

    private String BtnBgColor;
    private String BtnTitle;
    private String Content;
    private String DutyId;
    /**
     * Id is an int, while DutyId and OutTradeNo are Strings, so these identifiers cannot be
     * compared with each other directly.
     */
    private int Id;
    /**
     * An int flag whose value is passed through unchanged. This class gives its values no meaning.
     */
    private int IsResponed;
    private String NoticeTitle;
    private String OutTradeNo;
    private String Status;
    /**
     * Java serialization of this bean with a non-null NoticeParam succeeds only if RecodeListBean
     * is itself Serializable. Otherwise writeObject throws NotSerializableException.
     */
    private RecodeListBean NoticeParam;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getNoticeTitle() {
        return NoticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        NoticeTitle = noticeTitle;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getIsResponed() {
        return IsResponed;
    }

    public void setIsResponed(int isResponed) {
        IsResponed = isResponed;
    }

    public String getBtnBgColor() {
        return BtnBgColor;
    }

    public void setBtnBgColor(String btnBgColor) {
        BtnBgColor = btnBgColor;
    }

    public String getBtnTitle() {
        return BtnTitle;
    }

    public void setBtnTitle(String btnTitle) {
        BtnTitle = btnTitle;
    }

    public String getDutyId() {
        return DutyId;
    }

    public void setDutyId(String dutyId) {
        DutyId = dutyId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getOutTradeNo() {
        return OutTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        OutTradeNo = outTradeNo;
    }

    public RecodeListBean getNoticeParam() {
        return NoticeParam;
    }

    public void setNoticeParam(RecodeListBean noticeParam) {
        NoticeParam = noticeParam;
    }
}
