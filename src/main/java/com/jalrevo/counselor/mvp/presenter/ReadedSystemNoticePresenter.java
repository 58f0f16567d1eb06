/*
 * Marks a single notice as read on the server by its numeric id. On success the view gets back the
 * same id the caller passed in. Failures go to loadFailure with the server's code and message.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.mvp.contract.ReadedSystemNoticeContract;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 消息已读处理<ReadedSystemNotice>
 */
public class ReadedSystemNoticePresenter extends BasePresenter<ReadedSystemNoticeContract.View> implements ReadedSystemNoticeContract.Presenter {

    public ReadedSystemNoticePresenter(ReadedSystemNoticeContract.View view, Activity activity) {
        super(view, activity);
    }

    /**
     * 将消息标记为已读
     *
     * @param id
     */
    @Override
    public void readedSystemNotice(int id) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The int is boxed, so the body holds a JSON number: id 12 gives {"Id":12}, not a quoted
        // string.
        hashMap.put("Id", id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(hashMap));
        AppHttpUtils.getApiService()
                .ReadedSystemNotice(body)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<BaseEntity>(activityRef.get(), false, false) {
                    @Override
                    public void onSuccess(BaseEntity bean) {
                        // The entity is not read; the view is only told which notice was marked.
                        getView().readedSystemNoticeSuccess(id);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }
                });
    }
}
