package com.braderia.victers.services.notification;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Sends a failed call again, up to TOTAL_RETRIES times, before the failure reaches the caller.
 * A cancelled call is not sent again.
 */
public abstract class CallbackWithRetry<T> implements Callback<T> {

    private static final int TOTAL_RETRIES = 3;
    private final Call<T> call;
    private int retryCount = 0;

    public CallbackWithRetry(Call<T> call) {
        this.call = call;
    }

    public void onFailure(Throwable t, Callback<T> callback) {
        if (!call.isCanceled() && retryCount++ < TOTAL_RETRIES) {
            call.clone().enqueue(this);
        } else {
            callback.onFailure(call, t);
        }
    }
}
