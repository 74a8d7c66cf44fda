/*
 * Receives the callbacks the WeChat Open SDK sends back through intents and closes straight away.
 * A successful login authorisation forwards its code to WechatActivity, and every other response
 * is passed to WXShare.onResp.
 */
package com.pelnodor.nephrologypatient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelnodor.nephrologypatient.ExitApplication;
import com.pelnodor.nephrologypatient.WXShare;
import com.pelnodor.nephrologypatient.module.user.activity.WechatActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录、分享的回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ExitApplication.WX_APP_ID, true);
        // When the intent holds no SDK data, there is nothing to wait for, so the activity closes.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent while the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // 登录授权：授权码作为 openId（type 1 微信）交给 WechatActivity
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                startActivity(new Intent(this, WechatActivity.class)
                        .putExtra("openId", ((SendAuth.Resp) resp).code)
                        .putExtra("type", "1"));
            }
        } else {
            WXShare.onResp(resp);
        }
        // Every response ends the activity, so it never stays on screen.
        finish();
    }
}
