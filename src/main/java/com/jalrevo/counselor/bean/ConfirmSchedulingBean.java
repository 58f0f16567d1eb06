/*
 * Models a titled list of scheduling time slots, each with an id, start time, end time and status,
 * all kept as strings. Every field carries a fastjson JSONField annotation naming its key with the
 * same capitalized spelling, so JSON keys map to these fields exactly as written.
 */
package com.jalrevo.counselor.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ConfirmSchedulingBean {

    /**
     * Without the explicit name, fastjson output would use the key derived from getTitle rather
     * than Title.
     */
    @JSONField(name = "Title")
    private String Title;
    @JSONField(name = "ConfirmSchedulingTimes")
    private List<ConfirmSchedulingTimesBean> ConfirmSchedulingTimes;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public List<ConfirmSchedulingTimesBean> getConfirmSchedulingTimes() {
        return ConfirmSchedulingTimes;
    }

    public void setConfirmSchedulingTimes(List<ConfirmSchedulingTimesBean> ConfirmSchedulingTimes) {
        this.ConfirmSchedulingTimes = ConfirmSchedulingTimes;
    }

    public static class ConfirmSchedulingTimesBean {

        @JSONField(name = "Id")
        private String Id;
        @JSONField(name = "StartTime")
        private String StartTime;
        @JSONField(name = "EndTime")
        private String EndTime;
        /**
         * Status is a String here, not an int, so comparisons must be done on text.
         */
        @JSONField(name = "Status")
        private String Status;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }
    }
}
