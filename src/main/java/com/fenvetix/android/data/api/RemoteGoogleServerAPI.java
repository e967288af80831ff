/*
 * Retrofit interface that reverse-geocodes a latlng string by GET to api/geocode/json, returning
 * the parsed LocationResponse synchronously.
 */
package com.fenvetix.android.data.api;

import com.fenvetix.android.data.api.server.model.register.LocationResponse;

import retrofit.http.GET;
import retrofit.http.Query;

public interface RemoteGoogleServerAPI {
    String PATH_GET_LOCATION = "api/geocode/json";

    @GET("/" + PATH_GET_LOCATION)
    LocationResponse getCountryByLocation(@Query("latlng") String location);
}
