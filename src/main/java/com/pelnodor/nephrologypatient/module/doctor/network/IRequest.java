/*
 * Declares the doctor-module endpoints as Retrofit GET methods. Each method maps a relative path
 * to a Call of its response class and turns the passed Map into query parameters through
 * @QueryMap. ApiRequest gets an implementation of this interface and calls one method per request.
 * The paths resolve against the base URL of whichever client creates that implementation.
 */
package com.pelnodor.nephrologypatient.module.doctor.network;

import com.pelnodor.nephrologypatient.module.doctor.network.response.GetCheckIsPossible;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetDoctorDetailObj;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetFindDoctorObj;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetLikeADoctorObj;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetPaReservationDateObj;
import com.pelnodor.nephrologypatient.module.doctor.network.response.GetTextRuleObj;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Every method returns a Call that has not run yet. Nothing is sent until the caller runs execute
 * or enqueue on it, as ApiRequest does with enqueue.
 */
public interface IRequest {

    /**
        找医生
    * */
    @GET("api/DoctorInfor/GetDoctorList")
    Call<GetFindDoctorObj> GetDoctorList(@QueryMap Map<String, String> Params);
    /**
     视频问诊 - 选择医生（找医生列表）
     */
    @GET("api/DoctorInfor/GetDoctorListByVideo")
    Call<GetFindDoctorObj> GetDoctorListByVideo(@QueryMap Map<String, String> Params);

    /**
     视频问诊 - 选择医生 2（找医生列表）
     */
    @GET("api/DoctorInfor/GetDoctorListByVideo2")
    Call<GetFindDoctorObj> GetDoctorListByVideo2(@QueryMap Map<String, String> Params);

    /**
     图文问诊 - 选择医生（找医生列表）
     */
    @GET("api/DoctorInfor/GetDoctorListByImageText")
    Call<GetFindDoctorObj> GetDoctorListByImageText(@QueryMap Map<String, String> Params);


    /**
     图文问诊 - 选择医生 2（找医生列表）
     */
    @GET("api/DoctorInfor/GetDoctorListByImageText2")
    Call<GetFindDoctorObj> GetDoctorListByImageText2(@QueryMap Map<String, String> Params);

    /**
     * The paths have no leading slash, so Retrofit resolves each one relative to the base URL's
     * path instead of replacing that path.
     */
    @GET("api/DoctorInfor/GetDoctorInforByPid")
    Call<GetDoctorDetailObj> GetDoctorInforByPid(@QueryMap Map<String, String> Params);


    /**
     * 获取医生说明
     * */
    @GET("api/PublicData/GetTextRule")
    Call<GetTextRuleObj> GetTextRule(@QueryMap Map<String, String> Params);

    /**
     * 检查是否可以创建 提交订单
     * */
    @GET("api/PatientInfor/GetCheckIsPossible")
    Call<GetCheckIsPossible> GetCheckIsPossible(@QueryMap Map<String, String> Params);

    /**
     * 检查是否可以创建 提交订单 2
     * */
    @GET("api/PatientInfor/GetCanCreatePhoneService")
    Call<GetCheckIsPossible> GetCanCreatePhoneService(@QueryMap Map<String, String> Params);

    /**
     * 暂无未结束的复诊 检查是否可以 预约
     * */
    @GET("api/PatientInfor/GetPaReservationDate")
    Call<GetPaReservationDateObj> GetPaReservationDate(@QueryMap Map<String, String> Params);

    /**
     * 猜你喜欢的医生
     */
    @GET("api/PatientInfor/GetLikeADoctor")
    Call<GetLikeADoctorObj> GetLikeADoctor(@QueryMap Map<String, String> Params);

}
