package com.valmelor.globalsdk.internal.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the host SDK's Retrofit: Gson answers, and when the system property
 * "globalsdk.server" is set (for example http://127.0.0.1:8080), every request goes to that
 * scheme, host and port with its path kept.
 */
public final class RetrofitX {

    private static volatile Retrofit sInstance;

    public static Retrofit getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitX.class) {
                if (sInstance == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .addInterceptor(new Interceptor() {
                                @Override
                                public okhttp3.Response intercept(Chain chain) throws IOException {
                                    Request request = chain.request();
                                    String server = System.getProperty("globalsdk.server");
                                    if (server != null) {
                                        HttpUrl to = HttpUrl.get(server);
                                        HttpUrl url = request.url().newBuilder()
                                                .scheme(to.scheme()).host(to.host()).port(to.port()).build();
                                        request = request.newBuilder().url(url).build();
                                    }
                                    return chain.proceed(request);
                                }
                            })
                            .build();
                    sInstance = new Retrofit.Builder()
                            .baseUrl("https://sdk.example/")
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                }
            }
        }
        return sInstance;
    }
}
