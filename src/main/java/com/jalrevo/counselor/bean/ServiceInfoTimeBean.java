/*
 * Describes one time slot as six String fields, each bound to a same-named JSON key through
 * fastjson's @JSONField. The date, the start and end times and both status values stay text here,
 * and no parsing or checking is done in this class.
 */
package com.jalrevo.counselor.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ServiceInfoTimeBean {
    /**
     * Id is a String here, while SystemNoticeItemBean keeps its Id as an int.
     */
    @JSONField(name = "Id")
    private String Id;

    @JSONField(name = "DutyDate")
    private String DutyDate;

    @JSONField(name = "StartTime")
    private String StartTime;

    @JSONField(name = "EndTime")
    private String EndTime;

    /**
     * MyStatus is a String rather than a number or boolean, so any comparison against it has to be
     * a string comparison.
     */
    @JSONField(name = "MyStatus")
    private String MyStatus;

    /**
     * Kept as a String like MyStatus. Nothing in this class turns it into a boolean.
     */
    @JSONField(name = "CanBeModify")
    private String CanBeModify;

    public String getDutyDate() {
        return DutyDate;
    }

    public void setDutyDate(String dutyDate) {
        DutyDate = dutyDate;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getMyStatus() {
        return MyStatus;
    }

    public void setMyStatus(String myStatus) {
        MyStatus = myStatus;
    }

    public String getCanBeModify() {
        return CanBeModify;
    }

    public void setCanBeModify(String canBeModify) {
        CanBeModify = canBeModify;
    }
}
