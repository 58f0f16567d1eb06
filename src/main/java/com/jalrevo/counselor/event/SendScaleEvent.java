package com.jalrevo.counselor.event;

/**
 * A scale picked for sending to a visitor. Written into the message attachment by fastjson via
 * the getters, so the keys are scaleId, name and url (as in ChatMsgBean.ScaleVoBean).
 */
public class SendScaleEvent {

    private String scaleId;
    private String name;
    /**
     * Cover image of the scale.
     */
    private String url;

    public String getScaleId() {
        return scaleId;
    }

    public void setScaleId(String scaleId) {
        this.scaleId = scaleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
