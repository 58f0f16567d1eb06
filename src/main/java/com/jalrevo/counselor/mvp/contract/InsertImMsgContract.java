/*
 * Sends a chat text message whose fields travel in a free-form map, and the View is told of
 * success without data.
 */
package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;

import java.util.HashMap;

/**
 * 插入聊天文本信息
 */

public interface InsertImMsgContract {

    interface Presenter {
        // 插入聊天文本信息
        void sendScaleMsg(HashMap<String, Object> params);
    }

    interface View extends IView {
        // 插入聊天文本信息返回
        void sendScaleMsgSuccess();
    }

}
