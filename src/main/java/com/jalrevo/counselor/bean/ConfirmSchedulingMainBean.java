package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.util.List;

/**
 * 确认排班计划
 */
public class ConfirmSchedulingMainBean extends BaseEntity {

    /**
     * data : {"ConfirmScheduling":[{"Title":"...","ConfirmSchedulingTimes":[{"Id":"1","StartTime":"09:00","EndTime":"10:00","Status":"0"}]}],"IsConfirm":"0"}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ConfirmSchedulingBean> ConfirmScheduling;
        /**
         * "0" while the plan can still be edited and confirmed; any other value is read-only.
         */
        private String IsConfirm;

        public List<ConfirmSchedulingBean> getConfirmScheduling() {
            return ConfirmScheduling;
        }

        public void setConfirmScheduling(List<ConfirmSchedulingBean> ConfirmScheduling) {
            this.ConfirmScheduling = ConfirmScheduling;
        }

        public String getIsConfirm() {
            return IsConfirm;
        }

        public void setIsConfirm(String IsConfirm) {
            this.IsConfirm = IsConfirm;
        }
    }
}
