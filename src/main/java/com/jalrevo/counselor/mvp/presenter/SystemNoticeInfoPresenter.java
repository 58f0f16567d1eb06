/*
 * Presenter for the system notice list. It loads one page of notices of a given type, and it sends
 * a confirm value for a voice notice tied to a duty id and an order number. Paging is up to the
 * caller: each getSystemNoticeInfo call sends the type, page index and page size it is given, and
 * nothing here tracks which page was loaded last. Both calls use the observer form that also takes
 * the view and true. The confirm result reaches the view together with the order number that was
 * passed in.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.MessageNoticeInfoBean;
import com.jalrevo.counselor.mvp.contract.SystemNoticeInfoContract;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 系统通知信息<SystemNoticeInfo>
 */
public class SystemNoticeInfoPresenter extends BasePresenter<SystemNoticeInfoContract.View> implements SystemNoticeInfoContract.Presenter {

    public SystemNoticeInfoPresenter(SystemNoticeInfoContract.View view, Activity activity) {
        super(view, activity);
    }

    /**
     * 获取系统通知信息数据
     *
     * @param noticeTypeId 通知类型
     * @param pageIndex    页码
     * @param pageSize     每页条数
     */
    @Override
    public void getSystemNoticeInfo(int noticeTypeId, int pageIndex, int pageSize) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("NoticeTypeId", noticeTypeId);
        hashMap.put("PageIndex", pageIndex);
        hashMap.put("PageSize", pageSize);
        // For example, type 2, page 1 and size 20 give
        // {"NoticeTypeId":2,"PageIndex":1,"PageSize":20}, with the ints kept as JSON numbers. The
        // index base is not checked here.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(hashMap));
        AppHttpUtils.getApiService()
                .SystemNoticeInfo(body)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<MessageNoticeInfoBean>(activityRef.get(), getView(), true) {
                    @Override
                    public void onSuccess(MessageNoticeInfoBean bean) {
                        getView().SystemNoticeInfoSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Unlike every other call in this package, this failure passes the string
                        // "svr/AndroidSystemNoticeInfoReq" as the third argument instead of an
                        // empty string.
                        getView().loadFailure(code, msg, "svr/AndroidSystemNoticeInfoReq");
                    }
                });
    }

    /**
     * 语音政策处理通知
     *
     * @param dutyId
     * @param outTradeNo
     * @param isConfirm
     */
    @Override
    public void voiceNoticeConfirm(String dutyId, String outTradeNo, String isConfirm) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("DutyId", dutyId);
        // isConfirm is a String, not a boolean, so the JSON holds it as a quoted value exactly as
        // the caller passed it.
        hashMap.put("IsConfirm", isConfirm);
        hashMap.put("OutTradeNo", outTradeNo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(hashMap));
        AppHttpUtils.getApiService()
                .VoiceNoticeConfirm(body)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<BaseEntity>(activityRef.get(), getView(), true) {
                    @Override
                    public void onSuccess(BaseEntity bean) {
                        // Only the server's message text from getErrMsg reaches the view, not the
                        // entity itself, with the order that was confirmed.
                        getView().VoiceNoticeConfirmSuccess(bean.getErrMsg(), outTradeNo);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }
                });
    }
}
