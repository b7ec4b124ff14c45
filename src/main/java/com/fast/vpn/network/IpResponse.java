/*
 * Retrofit call to the root of the base URL, sending format as a query parameter.
 */
package com.fast.vpn.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IpResponse {
    @GET("/")
    Call<IpInfo> getIpAddress(@Query("format") String format);
}
