/*
 * Signs the patient in through WeChat. initData sends the WeChat request, and the answer returns
 * through onNewIntent carrying an openId and type, which are posted as a signed login request. A
 * matched account is logged in, errCode 1 opens RegisterActivity to bind, and other errors are
 * toasted. Logging in saves the profile, opens MainActivity, then registers the push channel and
 * signs the chat client in again with the new phone.
 */
package com.pelnodor.nephrologypatient.module.user.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.Preferences;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.WXLogin;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetInsertUnicast;
import com.pelnodor.nephrologypatient.module.user.network.response.GetLoginObj;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.hyphenate.chat.ChatClient;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Map;

public class WechatActivity extends BaseActivity {
    private WXLogin mWXLogin;
    /**
     * Time of the last back press in ms; 0 means none yet, so the first press always shows the
     * hint.
     */
    private long firstTime = 0;
    private ProgressDialog progressDialog;
    private boolean progressShow;

    @Override
    protected int getContentView() {
        return R.layout.act_wechat;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mWXLogin = new WXLogin(this);
        // The login result does not come back here; it arrives later as a new Intent handled in
        // onNewIntent.
        mWXLogin.sendReq();
    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String openId = intent.getStringExtra("openId");
            String type = intent.getStringExtra("type");
            // Intents without an openId are ignored; type is not checked and is sent as it is.
            if (!TextUtils.isEmpty(openId)) {
                GetThirdLogin(openId, type);
            }
        }
    }

    private void GetThirdLogin(final String openId, final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("OpenID", openId);
        map.put("type", type);
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetPatientLoginByWQ(map, new MyCallBack<GetLoginObj>(mContext) {
            @Override
            public void onSuccessful(GetLoginObj response) {
                // errCode 1 opens RegisterActivity with bind=true plus openId and type, so
                // registration can carry the WeChat identity; this screen stays open.
                if (response.getErrCode() == 0) {
                    doLogin(response);
                } else if (response.getErrCode() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("bind", true);
                    bundle.putString("openId", openId);
                    bundle.putString("type", type);
                    RxActivityUtils.skipActivity(WechatActivity.this, RegisterActivity.class, bundle);
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }

    private void doLogin(GetLoginObj response) {
        // A level code longer than three characters stores "true" as text; for example, a
        // four-character code counts as VIP. A null or shorter code stores "false".
        if (response.getResponse().getF_UserLevelCode() != null && response.getResponse().getF_UserLevelCode().length() > 3) {
            PreferenceUtils.setPrefString(mContext, "user_vip", "true");
        } else {
            PreferenceUtils.setPrefString(mContext, "user_vip", "false");
        }
        String F_NickName = response.getResponse().getF_NickName();
        // Empty names are replaced by "匿名" before saving, so an empty string is never stored.
        if (F_NickName.equals("")) {
            F_NickName = "匿名";
        }
        String F_UserName = response.getResponse().getF_UserName();
        if (F_UserName.equals("")) {
            F_UserName = "匿名";
        }
        Preferences.getInstance().setNickName(F_NickName);//昵称
        Preferences.getInstance().setUserName(F_UserName);//真实姓名
        Preferences.getInstance().setPhone(response.getResponse().getF_Phone());//手机号
        PreferenceUtils.setPrefString(mContext, "phone", response.getResponse().getF_Phone());//手机号
        PreferenceUtils.setPrefString(mContext, "headPortrait", response.getResponse().getF_HeadPortrait());//头像
        // This keyID is what later signed requests, such as RegisterNext3Activity's updates, send
        // as keyID.
        PreferenceUtils.setPrefString(mContext, "user_id", response.getResponse().getKeyID());
        PreferenceUtils.setPrefString(mContext, "InvitationCode", response.getResponse().getF_InvitationCode());
        // Navigation is requested before the push registration and chat login start; those two
        // only toast or log their results.
        RxActivityUtils.skipActivityAndFinish(mContext, MainActivity.class);
        GetInsertUnicast(response.getResponse().getKeyID());
        logoutIm(response.getResponse().getF_Phone());
    }

    /**
     * Links this device's JPush registration ID (ChannelId) to the patient keyID, with UID fixed
     * to "android"; success is silent.
     */
    public void GetInsertUnicast(String keyID) {
        String registrationID = JPushInterface.getRegistrationID(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("UID", "android");
        map.put("ChannelId", registrationID);
        map.put("UserId", keyID);
        String sign = GetSign.getSign(map);
        map.put("sign", sign);

        ApiRequest.GetInsertUnicast(map, new MyCallBack<GetInsertUnicast>(mContext) {
            @Override
            public void onSuccessful(GetInsertUnicast response) {
                if (response.getErrCode() == 0) {
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }

    /**
     * 退出环信
     *
     * @param phone 要登录的账号
     *
     */
    private void logoutIm(final String phone) {
        // The new login starts only from onSuccess, so a failed logout leaves the chat client
        // without a new login.
        ChatClient.getInstance().logout(true, new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                // The chat account is the phone prefixed with "h" (phone "5550100" gives
                // "h5550100"), with a fixed password string.
                login("h" + phone, "IM_PASSWORD_PLACEHOLDER");
            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * 登录环信
     *
     * @param uname
     * @param upwd
     */
    private void login(String uname, String upwd) {
        ChatClient.getInstance().login(uname, upwd, new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                System.out.println("客户登录成功");
            }

            @Override
            public void onError(int code, String error) {
                System.out.println("客户登录失败");
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms close every activity. For example, presses at 10000 ms
            // and 11500 ms exit, while a second press at 12500 ms shows the hint again and
            // restarts the window. The key is consumed either way.
            if (secondTime - firstTime < 2000) {
                removeALLActivity();
            } else {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT)
                        .show();
                firstTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
