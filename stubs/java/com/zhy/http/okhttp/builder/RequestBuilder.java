/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: what GetBuilder and
 * PostFormBuilder share; build() gives a RequestCall run on okhttp3.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class RequestBuilder<T extends RequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected int id;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T addHeader(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public T params(Map<String, String> params) {
        if (params != null) this.params.putAll(params);
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T id(int id) {
        this.id = id;
        return self();
    }

    public RequestCall build() {
        return new RequestCall(this, id);
    }

    /** The okhttp3 request; called when the call runs, so a bad url reaches onError. */
    public Request request() {
        Request.Builder b = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> h : headers.entrySet()) b.addHeader(h.getKey(), h.getValue());
        return request(b);
    }

    protected abstract Request request(Request.Builder b);
}
