/*
 * Declares two form-encoded POST calls whose full URL is passed on each call, and each sends an
 * integer "duration" field. heartbeat parses its response data as Interval, while
 * reportPlayDuration expects no data.
 */
package com.valmelor.globalsdk.plugin.base.internal;

import com.valmelor.globalsdk.internal.api.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {
    @FormUrlEncoded
    @POST
    Call<ApiResponse<Interval>> heartbeat(
            @Url String url,
            @Field("duration") int duration
    );

    @FormUrlEncoded
    @POST
    Call<ApiResponse<Void>> reportPlayDuration(
            @Url String url,
            @Field("duration") int duration
    );
}
