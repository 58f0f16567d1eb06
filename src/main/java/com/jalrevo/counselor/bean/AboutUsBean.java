package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.util.List;

public class AboutUsBean extends BaseEntity {

    private String Annotation;
    private String Copyright;
    private String CopyrightNum;
    /**
     * Null until set. The setter stores the caller's list reference, so later edits to that list
     * show through here.
     */
    private List<AboutUsContentBean> AboutUsContent;
    private String QRCode;

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public String getAnnotation() {
        return Annotation;
    }

    public void setAnnotation(String Annotation) {
        this.Annotation = Annotation;
    }

    public String getCopyright() {
        return Copyright;
    }

    public void setCopyright(String Copyright) {
        this.Copyright = Copyright;
    }

    public String getCopyrightNum() {
        return CopyrightNum;
    }

    public void setCopyrightNum(String CopyrightNum) {
        this.CopyrightNum = CopyrightNum;
    }

    public List<AboutUsContentBean> getAboutUsContent() {
        return AboutUsContent;
    }

    public void setAboutUsContent(List<AboutUsContentBean> AboutUsContent) {
        this.AboutUsContent = AboutUsContent;
    }

    /**
     * One block of the about page. Being static, it can be built or parsed without an AboutUsBean
     * instance.
     */
    public static class AboutUsContentBean {

        private String Title;
        private String Content;
        private String ContentColor;
        /**
         * A primitive double, so a block with no size value reads 0.0 rather than null.
         */
        private double ContentSize;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getContentColor() {
            return ContentColor;
        }

        public void setContentColor(String ContentColor) {
            this.ContentColor = ContentColor;
        }

        public double getContentSize() {
            return ContentSize;
        }

        public void setContentSize(double ContentSize) {
            this.ContentSize = ContentSize;
        }
    }
}
