/*
 * Holds a list of notice boxes, each giving a notice type id, title, image, count, time and
 * content. The list and every box are passed through plain accessors with no checks.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.util.List;

public class NoticeListBoxBean extends BaseEntity {


    private List<NoticeListBox> data;

    /**
     * Only NoticeTypeId is numeric. The count and time are Strings, so sorting or showing a badge
     * from them needs parsing, and each is null until set.
     */
    public static class NoticeListBox {
        /**
         * Same name and int type as NoticeTypeId in MyWorkDayInfoBean's NoticeEntranceBean, so
         * values from the two compare with a plain int comparison.
         */
        private int NoticeTypeId;
        private String NoticeTitle;
        private String NoticeImg;
        private String NoticeCount;
        private String NoticeTime;
        private String NoticeContent;

        public int getNoticeTypeId() {
            return NoticeTypeId;
        }

        public void setNoticeTypeId(int noticeTypeId) {
            NoticeTypeId = noticeTypeId;
        }

        public String getNoticeTitle() {
            return NoticeTitle;
        }

        public void setNoticeTitle(String noticeTitle) {
            NoticeTitle = noticeTitle;
        }

        public String getNoticeImg() {
            return NoticeImg;
        }

        public void setNoticeImg(String noticeImg) {
            NoticeImg = noticeImg;
        }

        public String getNoticeCount() {
            return NoticeCount;
        }

        public void setNoticeCount(String noticeCount) {
            NoticeCount = noticeCount;
        }

        public String getNoticeTime() {
            return NoticeTime;
        }

        public void setNoticeTime(String noticeTime) {
            NoticeTime = noticeTime;
        }

        public String getNoticeContent() {
            return NoticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            NoticeContent = noticeContent;
        }
    }

    /**
     * Returns the stored list itself, not a copy, or null if no data was set.
     */
    public List<NoticeListBox> getData() {
        return data;
    }

    public void setData(List<NoticeListBox> data) {
        this.data = data;
    }
}
