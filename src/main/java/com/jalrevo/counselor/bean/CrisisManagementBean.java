package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.util.List;

/**
 * 危机管理列表 (one page of risk-flagged cases)
 */
public class CrisisManagementBean extends BaseEntity {

    /**
     * data : {"records":[{"ucId":1,"title":"...","ucNameStr":"...","createTime":"2021-01-01","riskAccessment":1}]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * A risk-flagged case: the fields of a case row.
         */
        public static class RecordsBean extends CaseRecordsBean {
        }
    }
}
