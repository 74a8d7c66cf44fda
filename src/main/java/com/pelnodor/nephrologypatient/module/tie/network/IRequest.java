/*
 * Declares the Retrofit service that ApiRequest turns into queued calls, with each method bound to
 * one server path under api/DynamicNews or api/PatientInfor. Every endpoint is an HTTP GET whose
 * parameters come entirely from the caller's map. Retrofit appends that map to the URL as
 * URL-encoded query pairs. Each method returns a Call typed with the class that the response body
 * is decoded into.
 */
package com.pelnodor.nephrologypatient.module.tie.network;

import com.pelnodor.nephrologypatient.module.tie.network.response.GetAboutTieBaListObj;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetApplicationRecordList;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetCollectionObj;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetCommentListObj;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetDeleteTCollection;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetTieBaListObj;
import com.pelnodor.nephrologypatient.module.user.network.response.GetRegisterOk;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IRequest {
    /**发布帖子 */
    @GET("api/DynamicNews/GetPublishingDynamics")
    Call<GetRegisterOk> GetPublishingDynamics(@QueryMap Map<String, String> params);

    /**获取帖子列表 */
    @GET("api/DynamicNews/GetDoDynamicsList")
    Call<GetTieBaListObj> GetDoDynamicsList(@QueryMap Map<String, String> params);

    /**取消帖子收藏 */
    @GET("api/DynamicNews/GetDeleteTCollection")
    Call<GetDeleteTCollection> GetDeleteTCollection(@QueryMap Map<String, String> params);

    /**获取关注的医生列表 */
    @GET("api/PatientInfor/GetMyLikeADoctorList")
    Call<GetAboutTieBaListObj> GetMyLikeADoctorList(@QueryMap Map<String, String> params);

    /**申请记录列表 */
    @GET("api/PatientInfor/GetApplicationRecordList")
    Call<GetApplicationRecordList> GetApplicationRecordList(@QueryMap Map<String, String> params);

    /**关注 */
    @GET("api/PatientInfor/GetLikeADoctor")
    Call<GetCollectionObj> GetLikeADoctor(@QueryMap Map<String, String> params);

    /**帖子收藏 */
    @GET("api/DynamicNews/GetTCollectionByTalk")
    Call<GetCollectionObj> GetTCollectionByTalk(@QueryMap Map<String, String> params);

    /**获取帖子列表 */
    @GET("api/DynamicNews/GetPaDynamicsList")
    Call<GetTieBaListObj> GetPaDynamicsList(@QueryMap Map<String, String> params);

    /**新增评论信息 */
    @GET("api/DynamicNews/GetAddCommentInfor")
    Call<GetCollectionObj> GetAddCommentInfor(@QueryMap Map<String, String> params);

    /**获取评论列表 */
    @GET("api/DynamicNews/GetCommentListByPa")
    Call<GetCommentListObj> GetCommentListByPa(@QueryMap Map<String, String> params);
}
