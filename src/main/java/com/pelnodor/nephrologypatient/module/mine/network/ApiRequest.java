/*
 * Wraps each IRequest endpoint in a static method. Each method builds the Retrofit service from
 * BaseRequest's getGeneralClient(), creates the Call from the caller's map and enqueues it with
 * the caller's MyCallBack. Requests run asynchronously, so each method returns before any reply
 * arrives, and the result reaches the caller only through the callback. Callers such as
 * InvitationController pass a MyCallBack typed for the response bean of the matching endpoint.
 */
package com.pelnodor.nephrologypatient.module.mine.network;

import com.pelnodor.nephrologypatient.base.BaseRequest;
import com.pelnodor.nephrologypatient.base.MyCallBack;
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

/**
 * Has only static methods and no fields, so its methods share no state of their own; each call
 * goes through getGeneralClient() again.
 */
public class ApiRequest extends BaseRequest {

  //人物- 上传图片
  public static void UploadImg(Map<String, String> map, MyCallBack callBack) {
    // create is called on every request; no IRequest instance is kept in this class.
    Call<GetUpdateImage> call = getGeneralClient().create(IRequest.class).UploadImg(map);
    // callBack is a raw MyCallBack, so the compiler does not check that its type argument matches
    // GetUpdateImage. The caller must supply one typed for that bean, and the same holds for every
    // method here.
    call.enqueue(callBack);
  }

  //vip-获取公共参数接口
  public static void GetAPPAlipayCommonParam(Map<String, String> map, MyCallBack callBack) {
    // Uses the same endpoint path as GetAPPAlipayCommonParamAli below. The two differ only in the
    // class the reply is parsed into, so pick the one whose bean the callback expects.
    Call<GetAPPAlipayCommonParam> call = getGeneralClient().create(IRequest.class).GetAPPAlipayCommonParam(map);
    call.enqueue(callBack);
  }
//vip-获取公共参数接口
  public static void GetAPPAlipayCommonParamAli(Map<String, String> map, MyCallBack callBack) {
    Call<GetAPPAlipayCommonParamAli> call = getGeneralClient().create(IRequest.class).GetAPPAlipayCommonParamAli(map);
    call.enqueue(callBack);
  }
  //人物-修改头像
  public static void GetUpdatPHeadPortrait(Map<String, String> map, MyCallBack callBack) {
    // Map values are sent as query parameters of a GET. Every method here works that way except
    // UploadImg, which posts them as form fields.
    Call<GetRegisterOk> call = getGeneralClient().create(IRequest.class).GetUpdatPHeadPortrait(map);
    call.enqueue(callBack);
  }


  //人物-修改联系地址
  public static void GetUpdatePatientAddress(Map<String, String> map, MyCallBack callBack) {
    Call<GetRegisterOk> call = getGeneralClient().create(IRequest.class).GetUpdatePatientAddress(map);
    call.enqueue(callBack);
  }

  //人物-修改密码
  public static void GetUpdatePatientPassword(Map<String, String> map, MyCallBack callBack) {
    Call<GetRegisterOk> call = getGeneralClient().create(IRequest.class).GetUpdatePatientPassword(map);
    call.enqueue(callBack);
  }

  //人物-会员等级获取
  public static void GetMembershipGradeList(Map<String, String> map, MyCallBack callBack) {
    Call<GetVipObj> call = getGeneralClient().create(IRequest.class).GetMembershipGradeList(map);
    call.enqueue(callBack);
  }
  //人物-获取我的收藏列表
  public static void GetMyTCollectionList(Map<String, String> map, MyCallBack callBack) {
    Call<GetCollectionListObj> call = getGeneralClient().create(IRequest.class).GetMyTCollectionList(map);
    call.enqueue(callBack);
  }

  //人物-取消收藏
  public static void GetDeleteTCollection(Map<String, String> map, MyCallBack callBack) {
    Call<GetDeleteObj> call = getGeneralClient().create(IRequest.class).GetDeleteTCollection(map);
    call.enqueue(callBack);
  }
  //人物-关于我们
  public static void GetAboutUsInfor(Map<String, String> map, MyCallBack callBack) {
    Call<GetAboutObj> call = getGeneralClient().create(IRequest.class).GetAboutUsInfor(map);
    call.enqueue(callBack);
  }
  //vip-购买会员
  public static void GetBuyMember(Map<String, String> map, MyCallBack callBack) {
    // GetBuyMember and GetTimeInterval both parse their reply into GetPayObj, so one callback type
    // serves both.
    Call<GetPayObj> call = getGeneralClient().create(IRequest.class).GetBuyMember(map);
    call.enqueue(callBack);
  }
    //vip-医生问诊时间
  public static void GetTimeInterval(Map<String, String> map, MyCallBack callBack) {
    Call<GetPayObj> call = getGeneralClient().create(IRequest.class).GetTimeInterval(map);
    call.enqueue(callBack);
  }
  //门助会-获取门助详情
  public static void GetPortaldoctor(Map<String, String> map, MyCallBack callBack) {
    Call<GetPortaldoctorObj> call = getGeneralClient().create(IRequest.class).GetPortaldoctor(map);
    call.enqueue(callBack);
  }

  //门助会-获取门助详情列表
  public static void GetPortaldoctorV2(Map<String, String> map, MyCallBack callBack) {
    // V2 and V3 hit separate paths but share GetPortaldoctorObj with GetPortaldoctor, so a single
    // callback type fits all three.
    Call<GetPortaldoctorObj> call = getGeneralClient().create(IRequest.class).GetPortaldoctorV2(map);
    call.enqueue(callBack);
  }

  //门助会-获取门助详情列表
  public static void GetPortaldoctorV3(Map<String, String> map, MyCallBack callBack) {
    Call<GetPortaldoctorObj> call = getGeneralClient().create(IRequest.class).GetPortaldoctorV3(map);
    call.enqueue(callBack);
  }

  //vip-获取已邀请的患者列表
  public static void GetInvitationInfoByPa(Map<String, String> map, MyCallBack callBack) {
    // Called by InvitationController.GetInvitationInfoByPa with InvitationCode, count, endtime and
    // State in the map.
    Call<GetInvitePatientBean> call = getGeneralClient().create(IRequest.class).GetInvitationInfoByPa(map);
    call.enqueue(callBack);
  }
  //vip-我的积分明细
  public static void GetMyIntegralDetails(Map<String, String> map, MyCallBack callBack) {
    // Called by InvitationController.getMyIntegralDetails with UserId, count, endtime and State;
    // the callback there expects GetMyIntegralDetailsBean.
    Call<GetMyIntegralDetailsBean> call = getGeneralClient().create(IRequest.class).GetMyIntegralDetails(map);
    call.enqueue(callBack);
  }
    //修改手机号
  public static void GetPatientBindingMobile(Map<String, String> map, MyCallBack callBack) {
    // The reply is parsed into GetLoginObj from the user module rather than a mine-module type.
    Call<GetLoginObj> call = getGeneralClient().create(IRequest.class).GetPatientBindingMobile(map);
    call.enqueue(callBack);
  }
    //获取备忘录
  public static void GetMemorandum(Map<String, String> map, MyCallBack callBack) {
    Call<GetMemorandumBean> call = getGeneralClient().create(IRequest.class).GetMemorandum(map);
    call.enqueue(callBack);
  }

  //复制上次病历
  public static void GetCopyLastMedicalRecord(Map<String, String> map, MyCallBack callBack) {
    // Like the rest, it only enqueues the call and does not block the calling thread.
    Call<GetCopyLastMedicalRecordBean> call = getGeneralClient().create(IRequest.class).GetCopyLastMedicalRecord(map);
    call.enqueue(callBack);
  }

}
