/*
 * Declares the counselor app's server endpoints as a Retrofit interface. AppHttpUtils turns it
 * into the one shared implementation with retrofit.create. Calling a method builds a request
 * against the configured base URL and returns an RxJava Observable. That Observable sends the
 * request only when subscribed and emits the response body parsed into the named bean. Most calls
 * are POSTs carrying a RequestBody that the caller builds, so the body layout is decided by
 * callers; a few are multipart forms, and the GETs take IDs as path segments or a phone or trade
 * number as a query parameter.
 */
package com.jalrevo.counselor.api;

import com.library.basemodule.entity.BaseEntity;
import com.jalrevo.counselor.bean.AboutUsBean;
import com.jalrevo.counselor.bean.BadgeNumBean;
import com.jalrevo.counselor.bean.BusinessQRBean;
import com.jalrevo.counselor.bean.CaseVisibilityBean;
import com.jalrevo.counselor.bean.ConfirmSchedulingMainBean;
import com.jalrevo.counselor.bean.ConsultOrderBean;
import com.jalrevo.counselor.bean.CounselorInfoBean;
import com.jalrevo.counselor.bean.CrisisManagementBean;
import com.jalrevo.counselor.bean.InComeInfoBean;
import com.jalrevo.counselor.bean.LoginBean;
import com.jalrevo.counselor.bean.MeInfoBean;
import com.jalrevo.counselor.bean.MessageNoticeInfoBean;
import com.jalrevo.counselor.bean.MsgRecordBean;
import com.jalrevo.counselor.bean.MsgRecordHistoryBean;
import com.jalrevo.counselor.bean.MsgRecordSendBean;
import com.jalrevo.counselor.bean.MyWorkDayInfoBean;
import com.jalrevo.counselor.bean.NoticeListBoxBean;
import com.jalrevo.counselor.bean.OrderDetailBean;
import com.jalrevo.counselor.bean.PatientCaseBean;
import com.jalrevo.counselor.bean.PatientDetailBean;
import com.jalrevo.counselor.bean.ProtocolPrivacyBean;
import com.jalrevo.counselor.bean.RegisteredBeforeBean;
import com.jalrevo.counselor.bean.ReserveBean;
import com.jalrevo.counselor.bean.SchedulingTableBean;
import com.jalrevo.counselor.bean.SelectBenchBean;
import com.jalrevo.counselor.bean.SelectOrderBean;
import com.jalrevo.counselor.bean.TextConsultRecordBean;
import com.jalrevo.counselor.bean.UpdateAppBean;
import com.jalrevo.counselor.bean.UpdateLoadFileBean;
import com.jalrevo.counselor.bean.UserCaseBasicBean;
import com.jalrevo.counselor.bean.VerifyCodeBean;
import com.jalrevo.counselor.bean.WithDrawInfoBean;
import com.jalrevo.counselor.bean.WithDrawRecordBean;
import com.jalrevo.counselor.bean.WorkStatusBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    //登录
    @POST("svr/CounselorLoginReq")
    Observable<LoginBean> loginPhone(@Body RequestBody body);

    //登出
    @POST("svr/CounselorLogOutReq")
    Observable<BaseEntity> logout(@Body RequestBody body);

    //注册前获取咨询师信息
    @POST("svr/RegisteredBeforeReq")
    Observable<RegisteredBeforeBean> registeredBefore(@Body RequestBody params);

    //关于我们
    @POST("svr/AboutUsReq")
    Observable<AboutUsBean> AboutUs();

    //注册信息提交
    @POST("svr/RegisteredReq")
    @Multipart
    Observable<BaseEntity> registered(@PartMap Map<String, RequestBody> params, @Part() List<MultipartBody.Part> parts);

    //上传文件
    @POST("svr/UpdateLoadPhotoboxReq")
    @Multipart
    Observable<UpdateLoadFileBean> updateFile(@PartMap Map<String, RequestBody> params, @Part() List<MultipartBody.Part> parts);

    /**
     * 消息记录
     */
    @POST("svr/MsgRecordReq2")
    Observable<MsgRecordHistoryBean> MsgRecordHistory(@Body RequestBody body);

    /**
     * 发送消息
     */
    @POST("svr/SendMsgReq2")
    Observable<MsgRecordSendBean> MsgRecordSend(@Body RequestBody body);

    /**
     * 接收消息
     */
    @POST("svr/RecvMsgReq2")
    Observable<MsgRecordBean> MsgRecord(@Body RequestBody body);

    /**
     * 获取验证码
     */
    @POST("svr/VerifyCodeReq")
    Observable<VerifyCodeBean> verifyCode(@Body RequestBody body);

    /**
     * 获取用户协议和隐私政策
     */
    @POST("svr/ProtocolAndPrivacyReq")
    Observable<ProtocolPrivacyBean> protocolAndPrivacy();

    /**
     * 最新的列表Count数目
     */
    @POST("svr/StatusCountReq")
    Observable<BadgeNumBean> BadgeNum(@Body RequestBody body);

    //首页基本信息获取
    @POST("svr/ConsultInfoReq")
    @Multipart
    Observable<CounselorInfoBean> CounselorInfo(@PartMap Map<String, RequestBody> params);

    //预约信息获取
    @POST("svr/ReserveInfoReq2")
    Observable<ReserveBean> ReserveInfo(@Body RequestBody body);

    //修改排班信息
    @POST("svr/ModifyConfirmSchedulingReq2")
    Observable<BaseEntity> ModifyConfirmScheduling(@Body RequestBody body);

    //确认排班信息
    @POST("svr/ConfirmSchedulingReq")
    Observable<ConfirmSchedulingMainBean> ConfirmScheduling(@Body RequestBody body);

    //我的排班接口
    @POST("svr/MyWorkDayInfoReq")
    Observable<MyWorkDayInfoBean> MyWorkDayInfo(@Body RequestBody body);

    //用户主页消息获取
    @POST("svr/CounselorMineInfoReq")
    Observable<MeInfoBean> CounselorMineInfo(@Body RequestBody body);

    //消息提醒
    @POST("svr/AndroidSystemNoticeInfoReq")
    Observable<MessageNoticeInfoBean> SystemNoticeInfo(@Body RequestBody body);

    //语音短信确认接口
    @POST("svr/VoiceNoticeConfirmReq")
    Observable<BaseEntity> VoiceNoticeConfirm(@Body RequestBody body);

    //意见反馈
    @POST("svr/FeedbackReq")
    Observable<BaseEntity> feedback(@Body RequestBody body);

    //排班信息表格
    @POST("svr/SchedulingTableReq")
    Observable<SchedulingTableBean> SchedulingTable(@Body RequestBody body);

    //平台认证
    @POST("svr/TerraceAuthenticationReq")
    Observable<BaseEntity> terraceAuthentication(@Body RequestBody body);

    //系统消息-未读紧急消息提醒
    @POST("svr/SystemNoticeListBoxReq")
    Observable<NoticeListBoxBean> SystemNoticeListBox();

    //系统消息-已读系统消息
    @POST("svr/ReadedSystemNoticeReq")
    Observable<BaseEntity> ReadedSystemNotice(@Body RequestBody body);

    //咨询师咨询单获取
    @POST("svr/ConsultOrderInfoReq")
    Observable<ConsultOrderBean> ConsultOrderInfo(@Body RequestBody body);

    //检查升级
    @POST("svr/UpdateAppReq")
    Observable<UpdateAppBean> UpdateApp();

    //收益明细
    @POST("svr/InComeInfoReq")
    Observable<InComeInfoBean> IncomeInfo(@Body RequestBody body);

    //提现前信息接口
    @POST("svr/WithdrawDepositBeforeReq")
    Observable<WithDrawInfoBean> WithdrawDepositBefore(@Body RequestBody body);

    //提现接口
    @POST("svr/WithdrawDepositReq")
    Observable<BaseEntity> WithdrawDeposit(@Body RequestBody body);

    //工作状态接口二
    @POST("svr/WorkStatusBeforeReq")
    Observable<WorkStatusBean> WorkStatusBefore(@Body RequestBody body);

    //工作状态设置接口
    @POST("svr/WorkStatusReq")
    Observable<BaseEntity> WorkStatusSetting(@Body RequestBody body);

    //提现记录接口
    @POST("svr/WithdrawalRecordReq")
    Observable<WithDrawRecordBean> WithdrawalRecord(@Body RequestBody body);

    //提醒接单时间
    @POST("svr/IsPushMessageReq")
    Observable<BaseEntity> isPushMsg(@Body RequestBody body);

    //修改出诊时间接口
    @POST("svr/ModifyPublishDutyReq")
    Observable<BaseEntity> modifyPublishDuty(@Body RequestBody body);

    //获取二维码
    @GET("minappCode4Counselor/{ResellerId}")
    Observable<BusinessQRBean> codeCounselor(@Path("ResellerId") String ResellerId);

    //获取咨询单信息
    @GET("svr/selectConsultOrder")
    Observable<OrderDetailBean> selectConsultOrder(@Query("outTradeNo") String outTradeNo);

    //获取案例列表接口
    @POST("jalrevo/userCaseBasic/list")
    Observable<UserCaseBasicBean> userCaseBasic(@Body RequestBody body);


    //获取案例可见性
    @GET("jalrevo/userCaseBasic/ucVisibility/{ucId}")
    Observable<CaseVisibilityBean> ucVisibilityList(@Path("ucId") int ucId);

    //修改是否可见
    @GET("jalrevo/userCaseBasic/udpateUcVisibility/{ucId}/{state}")
    Observable<BaseEntity> upDateUcVisibility(@Path("ucId") int ucId, @Path("state") int state);

    /**
     * 风险管理模块
     */
    //风险管理案例列表接口
    @POST("jalrevo/userCaseBasic/riskAccessmentUserCaseList")
    Observable<CrisisManagementBean> riskAccessMentUserCaseList(@Body RequestBody body);

    //报告上传接口
    @GET("jalrevo/userCaseBasic/reportRiskAccessment/{ucId}")
    Observable<BaseEntity> reportRiskAccessment(@Path("ucId") int ucId);


    /**
     * 删除案例草稿
     */
    @GET("jalrevo/userCaseBasic/remove/{ucId}")
    Observable<UserCaseBasicBean> deleteCaseDrafts(@Path("ucId") int ucId);

    /**
     * 案例添加患者列表
     */

    //查询工作台信息接口
    @GET("svr/androidBench")
    Observable<SelectBenchBean> selectBench();

    //根据手机号查询订单记录
    @GET("jalrevo/userCaseBasic/selectOrder")
    Observable<SelectOrderBean> selectOrder(@Query("phone") String phone);

    //根据手机号查询患者信息
    @GET("svr/selectSick")
    Observable<PatientDetailBean> patientDetail(@Query("phone") String phone);

    //根据手机号查询案例信息
    @POST("jalrevo/userCaseBasic/userDetailList")
    Observable<PatientCaseBean> patientDetailCaseList(@Body RequestBody body);


    //文字咨询记录接口
    @POST("svr/MsgListReq")
    Observable<TextConsultRecordBean> TextConsultRecord(@Body RequestBody body);

    /*
     * 案例上传坐谈记录接口
     *
     */

    //添加文件消息
    @POST("jalrevo/userCaseBasic/insertImMsg")
    Observable<BaseEntity> insertImMsg(@Body RequestBody body);

    //删除上传文件
    @POST("svr/RemoveTImMsgReq")
    Observable<BaseEntity> removeTimMsg(@Body RequestBody body);


}
