/*
 * Response entity that only wraps a list of order rows. The getter returns the stored list, or
 * null if it was never set.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.util.List;

public class ConsultOrderBean extends BaseEntity {

    private List<ConsultOrderListBean> ConsultOrderList;

    public List<ConsultOrderListBean> getConsultOrderList() {
        return ConsultOrderList;
    }

    public void setConsultOrderList(List<ConsultOrderListBean> ConsultOrderList) {
        this.ConsultOrderList = ConsultOrderList;
    }

}
