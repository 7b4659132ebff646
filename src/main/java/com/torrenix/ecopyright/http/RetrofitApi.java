/*
 * One Retrofit instance is cached in static fields and rebuilt only when the resolved address
 * changes. Every service comes from it, so all share one OkHttpClient. Its interceptor adds the
 * stored session to each request and saves any new one from the reply. create is synchronized so
 * two threads cannot rebuild the cached pair at once.
 */
package com.torrenix.ecopyright.http;

import android.text.TextUtils;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.ScsApplication;
import com.torrenix.ecopyright.utils.PrefUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the server's API. The server address is the setting api_base_url, which the system
 * property api.base.url overrides. A session the server hands out in its "token" header is kept
 * under TOKEN, where Request and the launch screen read it, and goes back in that header.
 */
public class RetrofitApi {

    public static final String TOKEN = "TOKEN";

    private static String baseUrl;
    private static Retrofit retrofit;

    public static synchronized <T> T create(Class<T> service) {
        // Read on every call, so setting the property at run time switches the address on the next
        // create.
        String url = System.getProperty("api.base.url",
                ScsApplication.getInstance().getString(R.string.api_base_url));
        if (retrofit == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        okhttp3.Request request = chain.request();
                        // Read per request, not when the client is built, so a token saved from
                        // one reply goes out with the next request.
                        String session = PrefUtils.getStringPreference(TOKEN, "");
                        if (!session.isEmpty()) {
                            request = request.newBuilder().header("token", session).build();
                        }
                        okhttp3.Response response = chain.proceed(request);
                        String token = response.header("token");
                        // An absent or empty header leaves the stored session unchanged.
                        if (!TextUtils.isEmpty(token)) {
                            PrefUtils.saveStringPreference(TOKEN, token);
                        }
                        return response;
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            // Set only after the build succeeds. An address Retrofit rejects throws from baseUrl
            // and leaves the cached pair as it was.
            baseUrl = url;
        }
        return retrofit.create(service);
    }
}
