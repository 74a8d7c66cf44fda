/*
 * Runs QQ login through the Tencent SDK for the given activity. On success it opens LoginActivity
 * with the returned openid and type "2". The SDK reports the outcome to the IUiListener: a missing
 * openid or an error shows an error toast, and a cancel shows a plain toast.
 */
package com.pelnodor.nephrologypatient;

import android.app.Activity;
import android.content.Intent;

import com.pelnodor.nephrologypatient.module.user.activity.LoginActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.vondear.rxtools.view.RxToast;

import org.json.JSONObject;

/**
 * QQ登录：拿到 openid 后交给 LoginActivity（type 2）
 */
public class QQLogin {
    private static final String QQ_APP_ID = "1100000000";
    private Activity activity;
    private Tencent tencent;

    public QQLogin(Activity activity) {
        this.activity = activity;
        // The SDK instance is created with the application context, while the activity is kept for
        // starting the login and the next screen.
        tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
    }

    public void login() {
        tencent.login(activity, "all", new IUiListener() {
            @Override
            public void onComplete(Object o) {
                // A result that is not a JSONObject, or one without "openid", yields an empty
                // string, and that is treated as a failed login.
                String openId = o instanceof JSONObject ? ((JSONObject) o).optString("openid") : "";
                if (openId.isEmpty()) {
                    RxToast.error("QQ登录失败");
                    return;
                }
                activity.startActivity(new Intent(activity, LoginActivity.class)
                        .putExtra("openId", openId)
                        .putExtra("type", "2"));
            }

            @Override
            public void onError(UiError uiError) {
                RxToast.error("QQ登录失败：" + uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                RxToast.normal("已取消QQ登录");
            }
        });
    }
}
