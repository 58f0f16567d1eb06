/*
 * Sends user feedback to the server. The content and contact strings are put into a map,
 * serialised to JSON with fastjson and posted. The server's entity goes to FeedBackSuccess, and
 * errors go to loadFailure.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.mvp.contract.FeedBackContract;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {

    public FeedBackPresenter(FeedBackContract.View view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void FeedBack(String FeedbackContent,String FeedbackContact){

        HashMap<String,Object> map = new HashMap();
        // Both values are sent with no length or emptiness check. fastjson leaves out map entries
        // whose value is null, so a null contact produces a body without FeedbackContact.
        map.put("FeedbackContent",FeedbackContent);
        map.put("FeedbackContact",FeedbackContact);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),JSON.toJSONString(map));
        AppHttpUtils.getApiService().feedback(requestBody)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<BaseEntity>(activityRef.get()) {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        getView().FeedBackSuccess(baseEntity);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().loadFailure(errorCode, errorMsg,"");
                    }
                });
    }
}
