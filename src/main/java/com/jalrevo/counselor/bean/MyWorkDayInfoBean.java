/*
 * Models a work-day summary. A data object holds a work-day counter, an entry point to notices
 * with an unread flag, and a list of title and content rows. Each level is a plain nested static
 * class with getters and setters, so a result is read by walking getData, then getWorkDay,
 * getNoticeEntrance or getWorkDayInfos. Any of these may return null when the value was not set.
 * The nested classes do not implement Serializable.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.util.List;

public class MyWorkDayInfoBean extends BaseEntity {

    /**
     * data : {"WorkDay":{"Title":"我的上班数","Content":"0","Units":"天"},"NoticeEntrance":{"NoticeTypeId":4,"NoticeTitle":"系统通知","IsUnread":"1"},"WorkDayInfos":[{"Title":"文字订单咨询","Content":"4次/10元"},{"Title":"语音订单咨询","Content":"3次/10分钟7元"}]}
     */


    private DataBean data;


    /**
     * Returns null if data was never set, so callers must check before reaching the nested parts.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the three parts shown in the sample above. Each is set independently, so one may be
     * present while another is null.
     */
    public static class DataBean {
        /**
         * WorkDay : {"Title":"我的上班数","Content":"0","Units":"天"}
         * NoticeEntrance : {"NoticeTypeId":4,"NoticeTitle":"系统通知","IsUnread":"1"}
         * WorkDayInfos : [{"Title":"文字订单咨询","Content":"4次/10元"},{"Title":"语音订单咨询","Content":"3次/10分钟7元"}]
         */


        private WorkDayBean WorkDay;
        private NoticeEntranceBean NoticeEntrance;
        private List<WorkDayInfosBean> WorkDayInfos;

        public WorkDayBean getWorkDay() {
            return WorkDay;
        }

        public void setWorkDay(WorkDayBean WorkDay) {
            this.WorkDay = WorkDay;
        }

        public NoticeEntranceBean getNoticeEntrance() {
            return NoticeEntrance;
        }

        public void setNoticeEntrance(NoticeEntranceBean NoticeEntrance) {
            this.NoticeEntrance = NoticeEntrance;
        }

        public List<WorkDayInfosBean> getWorkDayInfos() {
            return WorkDayInfos;
        }

        public void setWorkDayInfos(List<WorkDayInfosBean> WorkDayInfos) {
            this.WorkDayInfos = WorkDayInfos;
        }

        /**
         * The value and its unit are separate Strings: in the sample, Content is "0" and Units
         * holds the unit. A display has to join them, and numeric use of Content needs parsing
         * first.
         */
        public static class WorkDayBean {
            /**
             * Title : 我的上班数
             * Content : 0
             * Units : 天
             */

            private String Title;
            private String Content;
            private String Units;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public String getUnits() {
                return Units;
            }

            public void setUnits(String Units) {
                this.Units = Units;
            }
        }

        /**
         * NoticeTypeId is an int (4 in the sample) while IsUnread is a String ("1" in the sample),
         * so the id compares as a number and the unread flag as text.
         */
        public static class NoticeEntranceBean {
            /**
             * NoticeTypeId : 4
             * NoticeTitle : 系统通知
             * IsUnread : 1
             */

            private int NoticeTypeId;
            private String NoticeTitle;
            private String IsUnread;

            public int getNoticeTypeId() {
                return NoticeTypeId;
            }

            public void setNoticeTypeId(int NoticeTypeId) {
                this.NoticeTypeId = NoticeTypeId;
            }

            public String getNoticeTitle() {
                return NoticeTitle;
            }

            public void setNoticeTitle(String NoticeTitle) {
                this.NoticeTitle = NoticeTitle;
            }

            public String getIsUnread() {
                return IsUnread;
            }

            public void setIsUnread(String IsUnread) {
                this.IsUnread = IsUnread;
            }
        }

        /**
         * Each row is only a title and a pre-formatted Content string, such as the sample's
         * count-and-price text. There are no separate numeric fields, so any count or price has to
         * be parsed out of that text.
         */
        public static class WorkDayInfosBean {
            /**
             * Title : 文字订单咨询
             * Content : 4次/10元
             */

            private String Title;
            private String Content;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }
        }
    }
}
