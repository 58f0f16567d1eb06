package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.util.List;

/**
 * 创建个案可选订单
 */
public class SelectOrderBean extends BaseEntity {

    /**
     * data : [{"orderId":"1","userPhone":"13800000000","consult":"文字咨询","consultStatus":"已完成","colour":"#3896F3","priceStr":"¥10","userNameStr":"来访者：张三","beginConsultTime":"2021-01-01 10:00"}]
     */

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as text: it is only appended to the new-case page address.
         */
        private String orderId;
        private String userPhone;
        private String consult;
        private String consultStatus;
        /**
         * A colour Color.parseColor accepts, such as "#3896F3".
         */
        private String colour;
        private String priceStr;
        private String userNameStr;
        private String beginConsultTime;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getConsult() {
            return consult;
        }

        public void setConsult(String consult) {
            this.consult = consult;
        }

        public String getConsultStatus() {
            return consultStatus;
        }

        public void setConsultStatus(String consultStatus) {
            this.consultStatus = consultStatus;
        }

        public String getColour() {
            return colour;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public void setPriceStr(String priceStr) {
            this.priceStr = priceStr;
        }

        public String getUserNameStr() {
            return userNameStr;
        }

        public void setUserNameStr(String userNameStr) {
            this.userNameStr = userNameStr;
        }

        public String getBeginConsultTime() {
            return beginConsultTime;
        }

        public void setBeginConsultTime(String beginConsultTime) {
            this.beginConsultTime = beginConsultTime;
        }
    }
}
