/*
 * Confirms or amends a counselor's scheduled duties with the server. getConfirmScheduling posts a
 * list of duty ids and gives the view a ConfirmSchedulingMainBean. ModifyConfirmScheduling posts
 * edited scheduling entries with a reason and gives the view only the server's message text. Both
 * wrap their arguments in a map, serialise it to JSON with fastjson and send it as an
 * application/json body; failures reach loadFailure.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.ConfirmSchedulingBean;
import com.jalrevo.counselor.bean.ConfirmSchedulingMainBean;
import com.jalrevo.counselor.mvp.contract.ConfirmSchedulingContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ConfirmSchedulingPresenter extends BasePresenter<ConfirmSchedulingContract.View> implements ConfirmSchedulingContract.Presenter {

    public ConfirmSchedulingPresenter(ConfirmSchedulingContract.View view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void getConfirmScheduling(ArrayList<Integer> DutyIds) {
        HashMap<String, Object> params = new HashMap<>();
        // The list is serialised as a JSON array under DutyIds, so ids 3 and 7 produce
        // {"DutyIds":[3,7]}, and an empty list yields an empty array.
        params.put("DutyIds", DutyIds);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(params));
        AppHttpUtils.getApiService().ConfirmScheduling(requestBody)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<ConfirmSchedulingMainBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(ConfirmSchedulingMainBean bean) {

                        getView().ConfirmSchedulingSuccess(bean);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().loadFailure(errorCode, errorMsg,"");
                    }
                });
    }

    @Override
    public void ModifyConfirmScheduling(List<ConfirmSchedulingBean> ConfirmScheduling, String ModifyReason) {
        HashMap<String, Object> params = new HashMap<>();
        // fastjson serialises each ConfirmSchedulingBean from its getters, so those getters decide
        // which fields reach the server.
        params.put("ConfirmScheduling", ConfirmScheduling);
        params.put("ModifyReason", ModifyReason);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(params));
        AppHttpUtils.getApiService().ModifyConfirmScheduling(requestBody)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<BaseEntity>(activityRef.get()) {
                    @Override
                    public void onSuccess(BaseEntity bean) {
                        // Only getErrMsg() of the response reaches the view, so the success path
                        // carries the server's message and no other data.
                        getView().ModifyConfirmSchedulingSuccess(bean.getErrMsg());
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().loadFailure(errorCode, errorMsg,"");
                    }
                });
    }
}
