/*
 * Callbacks for a WeChat share result, called from WXShare.send and WXShare.onResp.
 */
package com.pelnodor.nephrologypatient;

/**
 * 微信分享结果
 */
public interface OnResponseListener {
    void onSuccess();

    void onCancel();

    void onFail(String message);
}
