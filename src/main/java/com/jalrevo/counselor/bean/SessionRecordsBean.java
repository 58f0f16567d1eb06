package com.jalrevo.counselor.bean;

/**
 * One assessment session (测评报告) row; plain holder, not a BaseEntity subclass.
 */
public class SessionRecordsBean {

    /**
     * Kept as text: it is only appended to the report page address.
     */
    private String sessionId;
    private String title;
    private String createTime;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
