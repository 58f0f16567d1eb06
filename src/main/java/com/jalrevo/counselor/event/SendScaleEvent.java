package com.jalrevo.counselor.event;

import com.jalrevo.counselor.bean.ChatMsgBean;

/**
 * A scale picked for sending to a visitor: the scale a chat message carries. Written into the
 * message attachment by fastjson via the getters, so the keys are scaleId, name and url.
 */
public class SendScaleEvent extends ChatMsgBean.ScaleVoBean {
}
