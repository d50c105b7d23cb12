package com.example.zxwzl.utlis.http;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 与正在进行中的请求完全相同（方法、地址、表单、token）的请求不再发出，调用方收到 IOException（如连点两次提交）；
 * 上传文件的请求不过滤
 */
public class SameRequestFilterInterceptor implements Interceptor {

    private final Set<String> running = new HashSet<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        if (body != null && !(body instanceof FormBody)) {
            return chain.proceed(request);
        }
        Buffer buffer = new Buffer();
        if (body != null) {
            body.writeTo(buffer);
        }
        String key = request.method() + " " + request.url() + " " + buffer.readUtf8() + " " + request.header("Authorization");
        synchronized (running) {
            if (!running.add(key)) {
                throw new IOException("重复请求已忽略：" + request.url());
            }
        }
        try {
            return chain.proceed(request);
        } finally {
            synchronized (running) {
                running.remove(key);
            }
        }
    }
}
