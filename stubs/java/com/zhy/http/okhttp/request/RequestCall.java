/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: runs a built request on
 * the okhttp3 client (with its own timeouts if set) and hands the answer to the callback on the
 * main thread; a non-2xx reply goes to onError.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.RequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestCall {
    private final RequestBuilder<?> builder;
    private final int id;
    private long readTimeOut, writeTimeOut, connTimeOut;

    public RequestCall(RequestBuilder<?> builder, int id) {
        this.builder = builder;
        this.id = id;
    }

    public RequestCall readTimeOut(long ms) {
        readTimeOut = ms;
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        writeTimeOut = ms;
        return this;
    }

    public RequestCall connTimeOut(long ms) {
        connTimeOut = ms;
        return this;
    }

    /**
     * Unlike okhttputils, whose callbacks also get onBefore and onAfter around each request, this
     * stub calls only onResponse or onError.
     */
    public void execute(final StringCallback callback) {
        OkHttpClient client = OkHttpUtils.getClient();
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            OkHttpClient.Builder b = client.newBuilder();
            if (readTimeOut > 0) b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            if (connTimeOut > 0) b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            client = b.build();
        }
        Call call;
        try {
            call = client.newCall(builder.request());
        } catch (Exception e) {
            error(callback, null, e);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    final String s = body == null ? "" : body.string();
                    new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(s, id));
                } catch (IOException e) {
                    error(callback, call, e);
                }
            }
        });
    }

    private void error(final StringCallback callback, final Call call, final Exception e) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(call, e, id));
    }
}
