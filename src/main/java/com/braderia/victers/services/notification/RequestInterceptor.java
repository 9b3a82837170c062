/*
 * OkHttp interceptor that sets the Accept header to JSON on every outgoing request before passing
 * it on, replacing any Accept value already set.
 */
package com.braderia.victers.services.notification;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json")
                .build());
    }
}
