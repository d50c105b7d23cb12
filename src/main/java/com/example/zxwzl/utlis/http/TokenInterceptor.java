/*
 * Retries a request once with a refreshed token after a 401. The refresh is serialized in a static
 * synchronized method, which reuses a token another thread has already obtained. On any failure it
 * clears both stored tokens, and the caller receives the original 401.
 */
package com.example.zxwzl.utlis.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.zxwzl.config.InterfaceUrl;
import com.example.zxwzl.config.JGApplication;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 带 token 的请求收到 401 时，用 refresh_token 换一次新 token 并重发；换不到则清除 token，把 401 交给调用方
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String auth = request.header("Authorization");
        // Only a 401 whose Authorization header holds something after "bearer" is retried.
        // Everything else is returned as is.
        if (response.code() != 401 || auth == null || auth.length() <= "bearer".length()) {
            return response;
        }
        String token;
        try {
            // Strips the "bearer" prefix so the raw token can be compared with the stored one.
            token = refresh(auth.substring("bearer".length()));
        } catch (IOException e) {
            // A network error during the refresh returns the original 401 to the caller.
            return response;
        }
        if (token == null) {
            return response;
        }
        // OkHttp needs the earlier response closed before the chain proceeds again.
        response.close();
        // Sent only once. A second 401 goes back to the caller unchanged.
        return chain.proceed(request.newBuilder().header("Authorization", "bearer" + token).build());
    }

    //同一时间只换一次；别的请求已换过时直接用新 token
    private static synchronized String refresh(String oldToken) throws IOException {
        String access = JGApplication.getAccess_token();
        // A stored token that differs from the one that failed means another thread already
        // refreshed it, so it is reused without a call. An empty value means the tokens were
        // cleared and falls through.
        if (!access.isEmpty() && !access.equals(oldToken)) {
            return access;
        }
        String refreshToken = JGApplication.getRefresh_token();
        // Without a refresh token there is nothing to exchange. The stored values are left
        // untouched and null is returned.
        if (refreshToken.isEmpty()) {
            return null;
        }
        Request request = new Request.Builder()
                .url(InterfaceUrl.getInterfaceUrl("/oauth/token"))
                .post(new FormBody.Builder().add("grant_type", "refresh_token").add("refresh_token", refreshToken).build())
                .build();
        // A separate client with none of this app's interceptors, so a 401 from this call cannot
        // start another refresh.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject data = JSON.parseObject(response.body().string()).getJSONObject("data");
            if (data != null && data.getString("access_token") != null) {
                JGApplication.setAccess_token(data.getString("access_token"));
                JGApplication.setRefresh_token(data.getString("refresh_token"));
                return data.getString("access_token");
            }
        } catch (RuntimeException e) {
            //返回的不是 JSON 时也按换取失败处理
        }
        // After any failed exchange both tokens are empty, so later 401s stop at the refresh-token
        // check and return null without a network call.
        JGApplication.setAccess_token("");
        JGApplication.setRefresh_token("");
        return null;
    }
}
