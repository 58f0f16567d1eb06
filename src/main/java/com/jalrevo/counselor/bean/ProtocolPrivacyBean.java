package com.jalrevo.counselor.bean;

import com.library.basemodule.entity.BaseEntity;

/**
 * 注册协议与隐私政策. Each field holds the text (or a page address) as the server sends it.
 */
public class ProtocolPrivacyBean extends BaseEntity {

    private String Protocol;
    private String Privacy;

    public String getProtocol() {
        return Protocol;
    }

    public void setProtocol(String Protocol) {
        this.Protocol = Protocol;
    }

    public String getPrivacy() {
        return Privacy;
    }

    public void setPrivacy(String Privacy) {
        this.Privacy = Privacy;
    }
}
