/*
 * Registers the app id with the WeChat SDK and requests authorization with the user-info scope. If
 * WeChat is not installed, nothing is sent and only a warning toast appears.
 */
package com.pelnodor.nephrologypatient;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.view.RxToast;

/**
 * 微信登录：结果由 wxapi.WXEntryActivity 交给 WechatActivity
 */
public class WXLogin {
    private IWXAPI api;

    public WXLogin(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, ExitApplication.WX_APP_ID, true);
        api.registerApp(ExitApplication.WX_APP_ID);
    }

    public void sendReq() {
        if (!api.isWXAppInstalled()) {
            RxToast.warning("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns the state string with the response, so the receiving side can match the
        // response to this login request.
        req.state = "wechat_login";
        api.sendReq(req);
    }
}
