/*
 * Retrofit callback base class that sorts each outcome. A 2xx response with a body goes to
 * onSuccessful whatever its ErrCode. A non-2xx code, an empty body, or a transport or parse
 * failure ends in onFailure, which shows a toast.
 */
package com.pelnodor.nephrologypatient.base;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.vondear.rxtools.view.RxToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求回调：解析出的返回体（不论 ErrCode）交给 onSuccessful，失败在这里提示
 */
public abstract class MyCallBack<T> implements Callback<T> {
    public MyCallBack(Context context) {
    }

    public abstract void onSuccessful(T response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // isSuccessful covers codes 200 to 299; for example, a 500 response shows "服务器错误：500".
        if (!response.isSuccessful()) {
            onFailure(call, new ServerException("服务器错误：" + response.code()));
        } else if (response.body() == null) {
            onFailure(call, new ServerException("服务器没有返回数据"));
        } else {
            onSuccessful(response.body());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Cancelled calls end silently, without a toast.
        if (call.isCanceled()) {
            return;
        }
        if (t instanceof ServerException) {
            RxToast.error(t.getMessage());
        } else if (t instanceof JsonParseException || t instanceof MalformedJsonException
                || t instanceof IllegalStateException) {
            RxToast.error("数据解析错误");
        } else {
            RxToast.error("网络连接失败，请检查网络");
        }
    }
}
