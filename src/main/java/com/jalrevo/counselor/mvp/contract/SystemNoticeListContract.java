/*
 * Fetches the system notice list with no arguments or paging and passes the resulting
 * NoticeListBoxBean to the View.
 */
package com.jalrevo.counselor.mvp.contract;

import com.library.basemodule.mvp.IView;
import com.jalrevo.counselor.bean.NoticeListBoxBean;

/**
 * 系统公告列表
 */

public interface SystemNoticeListContract {

    interface Presenter {
        // 系统公告列表
        void getSystemNoticeList();
    }

    interface View extends IView {
        // 系统公告列表成功返回
        void SystemNoticeListSuccess(NoticeListBoxBean noticeListBoxBean);
    }

}
