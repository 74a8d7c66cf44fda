/*
 * Gives callers the shared Retrofit clients from NetWorkManager through static methods: one with
 * the default configuration and one that returns responses as strings.
 */
package com.pelnodor.nephrologypatient.base;

import com.github.retrofitutil.NetWorkManager;

import retrofit2.Retrofit;

public class BaseRequest {
    /**
     * 获取默认配置请求
     *
     * @return Retrofit
     */
    public static Retrofit getGeneralClient() {
        return NetWorkManager.getGeneralClient();
    }
    /**
     * 获取默认配置请求 返回字符串
     *
     * @return Retrofit
     */
    public static Retrofit getGeneralStringClient() {
        return NetWorkManager.getGeneralStringClient();
    }
}
