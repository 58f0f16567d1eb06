/*
 * Wraps one page of case records under data.records; callers reach the list through
 * getData().getRecords().
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.util.List;

/**
 * 个案列表 (one page; active cases or drafts, per the request's ucStatus)
 */
public class UserCaseBasicBean extends BaseEntity {

    /**
     * data : {"records":[{"ucId":1,"title":"...","ucName":"...","ucNameStr":"...","createTime":"2021-01-01","riskAccessment":0}]}
     */

    private DataBean data;

    /**
     * Returns whatever was last set; null until a data object is set.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holder for the records array, each element kept as a CaseRecordsBean.
     */
    public static class DataBean {

        private List<CaseRecordsBean> records;

        public List<CaseRecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<CaseRecordsBean> records) {
            this.records = records;
        }
    }
}
