/*
 * Builds query maps for two list requests and sends them through ApiRequest. Each map is filled
 * from stored preferences, a fixed count of 10, the current SystemUtil.getTime() value and the
 * caller's state. Each reply arrives asynchronously in a MyCallBack. The caller's listener then
 * gets the list when the error code is 0, and null otherwise.
 */
package com.pelnodor.nephrologypatient.module.mine.controller;

import android.content.Context;

import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.mine.bean.GetInvitePatientBean;
import com.pelnodor.nephrologypatient.module.mine.bean.GetMyIntegralDetailsBean;
import com.pelnodor.nephrologypatient.module.mine.network.ApiRequest;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.pelnodor.nephrologypatient.utils.SystemUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvitationController {

    /**
     * Used both to read preferences and to construct each MyCallBack.
     */
    private Context mContext;

    public InvitationController(Context context) {
        mContext = context;
    }

    public void GetInvitationInfoByPa(String state, final OnInvitationListListener listener) {
        Map<String, String> map = new HashMap<>();

        // Falls back to the given default when no InvitationCode is stored; the request is still
        // sent.
        map.put("InvitationCode",
                PreferenceUtils.getPrefString(mContext, "InvitationCode", ""));
        map.put("count", "10");
        map.put("endtime", SystemUtil.getTime());
        // State comes straight from the caller and is not checked here.
        map.put("State", state);
        ApiRequest.GetInvitationInfoByPa(map, new MyCallBack<GetInvitePatientBean>(mContext) {
            @Override
            public void onSuccessful(GetInvitePatientBean response) {
                // The request is sent even with a null listener; only the reply is dropped then.
                // Only onSuccessful is overridden, so the listener is reached from no other
                // callback path here.
                if (listener != null) {
                    listener.onInvitationList(response.getErrCode() == 0 ? response.getResponse() : null);
                }
            }
        });
    }

    public void getMyIntegralDetails(String state, final OnTicketsListener listener) {
        Map<String, String> map = new HashMap<>();
        // Keyed by the stored user_id, whereas the invitation request sends the stored invitation
        // code.
        map.put("UserId", PreferenceUtils.getPrefString(mContext, "user_id", ""));
        map.put("count", "10");
        map.put("endtime", SystemUtil.getTime());
        map.put("State", state);
        ApiRequest.GetMyIntegralDetails(map, new MyCallBack<GetMyIntegralDetailsBean>(mContext) {
            @Override
            public void onSuccessful(GetMyIntegralDetailsBean response) {
                if (listener != null) {
                    listener.onTickets(response.getErrCode() == 0 ? response.getResponse() : null);
                }
            }
        });
    }

    public interface OnTicketsListener {
        void onTickets(List<GetMyIntegralDetailsBean.ResponseBean> list);
    }

    public interface OnInvitationListListener {
        void onInvitationList(List<GetInvitePatientBean.ResponseBean> list);
    }

}
