package com.fast.vpn.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class HttpRequestBuilder {
    /**
     * A new Retrofit is built on every call; a base URL that has a path must end in a slash or
     * Retrofit rejects it.
     */
    public static Retrofit getClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                // Answers reach the views, so they run on the main looper
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
