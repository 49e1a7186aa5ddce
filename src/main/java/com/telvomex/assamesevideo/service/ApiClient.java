/*
 * Builds a fresh Retrofit ApiService on every call, rooted at Util.BASE_URL. The scalars converter
 * comes first, so String results arrive as plain text and other types go to Gson.
 */
package com.telvomex.assamesevideo.service;

import com.telvomex.assamesevideo.util.Util;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    public static ApiService getApiService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Util.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }
}
