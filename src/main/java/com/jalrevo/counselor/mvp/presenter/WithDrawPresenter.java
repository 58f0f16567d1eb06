/*
 * Wraps three withdrawal calls: loading the information used before a withdrawal, paging through
 * withdrawal records, and submitting a withdrawal for a list of order ids. Each call builds a JSON
 * body from a map and is sent asynchronously through the shared API service. Every success
 * callback forwards the response bean to its own view method, and every failure goes to the view's
 * loadFailure with the code and message. The class declares no fields of its own, so the view
 * decides when, and in what order, the calls are made.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.WithDrawInfoBean;
import com.jalrevo.counselor.bean.WithDrawRecordBean;
import com.jalrevo.counselor.mvp.contract.WithDrawContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WithDrawPresenter extends BasePresenter<WithDrawContract.View> implements WithDrawContract.Presenter {


    public WithDrawPresenter(WithDrawContract.View view, Activity activity) {
        super(view, activity);

    }

    @Override
    public void WithdrawDepositInfo(String phone, String terraceId) {

        // Both identifiers are Strings and are therefore sent quoted: terraceId "3" becomes
        // "TerraceId":"3", not a JSON number.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("Phone", phone);
        stringObjectMap.put("TerraceId", terraceId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(stringObjectMap));

        AppHttpUtils.getApiService()
                .WithdrawDepositBefore(body)
                .compose(RxHelper.<WithDrawInfoBean>ioMain())
                .subscribe(new BaseObserver<WithDrawInfoBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(WithDrawInfoBean bean) {
                        getView().WithdrawDepositInfoSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }

                });
    }

    @Override
    public void WithdrawRecord(String phone, String date, int pageIndex, int pageSize) {

        // PageIndex and PageSize are ints, so they serialize as JSON numbers. For example,
        // pageIndex 2 and pageSize 10 give "PageIndex":2,"PageSize":10 next to the string Phone
        // and Date. Nothing here checks their range.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("Phone", phone);
        stringObjectMap.put("Date", date);
        stringObjectMap.put("PageIndex", pageIndex);
        stringObjectMap.put("PageSize", pageSize);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(stringObjectMap));

        AppHttpUtils.getApiService()
                .WithdrawalRecord(body)
                .compose(RxHelper.<WithDrawRecordBean>ioMain())
                .subscribe(new BaseObserver<WithDrawRecordBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(WithDrawRecordBean bean) {
                        getView().withdrawRecordSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }

                });
    }

    @Override
    public void WithdrawDeposit(String phone, String terraceId, List<Integer> orderIds) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("Phone", phone);
        stringObjectMap.put("TerraceId", terraceId);
        // The list serializes as a JSON array, so order ids 5 and 8 become "OrderIds":[5,8]. An
        // empty list is sent as [], and a null list drops the key entirely.
        stringObjectMap.put("OrderIds", orderIds);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(stringObjectMap));

        AppHttpUtils.getApiService()
                .WithdrawDeposit(body)
                .compose(RxHelper.<BaseEntity>ioMain())
                .subscribe(new BaseObserver<BaseEntity>(activityRef.get()) {
                    @Override
                    public void onSuccess(BaseEntity bean) {
                        // Here the whole BaseEntity is handed to the view, unlike callbacks that
                        // report success with no data.
                        getView().WithdrawDepositSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }

                });
    }


}
