package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.util.List;

/**
 * 排班日历标记 for one month. Every entry is a yyyy-MM-dd date.
 */
public class SchedulingTableBean extends BaseEntity {

    /**
     * data : {"WorkTimeList":["2021-01-04"],"AppointmentTimeList":["2021-01-05"]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Days with published duty.
         */
        private List<String> WorkTimeList;
        /**
         * Days with bookings.
         */
        private List<String> AppointmentTimeList;

        public List<String> getWorkTimeList() {
            return WorkTimeList;
        }

        public void setWorkTimeList(List<String> WorkTimeList) {
            this.WorkTimeList = WorkTimeList;
        }

        public List<String> getAppointmentTimeList() {
            return AppointmentTimeList;
        }

        public void setAppointmentTimeList(List<String> AppointmentTimeList) {
            this.AppointmentTimeList = AppointmentTimeList;
        }
    }
}
