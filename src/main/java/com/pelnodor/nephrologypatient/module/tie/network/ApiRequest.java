/*
 * Wraps each endpoint of IRequest in a static fire-and-forget call. The caller's query parameters
 * go into a Retrofit proxy built on the client that BaseRequest.getGeneralClient returns. The
 * resulting Call is queued, and the method returns before the request completes. The caller's
 * MyCallBack later receives either the typed response or the failure. No state is kept and nothing
 * is returned, so the callback is the only way a result comes back.
 */
package com.pelnodor.nephrologypatient.module.tie.network;

import com.pelnodor.nephrologypatient.base.BaseRequest;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetAboutTieBaListObj;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetApplicationRecordList;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetCollectionObj;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetCommentListObj;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetDeleteTCollection;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetTieBaListObj;
import com.pelnodor.nephrologypatient.module.user.network.response.GetRegisterOk;

import java.util.Map;

import retrofit2.Call;

public class ApiRequest extends BaseRequest {

    /**发布帖子 */
    public static void GetPublishingDynamics(Map<String, String> params, MyCallBack callBack) {
        // A new IRequest proxy and a new Call are built on every invocation. A Retrofit Call can
        // run only once, so building it fresh lets the same method be called again safely.
        // Publishing decodes into GetRegisterOk from the user module, so the callback must expect
        // that shape and not a post object.
        Call<GetRegisterOk> call = getGeneralClient().create(IRequest.class).GetPublishingDynamics(params);
        // enqueue returns at once. The callback is passed straight through, so any error handling
        // lives in MyCallBack.
        call.enqueue(callBack);
    }

    /**获取帖子列表 */
    public static void GetDoDynamicsList(Map<String, String> params, MyCallBack callBack) {
        // Hits a different path from GetPaDynamicsList, but both decode into GetTieBaListObj, so
        // code reading either result can treat them the same way.
        Call<GetTieBaListObj> call = getGeneralClient().create(IRequest.class).GetDoDynamicsList(params);
        call.enqueue(callBack);
    }

    /**取消帖子收藏 */
    public static void GetDeleteTCollection(Map<String, String> params, MyCallBack callBack) {
        // Uncollecting has its own response type, while collecting a post decodes into
        // GetCollectionObj.
        Call<GetDeleteTCollection> call = getGeneralClient().create(IRequest.class).GetDeleteTCollection(params);
        call.enqueue(callBack);
    }

    /**获取关注的医生列表 */
    public static void GetMyLikeADoctorList(Map<String, String> params, MyCallBack callBack) {
        // The followed-doctor list decodes into GetAboutTieBaListObj, whose items hold doctor
        // details rather than posts.
        Call<GetAboutTieBaListObj> call = getGeneralClient().create(IRequest.class).GetMyLikeADoctorList(params);
        call.enqueue(callBack);
    }

    /**申请记录列表 */
    public static void GetApplicationRecordList(Map<String, String> params, MyCallBack callBack) {
        Call<GetApplicationRecordList> call = getGeneralClient().create(IRequest.class).GetApplicationRecordList(params);
        call.enqueue(callBack);
    }

    /**关注 */
    public static void GetLikeADoctor(Map<String, String> params, MyCallBack callBack) {
        // Following a doctor, collecting a post and adding a comment all share GetCollectionObj,
        // so one callback type can serve all three.
        Call<GetCollectionObj> call = getGeneralClient().create(IRequest.class).GetLikeADoctor(params);
        call.enqueue(callBack);
    }

    /**帖子收藏 */
    public static void GetTCollectionByTalk(Map<String, String> params, MyCallBack callBack) {
        Call<GetCollectionObj> call = getGeneralClient().create(IRequest.class).GetTCollectionByTalk(params);
        call.enqueue(callBack);
    }

    /**获取帖子列表 */
    public static void GetPaDynamicsList(Map<String, String> params, MyCallBack callBack) {
        Call<GetTieBaListObj> call = getGeneralClient().create(IRequest.class).GetPaDynamicsList(params);
        call.enqueue(callBack);
    }

    /**新增评论信息 */
    public static void GetAddCommentInfor(Map<String, String> params, MyCallBack callBack) {
        Call<GetCollectionObj> call = getGeneralClient().create(IRequest.class).GetAddCommentInfor(params);
        call.enqueue(callBack);
    }

    /**获取评论列表 */
    public static void GetCommentListByPa(Map<String, String> params, MyCallBack callBack) {
        // The result is a tree; replies sit inside each comment's ChildNodeList and are not listed
        // at the top level.
        Call<GetCommentListObj> call = getGeneralClient().create(IRequest.class).GetCommentListByPa(params);
        call.enqueue(callBack);
    }
}
