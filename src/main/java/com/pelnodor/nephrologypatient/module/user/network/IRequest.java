/*
 * Declares the backend endpoints as a Retrofit service. Every method is a GET that sends its whole
 * parameter map as the query string through @QueryMap. Each returns a Call, which does nothing
 * until the caller executes or enqueues it. Paths fall under api/PublicData, api/PatientInfor,
 * api/InstantMessag and api/DoctorInfor, and the annotated path, not the method name, picks the
 * endpoint; for instance, GetUserGuidedGraph requests the V2 path. Several endpoints share one
 * response type: the five profile updates all return GetRegisterOk, and the medical-record create
 * and page updates all return GetCreateMedicalRecord.
 */
package com.pelnodor.nephrologypatient.module.user.network;

import com.pelnodor.nephrologypatient.module.doctor.network.response.GetApplyForRefundListByPa;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetConsulationList;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetDoctorDiagnosis;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetInitiateARefund;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetVisitOrderListByPa;
import com.pelnodor.nephrologypatient.module.user.network.response.GetCounsellingRoom;
import com.pelnodor.nephrologypatient.module.user.network.response.GetCountMyConsultation;
import com.pelnodor.nephrologypatient.module.user.network.response.GetCreateMedicalRecord;
import com.pelnodor.nephrologypatient.module.user.network.response.GetDepartmentList;
import com.pelnodor.nephrologypatient.module.user.network.response.GetEvaluateInfor;
import com.pelnodor.nephrologypatient.module.user.network.response.GetFindLastMedicalRecord;
import com.pelnodor.nephrologypatient.module.user.network.response.GetHasNotComment;
import com.pelnodor.nephrologypatient.module.user.network.response.GetInitiateChatByPat;
import com.pelnodor.nephrologypatient.module.user.network.response.GetInsertUnicast;
import com.pelnodor.nephrologypatient.module.user.network.response.GetItemsDetailList;
import com.pelnodor.nephrologypatient.module.user.network.response.GetLoginObj;
import com.pelnodor.nephrologypatient.module.user.network.response.GetMyConsultingRoom;
import com.pelnodor.nephrologypatient.module.user.network.response.GetOrderListID;
import com.pelnodor.nephrologypatient.module.user.network.response.GetPatientMailList;
import com.pelnodor.nephrologypatient.module.user.network.response.GetPatientObj;
import com.pelnodor.nephrologypatient.module.user.network.response.GetRegisterCode;
import com.pelnodor.nephrologypatient.module.user.network.response.GetRegisterOk;
import com.pelnodor.nephrologypatient.module.user.network.response.GetSetDefaultComment;
import com.pelnodor.nephrologypatient.module.user.network.response.GetTalkTimeRemainingByPat;
import com.pelnodor.nephrologypatient.module.user.network.response.GetUpdateStartZXTime;
import com.pelnodor.nephrologypatient.module.user.network.response.GetUserGuidedGraph;
import com.pelnodor.nephrologypatient.module.user.network.response.GetUserHowLate;
import com.pelnodor.nephrologypatient.module.user.network.response.GetUserInfoObj;
import com.pelnodor.nephrologypatient.module.user.network.response.GetVersionNumber;
import com.pelnodor.nephrologypatient.module.user.network.response.GetVideoUrl;
import com.pelnodor.nephrologypatient.module.user.network.response.GetVisitOrderListByPatIDObj;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * All paths are relative except GetConsulationList, whose leading slash makes Retrofit resolve it
 * against the host root. With a base URL ending in a segment such as app/, the other calls go to
 * app/api/..., while this one goes to api/... without app/. Retrofit URL-encodes map keys and
 * values and rejects a null key or value, so every entry, including a signature added by the
 * caller, must already be a string. GetInsertUnicast and GetInsertUnicas differ by one letter in
 * their paths and return different types, so picking the wrong one changes both the endpoint and
 * the parsed reply.
 */
public interface IRequest {
    //通过手机号注册获取验证码
    @GET("api/PublicData/GetSMSCode")
    Call<GetRegisterCode> getRegisterCode(@QueryMap Map<String, String> params);

    //用户注册设置密码
    @GET("api/PatientInfor/GetPatientRegister")
    Call<GetRegisterOk> GetPatientRegister(@QueryMap Map<String, String> params);

    //设备关注（绑定）接口
    @GET("api/PublicData/GetInsertUnicast")
    Call<GetInsertUnicast> GetInsertUnicast(@QueryMap Map<String, String> params);

    //设备关注（绑定）接口(有返回值)
    @GET("api/PublicData/GetInsertUnicas")
    Call<GetUserInfoObj> GetInsertUnicas(@QueryMap Map<String, String> params);

    //通过手机号和密码登录获取患者信息
    @GET("api/PatientInfor/GetPatientLogin")
    Call<GetLoginObj> GetPatientLogin(@QueryMap Map<String, String> params);

    //获取医院配置信息
    @GET("api/PublicData/GetItemsDetailList")
    Call<GetItemsDetailList> GetItemsDetailList(@QueryMap Map<String, String> params);

    // 获取版本号
    @GET("api/PublicData/GetVersionNumber")
    Call<GetVersionNumber> GetVersionNumber(@QueryMap Map<String, String> params);

    //获得用户关注的设备
    @GET("api/PublicData/GetDeleteUnicastByUserId")
    Call<GetUserInfoObj> GetDeleteUnicastByUserId(@QueryMap Map<String, String> params);

    //获取个人信息
    @GET("api/PatientInfor/GetPatientInfor")
    Call<GetUserInfoObj> GetPatientInfor(@QueryMap Map<String, String> params);


    //修改患者昵称
    @GET("api/PatientInfor/GetUpdatePatientNickName")
    Call<GetRegisterOk> GetUpdatePatientNickName(@QueryMap Map<String, String> params);

    //修改患者姓名
    @GET("api/PatientInfor/GetUpdatePatientUserName")
    Call<GetRegisterOk> GetUpdatePatientUserName(@QueryMap Map<String, String> params);

    //修改患者年龄
    @GET("api/PatientInfor/GetUpdatePatientAge")
    Call<GetRegisterOk> GetUpdatePatientAge(@QueryMap Map<String, String> params);

    //修改患者性别
    @GET("api/PatientInfor/GetUpdatePatientSex")
    Call<GetRegisterOk> GetUpdatePatientSex(@QueryMap Map<String, String> params);

    //修改患者职业
    @GET("api/PatientInfor/GetUpdatePatientOccupation")
    Call<GetRegisterOk> GetUpdatePatientOccupation(@QueryMap Map<String, String> params);

    //设置默认评价接口
    @GET("api/PatientInfor/GetSetDefaultComment")
    Call<GetSetDefaultComment> GetSetDefaultComment(@QueryMap Map<String, String> params);

    //获取手机上最新版本的免费咨询次数
    @GET("api/InstantMessag/GetUserHowLate")
    Call<GetUserHowLate> GetUserHowLate(@QueryMap Map<String, String> params);

    //咨询室列表
    @GET("api/PatientInfor/GetMyConsultingRoom")
    Call<GetMyConsultingRoom> GetMyConsultingRoom(@QueryMap Map<String, String> params);

    //咨询室即时聊天数据加载
    @GET("api/InstantMessag/GetInitiateChatByPat")
    Call<GetInitiateChatByPat> GetInitiateChatByPat(@QueryMap Map<String, String> params);

    //判断邮件消息
    @GET("api/InstantMessag/GetPatientMailList")
    Call<GetPatientMailList> GetPatientMailList(@QueryMap Map<String, String> params);

    //判断剩余时间
    @GET("api/InstantMessag/GetTalkTimeRemainingByPat")
    Call<GetTalkTimeRemainingByPat> GetTalkTimeRemainingByPat(@QueryMap Map<String, String> params);

    //咨询室内获取视屏通话url
    @GET("api/PublicData/GetVideoUrl")
    Call<GetVideoUrl> GetVideoUrl(@QueryMap Map<String, String> params);

    //接诊结束
    @GET("api/InstantMessag/GetUpdateStartZXTime")
    Call<GetUpdateStartZXTime> GetUpdateStartZXTime(@QueryMap Map<String, String> params);

    //用户指南
    @GET("api/PublicData/GetUserGuidedGraphV2")
    Call<GetUserGuidedGraph> GetUserGuidedGraph(@QueryMap Map<String, String> params);

    //周报查询
    @GET("api/DoctorInfor/GetVisitOrderListByPatID")
    Call<GetVisitOrderListByPatIDObj> GetVisitOrderListByPatID(@QueryMap Map<String, String> params);

    //手机于微信号互绑查询
    @GET("api/PatientInfor/GetPatientInforByPhone")
    Call<GetPatientObj> GetPatientInforByPhone(@QueryMap Map<String, String> params);

    //手机与微信号绑定
    @GET("api/PatientInfor/GetPatientLoginByWQ")
    Call<GetLoginObj> GetPatientLoginByWQ(@QueryMap Map<String, String> params);

    //有关注设备时是否能设置评价
    @GET("api/PatientInfor/GetHasNotComment")
    Call<GetHasNotComment> GetHasNotComment(@QueryMap Map<String, String> params);

    //我要申诉列表
    @GET("api/PatientInfor/GetApplyForRefundListByPa")
    Call<GetApplyForRefundListByPa> GetApplyForRefundListByPa(@QueryMap Map<String, String> params);

    //发起申诉
    @GET("api/PatientInfor/GetInitiateARefund")
    Call<GetInitiateARefund> GetInitiateARefund(@QueryMap Map<String, String> params);

    //医生诊断
    @GET("api/DoctorInfor/GetDoctorDiagnosis")
    Call<GetDoctorDiagnosis> GetDoctorDiagnosis(@QueryMap Map<String, String> params);

    //获取评价信息
    @GET("api/PatientInfor/GetEvaluateInfor")
    Call<GetEvaluateInfor> GetEvaluateInfor(@QueryMap Map<String, String> params);

    //咨询次数查询
    @GET("api/PatientInfor/GetCountMyConsultation")
    Call<GetCountMyConsultation> GetCountMyConsultation(@QueryMap Map<String, String> params);

    //获取病历page1
    @GET("api/PatientInfor/GetFindLastMedicalRecord")
    Call<GetFindLastMedicalRecord> GetFindLastMedicalRecord(@QueryMap Map<String, String> params);

    //咨询室病历补充page1
    @GET("api/PatientInfor/GetCreateMedicalRecord")
    Call<GetCreateMedicalRecord> GetCreateMedicalRecord(@QueryMap Map<String, String> params);

    //修改病历page2
    @GET("api/PatientInfor/GetUpdateMedicalRecordPage2")
    Call<GetCreateMedicalRecord> GetUpdateMedicalRecordPage2(@QueryMap Map<String, String> params);

    //修改病历page3
    @GET("api/PatientInfor/GetUpdateMedicalRecordPage3")
    Call<GetCreateMedicalRecord> GetUpdateMedicalRecordPage3(@QueryMap Map<String, String> params);

    //获取科室列表
    @GET("api/PublicData/GetDepartmentList")
    Call<GetDepartmentList> GetDepartmentList(@QueryMap Map<String, String> params);

    //获取科室咨询室
    @GET("api/PublicData/GetCounsellingRoom")
    Call<GetCounsellingRoom> GetCounsellingRoom(@QueryMap Map<String, String> params);

    //获取开诊列表
    @GET("/api/PatientInfor/GetConsulationList")
    Call<GetConsulationList> GetConsulationList(@QueryMap Map<String, String> params);

    //开诊，接诊
    @GET("api/PatientInfor/GetOrderListID")
    Call<GetOrderListID> GetOrderListID(@QueryMap Map<String, String> params);

    //早报，周报等列表
    @GET("api/PatientInfor/GetVisitOrderListByPa")
    Call<GetVisitOrderListByPa> GetVisitOrderListByPa(@QueryMap Map<String, String> params);
}
