/*
 * Login response entity holding one nested counselor profile with id, phone, name, icon, sex,
 * introduction, qualification and token, all as strings. The nested profile implements
 * Serializable itself, so it can be serialized apart from the LoginBean that carried it.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.io.Serializable;

public class LoginBean extends BaseEntity {

    /**
     * This type resolves to the nested LoginBean.CounselorInfoBean, not the top-level
     * CounselorInfoBean in the same package, because the member class shadows it inside this file.
     */
    private CounselorInfoBean CounselorInfo;

    public CounselorInfoBean getCounselorInfo() {
        return CounselorInfo;
    }

    public void setCounselorInfo(CounselorInfoBean CounselorInfo) {
        this.CounselorInfo = CounselorInfo;
    }

    /**
     * Being static, it needs no enclosing LoginBean instance. Outside code must name it
     * LoginBean.CounselorInfoBean, or import it, to avoid the empty top-level class of the same
     * name.
     */
    public static class CounselorInfoBean  implements Serializable{

        private String ConselorId;
        private String Phone;
        private String Name;
        private String Icon;
        private String Sex;
        private String Introduction;
        private String Qualification;
        private String Token;

        public String getConselorId() {
            return ConselorId;
        }

        public void setConselorId(String ConselorId) {
            this.ConselorId = ConselorId;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getIcon() {
            return Icon;
        }

        public void setIcon(String Icon) {
            this.Icon = Icon;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String Introduction) {
            this.Introduction = Introduction;
        }

        public String getQualification() {
            return Qualification;
        }

        public void setQualification(String Qualification) {
            this.Qualification = Qualification;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }
    }


}
