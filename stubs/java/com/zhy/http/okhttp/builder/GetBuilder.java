/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: a GET whose params go
 * in the query string.
 */
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends RequestBuilder<GetBuilder> {
    @Override
    protected Request request(Request.Builder b) {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (p.getValue() != null) u.addQueryParameter(p.getKey(), p.getValue());
        }
        return b.url(u.build()).get().build();
    }
}
