/*
 * Wraps one list of system notice items under the name data, passed through getData and setData by
 * reference with no checks.
 */
package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class MessageNoticeInfoBean extends BaseEntity implements Serializable {


    private List<SystemNoticeItemBean> data;

    public List<SystemNoticeItemBean> getData() {
        return data;
    }

    public void setData(List<SystemNoticeItemBean> data) {
        this.data = data;
    }
}
