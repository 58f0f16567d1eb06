/*
 * Builds the Retrofit client behind ApiService once per process and hands it out through
 * getApiService. The first call loads SingletonHolder, whose initializer runs the constructor: a
 * 100 MB disk cache, an OkHttp client with two interceptors, then Retrofit with a Gson-based
 * converter and an RxJava2 adapter.
 */
package com.jalrevo.counselor.api;

import com.library.basemodule.net.GsonDConverterFactory;
import com.library.basemodule.net.HttpCacheInterceptor;
import com.library.basemodule.util.LogUtils;
import com.library.basemodule.util.Utils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * @Description: app中使用的网络请求集成工具类
 */
public class AppHttpUtils {
    /**
     * In milliseconds, used for both the read and connect timeouts, so each is 20 seconds.
     */
    public static final int DEFAULT_TIMEOUT = 20000;

    /**
     * Set once in the constructor; every caller of getApiService shares this proxy and its single
     * OkHttp client and cache.
     */
    private ApiService mApiService;

    private AppHttpUtils() {
        File cacheFile = new File(Utils.getApp().getCacheDir(), "cache");
        // 1024 * 1024 * 100 = 104,857,600 bytes; OkHttp evicts older entries once the cache grows
        // past this.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A network interceptor runs only when a request actually goes to the network, not on
        // cache hits. An application interceptor runs once per call, before the cache lookup, so
        // Token and Phone headers are already on the request by then.
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new HttpCacheInterceptor())
                .addInterceptor(new HeaderInterceptor())
                .cache(cache);

        // Retrofit requires the base URL to end in '/', so a value set through counselor.api.url
        // must keep the trailing slash.
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonDConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // The base URL comes from the "counselor.api.url" setting (tests and runs point it at stubs/server).
                .baseUrl(System.getProperty("counselor.api.url", "https://counselor-api.example/"))
                .build();
        mApiService = retrofit.create(ApiService.class);

    }


    private static void logRequest(String msg) {
        try {
            // escape lone '%' so URLDecoder does not reject it
            String escaped = msg.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            // URLDecoder also turns '+' into a space, so a message a+b=50% is escaped to a+b=50%25
            // and logged as "a b=50%".
            LogUtils.dTag("请求==》", URLDecoder.decode(escaped, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // When decoding throws, the raw, undecoded message is logged instead.
            LogUtils.d(msg);
        }
    }

    public static ApiService getApiService() {
        // Lazy and thread-safe: the holder class loads on the first call here, and the JVM runs
        // its initializer only once.
        return SingletonHolder.INSTANCE.mApiService;
    }


    private static class SingletonHolder {
        private static final AppHttpUtils INSTANCE = new AppHttpUtils();
    }

}
