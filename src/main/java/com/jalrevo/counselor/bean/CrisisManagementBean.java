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

        public static class RecordsBean {

            private int ucId;
            private String title;
            private String ucNameStr;
            private String createTime;
            /**
             * 1 shows the warning icon.
             */
            private int riskAccessment;

            public int getUcId() {
                return ucId;
            }

            public void setUcId(int ucId) {
                this.ucId = ucId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUcNameStr() {
                return ucNameStr;
            }

            public void setUcNameStr(String ucNameStr) {
                this.ucNameStr = ucNameStr;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getRiskAccessment() {
                return riskAccessment;
            }

            public void setRiskAccessment(int riskAccessment) {
                this.riskAccessment = riskAccessment;
            }
        }
    }
}
