/*
 * Handles the work plan requests: the day's work info and the reservation info for a given working
 * time, the scheduling table for a given time, and submitting an edited list of service entries.
 * The first three each wrap one string in a JSON object, send it asynchronously and hand the typed
 * bean to a matching view callback. The last serializes a list of ServiceInfoBean objects and, on
 * success, reports only the response's error message text. A failure from any of the four calls
 * goes to the view's loadFailure with the code and message.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.library.basemodule.entity.BaseEntity;
import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.MyWorkDayInfoBean;
import com.jalrevo.counselor.bean.ReserveBean;
import com.jalrevo.counselor.bean.SchedulingTableBean;
import com.jalrevo.counselor.bean.ServiceInfoBean;
import com.jalrevo.counselor.mvp.contract.WorkPlanContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WorkPlanPresenter extends BasePresenter<WorkPlanContract.View> implements WorkPlanContract.Presenter {

    public WorkPlanPresenter(WorkPlanContract.View view, Activity activity) {
        super(view, activity);
    }

    @Override
    public void getMyWorkDayInfo(String workingTime) {
        // The time string is sent as is under WorkingTime. No format is checked here, so it must
        // already be in whatever form the server accepts.
        Map<String, Object> params = new HashMap<>();
        params.put("WorkingTime", workingTime);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(params));

        AppHttpUtils.getApiService()
                .MyWorkDayInfo(body)
                .compose(RxHelper.<MyWorkDayInfoBean>ioMain())
                .subscribe(new BaseObserver<MyWorkDayInfoBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(MyWorkDayInfoBean bean) {
                        getView().MyWorkDayInfoSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }

                });
    }

    @Override
    public void getReserveInfo(String workingTime) {
        // The body is the same as in getMyWorkDayInfo but goes to a different endpoint. Two calls
        // for one working time are therefore independent requests whose results can arrive in
        // either order.
        Map<String, Object> params = new HashMap<>();
        params.put("WorkingTime", workingTime);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(params));

        AppHttpUtils.getApiService()
                .ReserveInfo(body)
                .compose(RxHelper.<ReserveBean>ioMain())
                .subscribe(new BaseObserver<ReserveBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(ReserveBean bean) {
                        getView().ReserveInfoSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }

                });
    }

    @Override
    public void getSchedulingTable(String schedulingTableTime) {
        // The key here is SchedulingTableTime, not WorkingTime, even though the value is also a
        // single time string.
        Map<String, Object> params = new HashMap<>();
        params.put("SchedulingTableTime", schedulingTableTime);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(params));

        AppHttpUtils.getApiService()
                .SchedulingTable(body)
                .compose(RxHelper.<SchedulingTableBean>ioMain())
                .subscribe(new BaseObserver<SchedulingTableBean>(activityRef.get()) {
                    @Override
                    public void onSuccess(SchedulingTableBean bean) {
                        getView().SchedulingTableSuccess(bean);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }

                });
    }

    @Override
    public void modifyPublishDuty(List<ServiceInfoBean> list) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        // fastjson serializes each ServiceInfoBean through its public getters and fields into a
        // JSON array under ServiceInfo. An empty list sends "ServiceInfo":[].
        stringObjectMap.put("ServiceInfo", list);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(stringObjectMap));

        AppHttpUtils.getApiService()
                .modifyPublishDuty(body)
                .compose(RxHelper.<BaseEntity>ioMain())
                .subscribe(new BaseObserver<BaseEntity>(activityRef.get()) {
                    @Override
                    public void onSuccess(BaseEntity bean) {
                        // The view receives only the ErrMsg text from the response, not the bean
                        // itself.
                        getView().modifyPublishDutySuccess(bean.getErrMsg());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().loadFailure(code, msg, "");
                    }

                });
    }


}
