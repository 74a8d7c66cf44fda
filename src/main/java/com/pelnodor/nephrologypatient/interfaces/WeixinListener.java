package com.pelnodor.nephrologypatient.interfaces;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信支付
 */
public interface WeixinListener extends IWXAPI{
    /**
     * 微信支付开启监听
     */
    void setPayListener();
}
