/*
 * Builds one Retrofit instance on top of an OkHttp client and publishes it through the static
 * field http, and every API interface is then created with createApi. The base URL comes from the
 * api_url string resource, calls can return RxJava observables, and bodies are converted either as
 * raw strings or with Gson.
 */
package com.dream.life.library.http;

import android.content.Context;

import com.dream.life.library.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit 入口, Application 启动时 initHttp 一次
 */
public class Http {
    /**
     * Stays null until initHttp runs, so createApi can only be reached through it after that.
     */
    public static Http http;
    private final Retrofit retrofit;

    private Http(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public static void initHttp(Context context) {
        // Connecting may take up to 15 seconds, and each read or write up to 30, before a call
        // fails.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // Retrofit tries converter factories in the order they were added, and Gson accepts any
        // type, so Gson has to come after Scalars.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_url))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                // Scalars 在前: Observable<String> 拿到原始响应体
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        http = new Http(retrofit);
    }

    public <T> T createApi(Class<T> service) {
        return retrofit.create(service);
    }
}
