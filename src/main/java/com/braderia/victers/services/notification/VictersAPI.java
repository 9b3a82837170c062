/*
 * Retrofit interface for the three GET endpoints the home screen loads; each path is relative to
 * the base URL of the Retrofit instance.
 */
package com.braderia.victers.services.notification;

import com.braderia.victers.common.models.ConfigResponse;
import com.braderia.victers.common.models.NewsResponse;
import com.braderia.victers.common.models.ProgramResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface VictersAPI {

    @GET("config")
    Call<ConfigResponse> getConfig();

    @GET("schedule/today")
    Call<ProgramResponse> getTodaySchedule();

    @GET("news")
    Call<NewsResponse> getNews();
}
