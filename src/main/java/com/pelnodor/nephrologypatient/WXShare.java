/*
 * Shares a web page or a local image to a WeChat chat or to the timeline. shareUrl and shareImage
 * each build a WXMediaMessage and hand it to send, which checks that WeChat is installed and
 * submits the request. The final result arrives later through the static onResp and goes to the
 * listener held in a static field. Because that field is static, the listener set through any
 * WXShare instance gets the result, and it stays set until it is replaced.
 */
package com.pelnodor.nephrologypatient;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtools.view.RxToast;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享：scene 0 好友会话，1 朋友圈
 */
public class WXShare {
    //分享图片的保存路径
    public static String IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + "/nephrologypatient/share.jpg";
    //结果由 WXEntryActivity 交给最近设置的监听
    private static OnResponseListener listener;
    private IWXAPI api;

    public WXShare(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, ExitApplication.WX_APP_ID, true);
        api.registerApp(ExitApplication.WX_APP_ID);
    }

    public void setListener(OnResponseListener onResponseListener) {
        listener = onResponseListener;
    }

    public void shareUrl(int scene, Activity activity, String url, String title, String desc) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        send("webpage", msg, scene);
    }

    /**
     * path must name a readable image file; the image object refers to it by path, and the same
     * file is decoded for the thumbnail.
     */
    public void shareImage(int scene, String path) {
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(path);
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        // decodeFile returns null for a file it cannot decode, and in that case the message goes
        // out without thumbData.
        Bitmap bmp = BitmapFactory.decodeFile(path);
        if (bmp != null) {
            // Scales to a fixed 150x150 without keeping the aspect ratio, then compresses as JPEG
            // at quality 80 to keep thumbData small.
            Bitmap thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
            msg.thumbData = out.toByteArray();
        }
        send("img", msg, scene);
    }

    private void send(String type, WXMediaMessage msg, int scene) {
        if (!api.isWXAppInstalled()) {
            RxToast.warning("您还未安装微信客户端");
            if (listener != null) {
                listener.onFail("未安装微信");
            }
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the content type plus the current time in milliseconds, for
        // example "webpage" followed by the millisecond count.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // Scene 1 selects the timeline, and every other value, not only 0, falls back to a chat
        // session.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // A false return from sendReq is reported as a failure right away.
        if (!api.sendReq(req) && listener != null) {
            listener.onFail("分享失败");
        }
    }

    /**
     * WXEntryActivity 收到的分享结果
     */
    public static void onResp(BaseResp resp) {
        // With no listener set, the result is dropped.
        if (listener == null) {
            return;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                listener.onSuccess();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                listener.onCancel();
                break;
            // Any code other than OK or user cancel is passed on with the SDK's errStr text.
            default:
                listener.onFail(resp.errStr);
                break;
        }
    }
}
