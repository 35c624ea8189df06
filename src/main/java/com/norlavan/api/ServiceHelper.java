/*
 * Keeps one lazily created ServiceHelper per process, using double-checked locking on a volatile
 * field, and declares a Retrofit API whose one call streams a response body from a full URL given
 * at call time.
 */
package com.norlavan.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class ServiceHelper {

    private static volatile ServiceHelper _instance;

    public static ServiceHelper Instance() {
        if (_instance == null) {
            synchronized (ServiceHelper.class) {
                if (_instance == null)
                    _instance = new ServiceHelper();
            }
        }
        return _instance;
    }

    public interface ApiList {
        @Streaming
        @GET
        Call<ResponseBody> downloadReport(@Url String url);
    }
}
