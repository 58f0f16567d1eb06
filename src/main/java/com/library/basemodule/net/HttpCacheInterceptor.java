package com.library.basemodule.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor: marks every response "no-cache", so the disk cache never answers a request
 * without asking the server again. Some GET paths change state, and every answer must be fresh.
 */
public class HttpCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "no-cache")
                .build();
    }
}
