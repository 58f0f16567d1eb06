package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.CounselorInfoBean;
import com.jalrevo.counselor.bean.LabelItemBean;

import java.io.File;
import java.util.List;

/**
 * 咨询师信息修改
 */

public interface CounselorInfoContract {

    /**
     * Every profile field goes in one call; three fields are LabelItemBean lists and the avatar is
     * a File.
     */
    interface Presenter {
        // 个人信息修改
        void CounselorInfo(String counselorId, String nickName, int gender, String birthday
                , String idNum, List<LabelItemBean> otherFlow, List<LabelItemBean> genreFlow, String education, String school, String major
                , String graduationTime, String beginWorkTime, String intro, String area, String address, String email, List<LabelItemBean> certificateIdNum
                , File avatar);
    }

    /**
     * Success returns a CounselorInfoBean.
     */
    interface View extends IView {
        // 咨询师信息修改成功回调
        void CounselorInfoSuccess(CounselorInfoBean counselorInfoBean);
    }

}
