/*
 * Builds one ApiService from RetrofitX's shared instance on first use and hands it out through
 * service(). getInstance is synchronized, so concurrent first calls create only one instance.
 */
package com.valmelor.globalsdk.plugin.base.internal;

import com.valmelor.globalsdk.internal.api.RetrofitX;

public class ApiServer {
    private final ApiService apiService;

    private static volatile ApiServer sInstance = null;

    private ApiServer() {
        apiService = RetrofitX.getInstance().create(ApiService.class);
    }

    private static synchronized ApiServer getInstance() {
        if (sInstance == null) {
            sInstance = new ApiServer();
        }
        return sInstance;
    }

    public static ApiService service() {
        return getInstance().apiService;
    }
}
