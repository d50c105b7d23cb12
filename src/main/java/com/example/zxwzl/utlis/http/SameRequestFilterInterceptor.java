/*
 * Lets identical requests share one network call. A key is built from method, URL, form body and
 * Authorization header. The first caller with a key registers a Result and proceeds; later callers
 * with the same key block on its latch and get a copy of the saved response. The entry lives only
 * while the first call is in flight.
 */
package com.example.zxwzl.utlis.http;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 与正在进行中的请求完全相同（方法、地址、表单、token）的请求不再发出，等第一个请求的结果并共用它
 * （如连点两次提交只提交一次，两处同时取用户资料只取一次）；上传文件的请求不过滤
 */
public class SameRequestFilterInterceptor implements Interceptor {

    /**
     * Guarded by synchronizing on itself. It holds only keys whose first request has not finished.
     */
    private final Map<String, Result> running = new HashMap<>();

    private static class Result {
        final CountDownLatch done = new CountDownLatch(1);
        Response response;
        MediaType type;
        byte[] body;
        IOException error;

        /**
         * Builds a fresh ResponseBody from the saved bytes, so each caller gets a body it can read
         * and a response tied to its own request.
         */
        Response copy(Request request) {
            return response.newBuilder().request(request).body(ResponseBody.create(type, body)).build();
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        // Multipart and other non-form bodies pass straight through and are never shared.
        if (body != null && !(body instanceof FormBody)) {
            return chain.proceed(request);
        }
        // The form fields are written into a buffer so their encoded text becomes part of the key.
        Buffer buffer = new Buffer();
        if (body != null) {
            body.writeTo(buffer);
        }
        // A request without Authorization adds "null" to the key, so guest and logged-in calls
        // never share.
        String key = request.method() + " " + request.url() + " " + buffer.readUtf8() + " " + request.header("Authorization");
        Result result;
        boolean first;
        synchronized (running) {
            result = running.get(key);
            first = result == null;
            if (first) {
                running.put(key, result = new Result());
            }
        }
        // Waiters block until the first call finishes. An interrupt becomes an IOException.
        if (!first) {
            try {
                result.done.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // A null response means the first call failed. If that failure was not an IOException,
            // error is also null and a generic IOException is thrown.
            if (result.response == null) {
                throw result.error != null ? result.error : new IOException("请求失败：" + request.url());
            }
            return result.copy(request);
        }
        try {
            Response response = chain.proceed(request);
            result.type = response.body().contentType();
            // Reads the whole body into memory and closes it, so every sharer can copy it
            // afterwards.
            result.body = response.body().bytes();
            result.response = response;
            return result.copy(request);
        } catch (IOException e) {
            result.error = e;
            throw e;
        } finally {
            // The key is removed before the latch is released, so a request arriving after
            // completion starts a new call instead of reusing this result.
            synchronized (running) {
                running.remove(key);
            }
            // Released on every outcome, success or failure, so no waiter is left blocked.
            result.done.countDown();
        }
    }
}
