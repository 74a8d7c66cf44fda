// Stand-in for retrofitutil's NetWorkManager: Retrofit clients on the app's base URL, calling back on the main looper.
package com.github.retrofitutil;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWorkManager {

    private static Retrofit generalClient;
    private static Retrofit generalStringClient;

    /** Builds both clients on baseUrl; a later call replaces them. */
    public static void init(String baseUrl) {
        OkHttpClient okHttpClient = new OkHttpClient();
        final Handler handler = new Handler(Looper.getMainLooper());
        Executor mainThread = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
        generalClient = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        generalStringClient = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .callbackExecutor(mainThread)
                .addConverterFactory(new StringConverterFactory())
                .build();
    }

    public static Retrofit getGeneralClient() {
        return generalClient;
    }

    /** Bodies are read and sent as plain strings. */
    public static Retrofit getGeneralStringClient() {
        return generalStringClient;
    }

    private static class StringConverterFactory extends Converter.Factory {
        private static final MediaType TEXT = MediaType.get("text/plain; charset=UTF-8");

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type != String.class) {
                return null;
            }
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    return value.string();
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            if (type != String.class) {
                return null;
            }
            return new Converter<String, RequestBody>() {
                @Override
                public RequestBody convert(String value) {
                    return RequestBody.create(TEXT, value);
                }
            };
        }
    }
}
