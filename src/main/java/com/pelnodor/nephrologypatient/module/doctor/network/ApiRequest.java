/*
 * Issues the doctor-module HTTP requests asynchronously. Each static method takes a query map and
 * a MyCallBack, gets an IRequest implementation by calling create(IRequest.class) on the client
 * from the inherited getGeneralClient(), calls the interface method of the same name, and enqueues
 * the Call it returns. No state is kept between calls, and every invocation builds a fresh
 * IRequest. The result reaches the caller only through the callback, never as a return value.
 * Pairs such as GetDoctorListByVideo and GetDoctorListByVideo2 differ only in the endpoint they
 * reach and share one response type.
 */
package com.pelnodor.nephrologypatient.module.doctor.network;

import com.pelnodor.nephrologypatient.base.BaseRequest;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetCheckIsPossible;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetDoctorDetailObj;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetFindDoctorObj;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetLikeADoctorObj;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetPaReservationDateObj;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetTextRuleObj;

import java.util.Map;

import retrofit2.Call;

public class ApiRequest extends BaseRequest {
    /**
        找医生列表
    */
    public static void GetDoctorListByVideo(Map<String, String> paramsMap, MyCallBack callBack){
        // The Call is typed by GetFindDoctorObj, so the reply body is parsed into that class. The
        // map's entries become query parameters, and an empty map sends none.
        Call<GetFindDoctorObj> call = getGeneralClient().create(IRequest.class).GetDoctorListByVideo(paramsMap);
        // enqueue returns at once and MyCallBack later receives the response or the failure. A
        // Retrofit Call can run only once, so each invocation builds its own instead of reusing
        // one.
        call.enqueue(callBack);
    }
    /**
     找医生列表      2
     */
    public static void GetDoctorListByVideo2(Map<String, String> paramsMap, MyCallBack callBack){
        Call<GetFindDoctorObj> call = getGeneralClient().create(IRequest.class).GetDoctorListByVideo2(paramsMap);
        call.enqueue(callBack);
    }
    /**
     图文问诊 - 选择医生（找医生列表）
     */
    public static void GetDoctorListByImageText(Map<String, String> paramsMap, MyCallBack callBack){
        Call<GetFindDoctorObj> call = getGeneralClient().create(IRequest.class).GetDoctorListByImageText(paramsMap);
        call.enqueue(callBack);
    }

    /**
     图文问诊 - 选择医生 2（找医生列表）
     */
    public static void GetDoctorListByImageText2(Map<String, String> paramsMap, MyCallBack callBack){
        Call<GetFindDoctorObj> call = getGeneralClient().create(IRequest.class).GetDoctorListByImageText2(paramsMap);
        call.enqueue(callBack);
    }

    /**
        找医生列表
    * */
    public static void GetDoctorList(Map<String, String> paramsMap, MyCallBack callBack){
        Call<GetFindDoctorObj> call = getGeneralClient().create(IRequest.class).GetDoctorList(paramsMap);
        call.enqueue(callBack);
    }


    /**
     * Parsed as GetDoctorDetailObj, whose Response is a single object rather than a list, unlike
     * the list endpoints above.
     */
    public static void GetDoctorInforByPid(Map<String, String> paramsMap, MyCallBack callBack){
        Call<GetDoctorDetailObj> call = getGeneralClient().create(IRequest.class).GetDoctorInforByPid(paramsMap);
        call.enqueue(callBack);
    }
    /**
     * 获取医生说明
    * */
    public static void GetTextRule(Map<String, String> paramsMap, MyCallBack callBack){
        Call<GetTextRuleObj> call = getGeneralClient().create(IRequest.class).GetTextRule(paramsMap);
        call.enqueue(callBack);
    }

    /**
     * 检查是否可以创建 提交订单
     * */
    public static void GetCheckIsPossible(Map<String, String> paramsMap, MyCallBack callBack){
        // GetCanCreatePhoneService below parses into this same GetCheckIsPossible class, so
        // callbacks for either endpoint read the same fields.
        Call<GetCheckIsPossible> call = getGeneralClient().create(IRequest.class).GetCheckIsPossible(paramsMap);
        call.enqueue(callBack);
    }

    /**
     * 检查是否可以创建 提交订单 2
     * */
    public static void GetCanCreatePhoneService(Map<String, String> paramsMap, MyCallBack callBack){
        Call<GetCheckIsPossible> call = getGeneralClient().create(IRequest.class).GetCanCreatePhoneService(paramsMap);
        call.enqueue(callBack);
    }

    /**
     * 暂无未结束的复诊 检查是否可以 预约
     * */
    public static void GetPaReservationDate(Map<String, String> paramsMap, MyCallBack callBack){
        Call<GetPaReservationDateObj> call = getGeneralClient().create(IRequest.class).GetPaReservationDate(paramsMap);
        call.enqueue(callBack);
    }

    public static void GetLikeADoctor(Map<String, String> paramsMap, MyCallBack callBack){
        Call<GetLikeADoctorObj> call = getGeneralClient().create(IRequest.class).GetLikeADoctor(paramsMap);
        call.enqueue(callBack);
    }


}
