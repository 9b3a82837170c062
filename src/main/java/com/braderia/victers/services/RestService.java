/*
 * Builds Retrofit implementations of VictersAPI and runs calls with retry support. getCommonAPI
 * and getJsonAPI differ only in base URL, and each call builds a new Gson, OkHttp client and
 * Retrofit. Both use getNormalClient. enqueueWithRetry hands successes straight to the caller's
 * callback and sends failures through CallbackWithRetry.
 */
package com.braderia.victers.services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.braderia.victers.common.Constants;
import com.braderia.victers.services.notification.CallbackWithRetry;
import com.braderia.victers.services.notification.RequestInterceptor;
import com.braderia.victers.services.notification.VictersAPI;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A blue print class for a network calls needs
 *
 */

public class RestService {

    /**
     * Both timeouts are in milliseconds: 120000 ms is two minutes.
     */
    private static final int CONNECTION_TIMEOUT = 120000;
    private static final int READ_TIMEOUT = 120000;

    private static final int MINUTES = 2;

    public static VictersAPI getCommonAPI() {
        Gson gson = new GsonBuilder().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://apps.example/api/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(getNormalClient())
                .build();

        return retrofit.create(VictersAPI.class);
    }

    public static VictersAPI getJsonAPI() {
        Gson gson = new GsonBuilder().create();
        // Retrofit throws at build time unless Constants.FIRST_BELL_URL ends with a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.FIRST_BELL_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(getNormalClient())
                .build();

        return retrofit.create(VictersAPI.class);
    }

    private static OkHttpClient getNormalClient() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        // BODY level logs headers and full request and response bodies of every call.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Interceptors run in the order added, so the logger sees each request as
        // RequestInterceptor passes it on.
        return new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(interceptor)
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    public static <T> void enqueueWithRetry(Call<T> call, final Callback<T> callback) {
        call.enqueue(new CallbackWithRetry<T>(call) {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Failures go to CallbackWithRetry's two-argument onFailure together with the
                // caller's callback; any retry decision is made there.
                super.onFailure(t, callback);
            }
        });
    }
}
