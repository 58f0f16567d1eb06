/*
 * Loads a page of consultation orders for the view. The phone, status, page position, page size
 * and time filter are packed into a map, serialised to JSON and posted to ConsultOrderInfo. The
 * parsed ConsultOrderBean goes to OrderDetailSuccess, and failures go to loadFailure.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.ConsultOrderBean;
import com.jalrevo.counselor.mvp.contract.ConsultOrderContract;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ConsultOrderPresenter extends BasePresenter<ConsultOrderContract.View> implements ConsultOrderContract.Presenter{

    public ConsultOrderPresenter(ConsultOrderContract.View view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void getOrderDetail(String phone,int Status,int PageIndex,int PageSize,String Time){
        HashMap<String,Object> map = new HashMap<>();
        // The value passed as phone is sent under the key Phone; no ConsultantId field
        // appears in the body.
        map.put("Phone",phone);
        // Status, PageIndex and PageSize go out as JSON numbers and Time as a string, so
        // requesting page 2 with 10 per page sends "PageIndex":2,"PageSize":10.
        map.put("Status",Status);
        map.put("PageIndex",PageIndex);
        map.put("PageSize",PageSize);
        map.put("Time",Time);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),JSON.toJSONString(map));
        AppHttpUtils.getApiService().ConsultOrderInfo(requestBody)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<ConsultOrderBean>(activityRef.get(),getView(),true) {
                    @Override
                    public void onSuccess(ConsultOrderBean bean) {
                        getView().OrderDetailSuccess(bean);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().loadFailure(errorCode, errorMsg,"");
                    }
                });
    }
}
