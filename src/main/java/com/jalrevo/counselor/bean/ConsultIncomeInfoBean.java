/*
 * Describes income for one consult type with three positioned sub-entries, each holding a title,
 * content and type id. Both classes are Serializable and expose public fields next to their
 * getters and setters, so code can write the fields directly and bypass the setters.
 */
package com.jalrevo.counselor.bean;

import java.io.Serializable;

public class ConsultIncomeInfoBean implements Serializable {

    public String ConsultType;
    /**
     * Java serialization of this object works because ConsultTypeInfo also implements
     * Serializable. A non-serializable type in these fields, when non-null, would throw
     * NotSerializableException.
     */
    public ConsultTypeInfo CenterObj;
    public ConsultTypeInfo LeftBottomObj;
    public ConsultTypeInfo RightBottomObj;

    public String getConsultType() {
        return ConsultType;
    }

    public void setConsultType(String ConsultType) {
        this.ConsultType = ConsultType;
    }

    public ConsultTypeInfo getCenterObj() {
        return CenterObj;
    }

    public void setCenterObj(ConsultTypeInfo CenterObj) {
        this.CenterObj = CenterObj;
    }

    public ConsultTypeInfo getLeftBottomObj() {
        return LeftBottomObj;
    }

    public void setLeftBottomObj(ConsultTypeInfo LeftBottomObj) {
        this.LeftBottomObj = LeftBottomObj;
    }

    public ConsultTypeInfo getRightBottomObj() {
        return RightBottomObj;
    }

    public void setRightBottomObj(ConsultTypeInfo RightBottomObj) {
        this.RightBottomObj = RightBottomObj;
    }

    public static class ConsultTypeInfo implements Serializable {

        public String Title;
        public String Content;
        public String TypeId;

        public String getTypeId() {
            return TypeId;
        }

        /**
         * Assigns without this., which works because the parameter is named typeId and so does not
         * shadow the TypeId field.
         */
        public void setTypeId(String typeId) {
            TypeId = typeId;
        }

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
    }
}
