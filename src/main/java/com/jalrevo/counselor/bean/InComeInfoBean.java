/*
 * Response entity that pairs a total income string with a list of per-type income entries. The
 * fields are public, so they can be read or replaced without the accessors.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.util.List;

public class InComeInfoBean extends BaseEntity {

    public String AllIncome;
    public List<ConsultIncomeInfoBean> ConsultIncomeInfo;

    public String getAllIncome() {
        return AllIncome;
    }

    public void setAllIncome(String AllIncome) {
        this.AllIncome = AllIncome;
    }

    public List<ConsultIncomeInfoBean> getConsultIncomeInfo() {
        return ConsultIncomeInfo;
    }

    public void setConsultIncomeInfo(List<ConsultIncomeInfoBean> ConsultIncomeInfo) {
        this.ConsultIncomeInfo = ConsultIncomeInfo;
    }
}
