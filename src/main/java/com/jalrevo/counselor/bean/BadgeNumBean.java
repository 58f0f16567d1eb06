/*
 * Carries three counts as a response entity with plain accessors. FootCount is an int that reads 0
 * when unset, while the two status counts are strings that stay null when absent and must be
 * parsed before any arithmetic.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

public class BadgeNumBean extends BaseEntity {

    private int FootCount;
    private String NoticeStatusCount;
    private String StatusCount;

    public int getFootCount() {
        return FootCount;
    }

    public void setFootCount(int FootCount) {
        this.FootCount = FootCount;
    }

    public String getNoticeStatusCount() {
        return NoticeStatusCount;
    }

    public void setNoticeStatusCount(String NoticeStatusCount) {
        this.NoticeStatusCount = NoticeStatusCount;
    }

    public String getStatusCount() {
        return StatusCount;
    }

    public void setStatusCount(String StatusCount) {
        this.StatusCount = StatusCount;
    }
}
