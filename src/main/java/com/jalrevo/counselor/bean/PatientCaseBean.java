package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.util.List;

/**
 * 来访者详情列表. The request's listType picks which page is filled: 1 cases, 2 assessment
 * sessions, 3 order notices. The notice records keep their capitalized keys.
 */
public class PatientCaseBean extends BaseEntity {

    /**
     * data : {"userCasePage":{"records":[]},"systemNoticePage":{"records":[]},"sessionPage":{"records":[]}}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private UserCasePageBean userCasePage;
        private SystemNoticePageBean systemNoticePage;
        private SessionPageBean sessionPage;

        public UserCasePageBean getUserCasePage() {
            return userCasePage;
        }

        public void setUserCasePage(UserCasePageBean userCasePage) {
            this.userCasePage = userCasePage;
        }

        public SystemNoticePageBean getSystemNoticePage() {
            return systemNoticePage;
        }

        public void setSystemNoticePage(SystemNoticePageBean systemNoticePage) {
            this.systemNoticePage = systemNoticePage;
        }

        public SessionPageBean getSessionPage() {
            return sessionPage;
        }

        public void setSessionPage(SessionPageBean sessionPage) {
            this.sessionPage = sessionPage;
        }

        public static class UserCasePageBean {

            private List<CaseRecordsBean> records;

            public List<CaseRecordsBean> getRecords() {
                return records;
            }

            public void setRecords(List<CaseRecordsBean> records) {
                this.records = records;
            }
        }

        public static class SystemNoticePageBean {

            private List<SystemNoticeItemBean> records;

            public List<SystemNoticeItemBean> getRecords() {
                return records;
            }

            public void setRecords(List<SystemNoticeItemBean> records) {
                this.records = records;
            }
        }

        public static class SessionPageBean {

            private List<SessionRecordsBean> records;

            public List<SessionRecordsBean> getRecords() {
                return records;
            }

            public void setRecords(List<SessionRecordsBean> records) {
                this.records = records;
            }
        }
    }
}
