package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.util.List;

/**
 * 个案可见范围
 */
public class CaseVisibilityBean extends BaseEntity {

    /**
     * data : [{"title":"仅自己可见","desc":"只有自己能查看该个案","isSelected":1,"value":1}]
     */

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String desc;
        /**
         * 1 marks the option currently in force; anything else is unselected.
         */
        private int isSelected;
        /**
         * Sent back as the new visibility state when the option is chosen.
         */
        private int value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
