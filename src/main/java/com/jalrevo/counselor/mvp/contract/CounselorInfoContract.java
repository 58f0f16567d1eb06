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
     * Every profile field goes in one call; three fields are LabelItemBean lists and the head image is
     * a File.
     */
    interface Presenter {
        // 个人信息修改
        void CounselorInfo(String Phone, String Name, int Sex, String Qualification
                , String Introduction, List<LabelItemBean> SkilledFieldList, List<LabelItemBean> RegionList, String IsTerrace, String brithday, String address
                , String addressIdStr, String offlinePrice, String voicePrice, String offlineAddress, String offlineAddressIdStr, String offlineDetailAddress, List<LabelItemBean> ModeList
                , File headImg);
    }

    /**
     * Success returns a CounselorInfoBean.
     */
    interface View extends IView {
        // 咨询师信息修改成功回调
        void CounselorInfoSuccess(CounselorInfoBean counselorInfoBean);
    }

}
