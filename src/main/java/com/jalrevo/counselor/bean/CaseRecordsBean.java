/*
 * A plain record of one case entry with a title, ids, a risk value, names and a creation time.
 * Unlike several sibling beans it does not extend BaseEntity, and it carries no state beyond its
 * own six fields.
 */
package com.jalrevo.counselor.bean;

public class CaseRecordsBean {

    private String title;
    private int ucId;
    private int riskAccessment;
    private String ucName;
    private String createTime;
    /**
     * Kept separately from ucName. Neither setter touches the other field, so both must be filled
     * if both are read.
     */
    private String ucNameStr;

    public String getUcNameStr() {
        return ucNameStr;
    }

    public void setUcNameStr(String ucNameStr) {
        this.ucNameStr = ucNameStr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUcId() {
        return ucId;
    }

    public void setUcId(int ucId) {
        this.ucId = ucId;
    }

    public int getRiskAccessment() {
        return riskAccessment;
    }

    public void setRiskAccessment(int riskAccessment) {
        this.riskAccessment = riskAccessment;
    }

    public String getUcName() {
        return ucName;
    }

    public void setUcName(String ucName) {
        this.ucName = ucName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
