/*
 * Holds a list of WorkStatus options, each made of three String fields. Both the list and each
 * entry's fields are public and also have accessors, so they can be reached either way.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class WorkStatusBean extends BaseEntity{

    /**
     * Public as well as having getters and setters, so a direct write skips the setter.
     */
    public List<WorkStatus> WorkStatusList;

    public List<WorkStatus> getWorkStatusList() {
        return WorkStatusList;
    }

    public void setWorkStatusList(List<WorkStatus> workStatusList) {
        WorkStatusList = workStatusList;
    }

    /**
     * An option entry. Its field WorkStatus has the same name as the class, which Java allows
     * because a field name and a type name live in separate namespaces.
     */
    public static class WorkStatus  implements Serializable{
        /**
         * A String here, while IsSelected in RegisteredBeforeBean is an int.
         */
        public String IsSelected;
        public String WorkStatus;
        public String WorkStatusId;

        public String getWorkStatusId() {
            return WorkStatusId;
        }

        public void setWorkStatusId(String workStatusId) {
            WorkStatusId = workStatusId;
        }

        public String getWorkStatus() {
            return WorkStatus;
        }

        public void setWorkStatus(String workStatus) {
            WorkStatus = workStatus;
        }

        public String getIsSelected() {
            return IsSelected;
        }

        public void setIsSelected(String isSelected) {
            IsSelected = isSelected;
        }

    }

}
