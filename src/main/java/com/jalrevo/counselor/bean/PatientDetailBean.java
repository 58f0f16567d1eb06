package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

/**
 * 来访者基本信息
 */
public class PatientDetailBean extends BaseEntity {

    /**
     * data : {"headerImage":"","name":"张三","age":"25","sex":"1","phone":"13800000000","contactName":"李四","contactPhone":"13900000000"}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String headerImage;
        private String name;
        /**
         * Text, possibly empty; the detail screen expects it non-null.
         */
        private String age;
        /**
         * "1" male, "2" female.
         */
        private String sex;
        private String phone;
        private String contactName;
        private String contactPhone;

        public String getHeaderImage() {
            return headerImage;
        }

        public void setHeaderImage(String headerImage) {
            this.headerImage = headerImage;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }
    }
}
