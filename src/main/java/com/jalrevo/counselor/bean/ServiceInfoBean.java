/*
 * Holds a title and a list of ServiceInfoTimeBean slots, with each field tied to a fastjson key by
 * @JSONField.
 */
package com.jalrevo.counselor.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ServiceInfoBean {
    /**
     * The explicit name pins the JSON key to "Title" whatever the getter naming would otherwise
     * give, so renaming the Java field does not change the wire format.
     */
    @JSONField(name = "Title")
    private String Title;

    @JSONField(name = "ServiceInfoTime")
    private List<ServiceInfoTimeBean> ServiceInfoTime;

    public List<ServiceInfoTimeBean> getServiceInfoTime() {
        return ServiceInfoTime;
    }

    public void setServiceInfoTime(List<ServiceInfoTimeBean> serviceInfoTime) {
        ServiceInfoTime = serviceInfoTime;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
