/*
 * Handles the chat screen's three server calls: paging through message history, fetching messages
 * for a conversation, and sending a message. Each call builds a map, serialises it to JSON with
 * fastjson and posts it as an application/json body, then routes the response to a matching view
 * callback. The history and fetch calls identify the conversation by partner, own phone and a
 * terrace code parsed as an integer; sending names a sender and a receiver instead. The only field
 * is the fixed page size used by the history call.
 */
package com.jalrevo.counselor.mvp.presenter;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.library.basemodule.mvp.BasePresenter;
import com.library.basemodule.net.RxHelper;
import com.jalrevo.counselor.api.AppHttpUtils;
import com.jalrevo.counselor.api.BaseObserver;
import com.jalrevo.counselor.bean.ChatMsgBean;
import com.jalrevo.counselor.bean.MsgRecordBean;
import com.jalrevo.counselor.bean.MsgRecordHistoryBean;
import com.jalrevo.counselor.bean.MsgRecordSendBean;
import com.jalrevo.counselor.mvp.contract.ChatContract;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChatPresenter extends BasePresenter<ChatContract.View> implements ChatContract.Presenter {

    public ChatPresenter(ChatContract.View view, Activity activity) {
        super(view, activity);
    }

    /**
     * Fixed number of records requested per history page; asking for page 3, for example, sends
     * PageIndex 3 with PageSize 20.
     */
    private final int PAGE_SIZE = 20;

    @Override
    public void MsgRecordHistory(int pageIndex,String partner,String selfPhone,String terrace){

        HashMap<String,Object> map = new HashMap();
        map.put("PageIndex",pageIndex);
        map.put("PageSize",PAGE_SIZE);
        map.put("Partner",partner);
        map.put("SelfPhone",selfPhone);
        // Integer.valueOf throws NumberFormatException, before any request is made, if terrace is
        // null or not a decimal integer.
        map.put("Terrace",Integer.valueOf(terrace));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),JSON.toJSONString(map));
        AppHttpUtils.getApiService().MsgRecordHistory(requestBody)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<MsgRecordHistoryBean>(activityRef.get(),pageIndex==1,true) {
                    @Override
                    public void onSuccess(MsgRecordHistoryBean Bean) {
                        getView().MsgRecordHistorySuccess(Bean);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // Failures here pass the request path as the third argument, as the fetch
                        // call does but the send call does not.
                        getView().loadFailure(errorCode, errorMsg,"svr/MsgRecordReq2");
                    }
                });
    }

    @Override
    public void MsgRecord(String partner,String selfPhone,String terrace){

        HashMap<String,Object> map = new HashMap();
        map.put("Partner",partner);
        map.put("SelfPhone",selfPhone);
        map.put("Terrace",Integer.valueOf(terrace));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),JSON.toJSONString(map));
        AppHttpUtils.getApiService().MsgRecord(requestBody)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<MsgRecordBean>(activityRef.get(),false,false) {
                    @Override
                    public void onSuccess(MsgRecordBean Bean) {
                        getView().MsgRecordSuccess(Bean);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().loadFailure(errorCode, errorMsg,"svr/RecvMsgReq2");
                    }
                });
    }

    @Override
    public void SendMsg(String message,String receiver,String sender,String terrace){
        HashMap<String,Object> map = new HashMap();
        map.put("Message",message);
        map.put("Receiver",receiver);
        map.put("Sender",sender);
        // Platform is always sent as 1. Terrace goes out as the raw string rather than the integer
        // the other two calls send.
        map.put("Platform",1);
        map.put("Terrace",terrace);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),JSON.toJSONString(map));
        AppHttpUtils.getApiService().MsgRecordSend(requestBody)
                .compose(RxHelper.ioMain())
                .subscribe(new BaseObserver<MsgRecordSendBean>(activityRef.get(),false,true) {
                    @Override
                    public void onSuccess(MsgRecordSendBean Bean) {
                        // The view receives a locally built message, holding the sent text with
                        // direction 2, alongside the server's reply; message is the method
                        // parameter captured by the observer.
                        ChatMsgBean chatMsgBean = new ChatMsgBean();
                        chatMsgBean.setDirection(2);
                        chatMsgBean.setMessage(message);
                        getView().MsgSendSuccess(Bean,chatMsgBean);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        getView().loadFailure(errorCode, errorMsg,"");
                    }
                });
    }
}
