/*
 * Builds one shared API client. An OkHttpClient with three application interceptors and 20-second
 * timeouts is wrapped by Retrofit with CustomGsonConverterFactory and an RxJava 2 call adapter.
 * The token interceptor attaches the token stored in SPF to each request, and it saves a token
 * from the response when none is stored yet.
 */
package com.calribex.pj.wyvc.android.base.net;

import android.util.Log;

import com.calribex.pj.wyvc.android.base.spfData.SPF;
import com.calribex.pj.wyvc.android.config.ApiService;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitFactory {

    /**
     * Seconds, used for both the connect and read timeouts.
     */
    private static final long TIMEOUT = 20L;
    private static ApiService retrofitService;

    /**
     * Application interceptors run in the order they are added, so the logger sees the headers
     * added by the token interceptor.
     */
    private static OkHttpClient httpClient = new OkHttpClient.Builder()
            .addInterceptor(new AppendUrlParamIntercepter())
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // 添加请求头
                    Request.Builder builder = request.newBuilder();
                    SPF.getToken();
                    if (SPF.getToken() != null && !"".equals(SPF.getToken())) {
                        // The same token goes out both as the cookie header and as X-Auth-Token.
                        builder.addHeader("cookie", SPF.getToken());
                        builder.addHeader("X-Auth-Token", SPF.getToken());
                    }

                    builder.addHeader("Content-Type", "text/html");

                    Response response = chain.proceed(builder.build());
                    try {
                        // Any exception here is swallowed, so the response is returned even if
                        // reading or saving the token fails.
                        String sessionId = response.headers().get("X-Auth-Token");
                        // 本地没有token时保存服务器返回的token
                        if (sessionId != null && (SPF.getToken() == null || "".equals(SPF.getToken()))) {
                            SPF.saveToken(sessionId);
                        }
                    } catch (Exception e) {
                    }
                    return response;
                }
            })
            .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.e("HTTP", message);
                }
            }).setLevel(HttpLoggingInterceptor.Level.BASIC))
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .build();

    static {
        // Static initializers run in textual order, so httpClient is already built when this block
        // uses it.
        retrofitService = new Retrofit.Builder()
                .baseUrl("http://api.example:9800/")
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build()
                .create(ApiService.class);
    }

    public static ApiService getInstance() {
        // Every caller shares this one instance.
        return retrofitService;
    }
}
