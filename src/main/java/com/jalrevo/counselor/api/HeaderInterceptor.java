/*
 * Adds the stored login token and phone number, plus fixed Version and Channel values, as headers
 * on each request sent by the AppHttpUtils client.
 */
package com.jalrevo.counselor.api;

import com.jalrevo.counselor.constants.SpConstants;
import com.library.basemodule.util.SPUtils;
import com.library.basemodule.util.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description:拦截器，添加token
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Both values are read again on every request, so a token saved at login or cleared at
        // logout takes effect without rebuilding the client.
        String token = SPUtils.getInstance().getString(SpConstants.SP_KEY_USER_TOKEN);
        String phone = SPUtils.getInstance().getString(SpConstants.SP_KEY_PHONE);
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // Empty or absent values are skipped, so requests sent before login carry no Token or
        // Phone header; header() replaces any existing value.
        if (!StringUtils.isEmpty(token)) {
            builder.header("Token", token);
        }
        if (!StringUtils.isEmpty(phone)) {
            builder.header("Phone", phone);
        }
        // addHeader appends rather than replaces, so a request that already carries Version ends
        // up with two Version headers.
        builder.addHeader("Version", "2.3.0");
        builder.addHeader("Channel", "1");
        request = builder.build();
        return chain.proceed(request);
    }
}
