package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.TextConsultRecordBean;

/**
 * 文字咨询记录
 */

public interface TextConsulRecordContract {

    /**
     * Removing an IM message is scoped by user phone, counselor phone and user terrace; success carries no data.
     */
    interface Presenter {
        // 文字咨询信息
        void TextConsulRecord(String phone);

        //       移除IM消息
        void removeTimMsg(String userPhone, String counselorPhone, String userTerrace);

    }

    interface View extends IView {
        // 文字咨询信息回调
        void getTextConsulRecordSuccess(TextConsultRecordBean textConsultRecordBean);

        // 移除IM消息成功
        void removeTimMsgSuccess();
    }


}
