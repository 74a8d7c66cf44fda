/*
 * Wraps the backend endpoints declared in IRequest as static calls that start a request in the
 * background and return at once. Every method takes the same path. getGeneralClient() from
 * BaseRequest supplies the client, and create(IRequest.class) builds the interface implementation.
 * The matching IRequest method turns the caller's parameter map into a Retrofit Call typed with
 * its response class, and enqueue hands the outcome to the supplied MyCallBack. No state is kept
 * between calls, and because each Call stays local and nothing is returned, callers have no handle
 * to cancel a request and can react only inside the callback.
 */
package com.pelnodor.nephrologypatient.module.user.network.response;

import com.pelnodor.nephrologypatient.base.BaseRequest;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetApplyForRefundListByPa;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetConsulationList;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetDoctorDiagnosis;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetInitiateARefund;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetVisitOrderListByPa;
import com.pelnodor.nephrologypatient.module.user.network.IRequest;

import java.util.Map;

import retrofit2.Call;

/**
 * Declares only static methods, so callers invoke ApiRequest.Name(params, callback) directly and
 * never need an instance.
 */
public class ApiRequest extends BaseRequest {

    //获取病人邮寄信息
    public static void GetPatientMailList(Map<String, String> param, MyCallBack callBack) {
        // The generic type on the Call must be the one IRequest declares for this method, or the
        // assignment fails to compile; the same holds in every method below. The map is passed
        // straight through with no checks here, so the caller is responsible for supplying every
        // key the endpoint needs.
        Call<GetPatientMailList> call=getGeneralClient()
                .create(IRequest.class).GetPatientMailList(param);
        // enqueue returns immediately and runs the request asynchronously, so success and failure
        // both arrive only through callBack, which Retrofit requires to be non-null.
        call.enqueue(callBack);
    }

    //查询患者的门诊单列表
    public static void GetVisitOrderListByPatID(Map<String, String> param, MyCallBack callBack) {
        // This endpoint returns GetVisitOrderListByPatIDObj from this package, while
        // GetVisitOrderListByPa below returns a differently named class from the doctor package,
        // so code handling one response cannot assume the other's shape.
        Call<GetVisitOrderListByPatIDObj> call=getGeneralClient()
                .create(IRequest.class).GetVisitOrderListByPatID(param);
        call.enqueue(callBack);
    }

    //查询患者剩余咨询时长
    public static void GetTalkTimeRemainingByPat(Map<String, String> param, MyCallBack callBack) {
        Call<GetTalkTimeRemainingByPat> call=getGeneralClient()
                .create(IRequest.class).GetTalkTimeRemainingByPat(param);
        call.enqueue(callBack);
    }

    //查询订单ID
    public static void GetOrderListID(Map<String, String> param, MyCallBack callBack) {
        Call<GetOrderListID> call=getGeneralClient()
                .create(IRequest.class).GetOrderListID(param);
        call.enqueue(callBack);
    }

    //查询未评价信息
    public static void GetHasNotComment(Map<String, String> param, MyCallBack callBack) {
        Call<GetHasNotComment> call=getGeneralClient()
                .create(IRequest.class).GetHasNotComment(param);
        call.enqueue(callBack);
    }

    //设置默认评价
    public static void GetSetDefaultComment(Map<String, String> param, MyCallBack callBack) {
        // The Get prefix only mirrors the IRequest method name; the HTTP verb actually used is
        // decided by the Retrofit annotations on that declaration.
        Call<GetSetDefaultComment> call=getGeneralClient()
                .create(IRequest.class).GetSetDefaultComment(param);
        call.enqueue(callBack);
    }

    //查询评价信息
    public static void GetEvaluateInfor(Map<String, String> param, MyCallBack callBack) {
        Call<GetEvaluateInfor> call=getGeneralClient()
                .create(IRequest.class).GetEvaluateInfor(param);
        call.enqueue(callBack);
    }

    //更新开始咨询时间
    public static void GetUpdateStartZXTime(Map<String, String> param, MyCallBack callBack) {
        Call<GetUpdateStartZXTime> call=getGeneralClient()
                .create(IRequest.class).GetUpdateStartZXTime(param);
        call.enqueue(callBack);
    }

    //获取邀请码
    public static void getRegisterCode(Map<String, String> param, MyCallBack callBack) {
        // This is the only method here whose name starts in lowercase, and it must match the
        // IRequest spelling exactly because Java names are case-sensitive.
        Call<GetRegisterCode> call=getGeneralClient()
                .create(IRequest.class).getRegisterCode(param);
        call.enqueue(callBack);
    }

    //查询病人门诊单信息
    public static void GetVisitOrderListByPa(Map<String, String> param, MyCallBack callBack) {
        // The response class is imported from the doctor module's response package, so changes
        // there also change what this call's callback receives.
        Call<GetVisitOrderListByPa> call=getGeneralClient()
                .create(IRequest.class).GetVisitOrderListByPa(param);
        call.enqueue(callBack);
    }

    //获取会诊列表信息
    public static void GetConsulationList(Map<String, String> param, MyCallBack callBack) {
        // Like the refund and diagnosis calls, this one is typed with a class imported from the
        // doctor module, spelled exactly as imported.
        Call<GetConsulationList> call=getGeneralClient()
                .create(IRequest.class).GetConsulationList(param);
        call.enqueue(callBack);
    }

    //患者端获取申请退款单列表
    public static void GetApplyForRefundListByPa(Map<String, String> param, MyCallBack callBack) {
        Call<GetApplyForRefundListByPa> call=getGeneralClient()
                .create(IRequest.class).GetApplyForRefundListByPa(param);
        call.enqueue(callBack);
    }

    //患者发起退款
    public static void GetInitiateARefund(Map<String, String> param, MyCallBack callBack) {
        // Each call sends its own request and this method does not guard against repeats, so a
        // caller that invokes it twice starts two refund requests.
        Call<GetInitiateARefund> call=getGeneralClient()
                .create(IRequest.class).GetInitiateARefund(param);
        call.enqueue(callBack);
    }

    //获取功能视频信息
    public static void GetVideoUrl(Map<String, String> param, MyCallBack callBack) {
        Call<GetVideoUrl> call=getGeneralClient()
                .create(IRequest.class).GetVideoUrl(param);
        call.enqueue(callBack);
    }

    //获取APP版本号接口
    public static void GetVersionNumber(Map<String, String> param, MyCallBack callBack) {
        Call<GetVersionNumber> call=getGeneralClient()
                .create(IRequest.class).GetVersionNumber(param);
        call.enqueue(callBack);
    }

    //获取APP当前得用户引导图片
    public static void GetUserGuidedGraph(Map<String, String> param, MyCallBack callBack) {
        Call<GetUserGuidedGraph> call=getGeneralClient()
                .create(IRequest.class).GetUserGuidedGraph(param);
        call.enqueue(callBack);
    }

    //患者查询自己的咨询服务包
    public static void GetMyConsultingRoom(Map<String, String> param, MyCallBack callBack) {
        Call<GetMyConsultingRoom> call=getGeneralClient()
                .create(IRequest.class).GetMyConsultingRoom(param);
        call.enqueue(callBack);
    }

    //查询当前患者创建咨询的次数
    public static void GetCountMyConsultation(Map<String, String> param, MyCallBack callBack) {
        Call<GetCountMyConsultation> call=getGeneralClient()
                .create(IRequest.class).GetCountMyConsultation(param);
        call.enqueue(callBack);
    }

    //判断病人能否购买或续购
    public static void GetUserHowLate(Map<String, String> param, MyCallBack callBack) {
        Call<GetUserHowLate> call=getGeneralClient()
                .create(IRequest.class).GetUserHowLate(param);
        call.enqueue(callBack);
    }

    //获取所有的咨询套餐类型
    public static void GetCounsellingRoom(Map<String, String> param, MyCallBack callBack) {
        Call<GetCounsellingRoom> call=getGeneralClient()
                .create(IRequest.class).GetCounsellingRoom(param);
        call.enqueue(callBack);
    }

    //获取医生就诊的就诊结果
    public static void GetDoctorDiagnosis(Map<String, String> param, MyCallBack callBack) {
        Call<GetDoctorDiagnosis> call=getGeneralClient()
                .create(IRequest.class).GetDoctorDiagnosis(param);
        call.enqueue(callBack);
    }

    //注册方法
    public static void GetPatientRegister(Map<String, String> param, MyCallBack callBack) {
        // GetRegisterOk is the response type shared by registration and by the user name,
        // nickname, sex, age and occupation updates, so a change to that class affects all six
        // calls.
        Call<GetRegisterOk> call=getGeneralClient()
                .create(IRequest.class).GetPatientRegister(param);
        call.enqueue(callBack);
    }

    //病人登陆
    public static void GetPatientLogin(Map<String, String> param, MyCallBack callBack) {
        // GetLoginObj is also the result type of GetPatientLoginByWQ below, so both login routes
        // give the callback the same shape.
        Call<GetLoginObj> call=getGeneralClient()
                .create(IRequest.class).GetPatientLogin(param);
        call.enqueue(callBack);
    }

    //新增个推
    public static void GetInsertUnicast(Map<String, String> param, MyCallBack callBack) {
        Call<GetInsertUnicast> call=getGeneralClient()
                .create(IRequest.class).GetInsertUnicast(param);
        call.enqueue(callBack);
    }

    //第三方登录
    public static void GetPatientLoginByWQ(Map<String, String> param, MyCallBack callBack) {
        Call<GetLoginObj> call=getGeneralClient()
                .create(IRequest.class).GetPatientLoginByWQ(param);
        call.enqueue(callBack);
    }

    //根据病人手机号获取病人信息
    public static void GetPatientInforByPhone(Map<String, String> param, MyCallBack callBack) {
        Call<GetPatientObj> call=getGeneralClient()
                .create(IRequest.class).GetPatientInforByPhone(param);
        call.enqueue(callBack);
    }

    //获取科室信息
    public static void GetDepartmentList(Map<String, String> param, MyCallBack callBack) {
        Call<GetDepartmentList> call=getGeneralClient()
                .create(IRequest.class).GetDepartmentList(param);
        call.enqueue(callBack);
    }

    //患者主动去联系客服
    public static void GetInitiateChatByPat(Map<String, String> param, MyCallBack callBack) {
        Call<GetInitiateChatByPat> call=getGeneralClient()
                .create(IRequest.class).GetInitiateChatByPat(param);
        call.enqueue(callBack);
    }

    //修改用户名
    public static void GetUpdatePatientUserName(Map<String, String> param, MyCallBack callBack) {
        // Each profile field update is a separate request, so updating several fields takes
        // several calls that complete independently and in no guaranteed order.
        Call<GetRegisterOk> call=getGeneralClient()
                .create(IRequest.class).GetUpdatePatientUserName(param);
        call.enqueue(callBack);
    }

    //修改昵称
    public static void GetUpdatePatientNickName(Map<String, String> param, MyCallBack callBack) {
        Call<GetRegisterOk> call=getGeneralClient()
                .create(IRequest.class).GetUpdatePatientNickName(param);
        call.enqueue(callBack);
    }

    //修改性别
    public static void GetUpdatePatientSex(Map<String, String> param, MyCallBack callBack) {
        Call<GetRegisterOk> call=getGeneralClient()
                .create(IRequest.class).GetUpdatePatientSex(param);
        call.enqueue(callBack);
    }

    //修改年龄
    public static void GetUpdatePatientAge(Map<String, String> param, MyCallBack callBack) {
        Call<GetRegisterOk> call=getGeneralClient()
                .create(IRequest.class).GetUpdatePatientAge(param);
        call.enqueue(callBack);
    }

    //获取信息项类目集合
    public static void GetItemsDetailList(Map<String, String> param, MyCallBack callBack) {
        Call<GetItemsDetailList> call=getGeneralClient()
                .create(IRequest.class).GetItemsDetailList(param);
        call.enqueue(callBack);
    }

    //建立病历卡
    public static void GetCreateMedicalRecord(Map<String, String> param, MyCallBack callBack) {
        // GetCreateMedicalRecord is the response type for creating the record and for saving pages
        // two and three, so all three steps are parsed into the same class.
        Call<GetCreateMedicalRecord> call=getGeneralClient()
                .create(IRequest.class).GetCreateMedicalRecord(param);
        call.enqueue(callBack);
    }

    //查询上次病历记录
    public static void GetFindLastMedicalRecord(Map<String, String> param, MyCallBack callBack) {
        Call<GetFindLastMedicalRecord> call=getGeneralClient()
                .create(IRequest.class).GetFindLastMedicalRecord(param);
        call.enqueue(callBack);
    }

    //病历卡第二页
    public static void GetUpdateMedicalRecordPage2(Map<String, String> param, MyCallBack callBack) {
        // Pages are saved by separate asynchronous requests. A caller that needs page three to
        // follow page two must start the next call from the previous callback, because enqueue
        // does not wait.
        Call<GetCreateMedicalRecord> call=getGeneralClient()
                .create(IRequest.class).GetUpdateMedicalRecordPage2(param);
        call.enqueue(callBack);
    }

    //病历卡第三页
    public static void GetUpdateMedicalRecordPage3(Map<String, String> param, MyCallBack callBack) {
        Call<GetCreateMedicalRecord> call=getGeneralClient()
                .create(IRequest.class).GetUpdateMedicalRecordPage3(param);
        call.enqueue(callBack);
    }

    //修改职业
    public static void GetUpdatePatientOccupation(Map<String, String> param, MyCallBack callBack) {
        Call<GetRegisterOk> call=getGeneralClient()
                .create(IRequest.class).GetUpdatePatientOccupation(param);
        call.enqueue(callBack);
    }

    //获取病人用户信息
    public static void GetPatientInfor(Map<String, String> param, MyCallBack callBack) {
        // GetUserInfoObj is also the declared result type of the two push-registration calls
        // below, so their callbacks receive this same class.
        Call<GetUserInfoObj> call=getGeneralClient()
                .create(IRequest.class).GetPatientInfor(param);
        call.enqueue(callBack);
    }

    //删除用户个推
    public static void GetDeleteUnicastByUserId(Map<String, String> param, MyCallBack callBack) {
        Call<GetUserInfoObj> call=getGeneralClient()
                .create(IRequest.class).GetDeleteUnicastByUserId(param);
        call.enqueue(callBack);
    }

    //新增个推
    public static void GetInsertUnicas(Map<String, String> param, MyCallBack callBack) {
        Call<GetUserInfoObj> call=getGeneralClient()
                .create(IRequest.class).GetInsertUnicas(param);
        call.enqueue(callBack);
    }
}
