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
     * registered takes form fields as a map plus a token and the files to upload; authentication
     * needs the id number and token.
     */
    interface Presenter {
        // 注册前获取用户信息
        void registeredBeforeInfo(String mobileNo);

        // 注册
        void registered(HashMap<String, Object> params, String token, List<File> files);

        // 平台认证
        void terraceAuthentication(String counselorId, String idNum, String token);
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
