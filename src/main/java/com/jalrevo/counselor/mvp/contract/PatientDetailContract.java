package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.PatientCaseBean;
import com.jalrevo.counselor.bean.PatientDetailBean;

import java.util.HashMap;

/**
 * 用户信息接口
 */

public interface PatientDetailContract {

    /**
     * Details take a phone; the case list takes a params map.
     */
    interface Presenter {
        //用户详情接口
        void getPatientDetail(String phone);

        //用户个案列表
        void getPatientCaseList(HashMap<String, Object> params);
    }

    /**
     * patientCaseList lacks the Success suffix used by the other callbacks.
     */
    interface View extends IView {
        //用户详情接口回调
        void patientDetailSuccess(PatientDetailBean patientDetailBean);

        //用户个案列表回调
        void patientCaseList(PatientCaseBean patientCaseBean);
    }
}
