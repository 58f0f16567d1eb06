package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.RegisteredBeforeBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 注册
 */

public interface RegisteredContract {

    /**
     * registered takes form fields as a map plus a phone and the files to upload; authentication
     * needs the terrace id and reseller id.
     */
    interface Presenter {
        // 注册前获取用户信息
        void registeredBeforeInfo(String mobileNo);

        // 注册
        void registered(HashMap<String, Object> params, String phone, List<File> files);

        // 平台认证
        void terraceAuthentication(String phone, String terraceId, String resellerId);
    }

    /**
     * Registration and authentication success both return the bare BaseEntity.
     */
    interface View extends IView {
        // 注册前获取用户信息成功回调
        void registeredInfoSuccess(RegisteredBeforeBean registeredBeforeBean);

        // 注册
        void registeredSuccess(BaseEntity baseEntity);

        // 平台认证
        void terraceAuthenticationSuccess(BaseEntity baseEntity);
    }

}
