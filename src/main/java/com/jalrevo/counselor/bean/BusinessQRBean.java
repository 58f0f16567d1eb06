/*
 * Wraps a single data object that holds a URL, a full URL and a reseller name, each returned
 * unchanged by its getter.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

public class BusinessQRBean extends BaseEntity {

    /**
     * Null until set, so callers must check it before reading the nested strings.
     */
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * url and fullUrl are stored independently, and setting one never updates the other.
         */
        private String url;
        private String resellerName;
        private String fullUrl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getResellerName() {
            return resellerName;
        }

        public void setResellerName(String resellerName) {
            this.resellerName = resellerName;
        }

        public String getFullUrl() {
            return fullUrl;
        }

        public void setFullUrl(String fullUrl) {
            this.fullUrl = fullUrl;
        }
    }
}
