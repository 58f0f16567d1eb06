/*
 * Holds one withdrawal summary: the amount and two reminder texts as Strings, plus a list of
 * Integer order ids. It is plain accessors with no logic.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.util.List;

public class WithDrawInfoBean extends BaseEntity {

    /**
     * The amount is kept as text, so summing or comparing amounts needs an explicit numeric parse
     * first.
     */
    private String WithDrawMoney;
    private String RemindTitle;
    private String RemindContent;
    /**
     * Boxed Integer elements, so a null entry is possible. Unboxing such an entry to int would
     * throw a NullPointerException.
     */
    private List<Integer> OrderIds;

    public String getWithDrawMoney() {
        return WithDrawMoney;
    }

    public void setWithDrawMoney(String withDrawMoney) {
        WithDrawMoney = withDrawMoney;
    }

    public String getRemindTitle() {
        return RemindTitle;
    }

    public void setRemindTitle(String remindTitle) {
        RemindTitle = remindTitle;
    }

    public String getRemindContent() {
        return RemindContent;
    }

    public void setRemindContent(String remindContent) {
        RemindContent = remindContent;
    }

    public List<Integer> getOrderIds() {
        return OrderIds;
    }

    public void setOrderIds(List<Integer> orderIds) {
        OrderIds = orderIds;
    }

}
