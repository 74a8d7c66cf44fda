/*
 * Declares the Retrofit service interface whose implementation ApiRequest creates and calls. Each
 * method maps a relative path to a Call typed with the bean its reply is parsed into. Only
 * UploadImg is @FormUrlEncoded @POST with @FieldMap, so its map goes into the request body. Every
 * other method is a @GET whose @QueryMap entries are appended to the URL. Paths carry no leading
 * slash, so Retrofit resolves them against the client's base URL and keeps that URL's path.
 */
package com.pelnodor.nephrologypatient.module.mine.network;

import com.pelnodor.nephrologypatient.module.doctor.network.response.GetAboutObj;
import com.pelnodor.nephrologypatient.module.mine.bean.GetInvitePatientBean;
import com.pelnodor.nephrologypatient.module.mine.bean.GetMyIntegralDetailsBean;
import com.pelnodor.nephrologypatient.module.mine.network.response.GetAPPAlipayCommonParam;
import com.pelnodor.nephrologypatient.module.mine.network.response.GetAPPAlipayCommonParamAli;
import com.pelnodor.nephrologypatient.module.mine.network.response.GetCollectionListObj;
import com.pelnodor.nephrologypatient.module.mine.network.response.GetDeleteObj;
import com.pelnodor.nephrologypatient.module.mine.network.response.GetPayObj;
import com.pelnodor.nephrologypatient.module.mine.network.response.GetPortaldoctorObj;
import com.pelnodor.nephrologypatient.module.mine.network.response.GetUpdateImage;
import com.pelnodor.nephrologypatient.module.mine.network.response.GetVipObj;
import com.pelnodor.nephrologypatient.module.user.network.response.GetCopyLastMedicalRecordBean;
import com.pelnodor.nephrologypatient.module.user.network.response.GetLoginObj;
import com.pelnodor.nephrologypatient.module.user.network.response.GetMemorandumBean;
import com.pelnodor.nephrologypatient.module.user.network.response.GetRegisterOk;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Two methods share api/PublicData/GetAPPAlipayCommonParam and differ only in return type.
 * GetBuyMember and GetTimeInterval also share GetPayObj, so neither a path nor a return type alone
 * identifies a method. Renaming a method here needs the same change in ApiRequest, which calls
 * each one by name. Changing a return type changes the bean that the callers' MyCallBack must
 * expect.
 */
public interface IRequest {
  //人物-上传图片
  @FormUrlEncoded
  @POST("api/PublicData/UploadImg")
  Call<GetUpdateImage> UploadImg(@FieldMap Map<String, String> param);

  //vip-获取公共参数接口
  @GET("api/PublicData/GetAPPAlipayCommonParam")
  Call<GetAPPAlipayCommonParam> GetAPPAlipayCommonParam(@QueryMap Map<String, String> map);
 //vip-获取公共参数接口
  @GET("api/PublicData/GetAPPAlipayCommonParam")
  Call<GetAPPAlipayCommonParamAli> GetAPPAlipayCommonParamAli(@QueryMap Map<String, String> map);

  //人物-修改头像
  @GET("api/PatientInfor/GetUpdatPHeadPortrait")
  Call<GetRegisterOk> GetUpdatPHeadPortrait(@QueryMap Map<String, String> map);

  //人物-修改联系地址
  @GET("api/PatientInfor/GetUpdatePatientAddress")
  Call<GetRegisterOk> GetUpdatePatientAddress(@QueryMap Map<String, String> map);

  //人物-修改密码
  @GET("api/PatientInfor/GetUpdatePatientPassword")
  Call<GetRegisterOk> GetUpdatePatientPassword(@QueryMap Map<String, String> map);

  //人物-会员等级获取
  @GET("api/PublicData/GetMembershipGradeList")
  Call<GetVipObj> GetMembershipGradeList(@QueryMap Map<String, String> map);

  //人物-取消收藏
  @GET("api/DynamicNews/GetDeleteTCollection")
  Call<GetDeleteObj> GetDeleteTCollection(@QueryMap Map<String, String> map);
  //人物-获取我的收藏列表
  @GET("api/PatientInfor/GetMyTCollectionList")
  Call<GetCollectionListObj> GetMyTCollectionList(@QueryMap Map<String, String> map);
  //人物-关于我们
  @GET("api/PublicData/GetAboutUsInfor")
  Call<GetAboutObj> GetAboutUsInfor(@QueryMap Map<String, String> map);
  //vip-购买会员
  @GET("api/PatientInfor/GetBuyMember")
  Call<GetPayObj> GetBuyMember(@QueryMap Map<String, String> map);
    //vip-医生问诊时间
  @GET("api/DoctorInfor/GetTimeInterval")
  Call<GetPayObj> GetTimeInterval(@QueryMap Map<String, String> map);
  //门助会-获取门助详情
  @GET("api/PatientInfor/GetPortaldoctor")
  Call<GetPortaldoctorObj> GetPortaldoctor(@QueryMap Map<String, String> map);
  //门助会-获取门助详情列表
  @GET("api/PatientInfor/GetPortaldoctorV2")
  Call<GetPortaldoctorObj> GetPortaldoctorV2(@QueryMap Map<String, String> map);
  //门助会-获取门助详情列表
  @GET("api/PatientInfor/GetPortaldoctorV3")
  Call<GetPortaldoctorObj> GetPortaldoctorV3(@QueryMap Map<String, String> map);
  //vip-获取已邀请的患者列表
  @GET("api/PatientInfor/GetInvitationInfoByPa")
  Call<GetInvitePatientBean> GetInvitationInfoByPa(@QueryMap Map<String, String> map);
  //vip-我的积分明细
  @GET("api/PatientInfor/GetMyIntegralDetails")
  Call<GetMyIntegralDetailsBean> GetMyIntegralDetails(@QueryMap Map<String, String> map);


    //修改手机号
  @GET("api/PatientInfor/GetPatientBindingMobile")
  Call<GetLoginObj> GetPatientBindingMobile(@QueryMap Map<String, String> map);
    ///备忘录
  @GET("api/PatientInfor/GetMemorandum")
  Call<GetMemorandumBean> GetMemorandum(@QueryMap Map<String, String> map);

  /**
   * A GET whose map becomes query parameters and whose reply is parsed into
   * GetCopyLastMedicalRecordBean from the user module; ApiRequest.GetCopyLastMedicalRecord
   * enqueues it.
   */
  @GET("api/PatientInfor/GetCopyLastMedicalRecord")
  Call<GetCopyLastMedicalRecordBean> GetCopyLastMedicalRecord(@QueryMap Map<String, String> map);
}
