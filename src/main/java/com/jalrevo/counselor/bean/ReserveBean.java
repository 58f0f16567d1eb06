/*
 * Wraps a single DataBean, which pairs a ServiceUserBean (a title plus a list of
 * ServiceUserInfoBean) with a list of ServiceInfoBean. It is all getters and setters. Unlike most
 * beans here, neither this class nor its nested classes implement Serializable.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.util.List;

public class ReserveBean extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The container under data. Its ServiceUser holds a single object, while ServiceInfo holds a
     * list.
     */
    public static class DataBean {

        private ServiceUserBean ServiceUser;
        private List<ServiceInfoBean> ServiceInfo;

        public ServiceUserBean getServiceUser() {
            return ServiceUser;
        }

        public void setServiceUser(ServiceUserBean serviceUser) {
            ServiceUser = serviceUser;
        }

        public List<ServiceInfoBean> getServiceInfo() {
            return ServiceInfo;
        }

        public void setServiceInfo(List<ServiceInfoBean> serviceInfo) {
            ServiceInfo = serviceInfo;
        }

        /**
         * Groups a title with a list of ServiceUserInfoBean records. Both fields stay null until
         * they are set.
         */
        public static class ServiceUserBean {

            private String Title;
            private List<ServiceUserInfoBean> ServiceUserInfo;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public List<ServiceUserInfoBean> getServiceUserInfo() {
                return ServiceUserInfo;
            }

            public void setServiceUserInfo(List<ServiceUserInfoBean> serviceUserInfo) {
                ServiceUserInfo = serviceUserInfo;
            }
        }
    }
}
