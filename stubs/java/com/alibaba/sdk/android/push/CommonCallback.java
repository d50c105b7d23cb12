/*
 * Stand-in for Aliyun push (com.alibaba.sdk.android.push), a service not rebuilt here and served
 * by no registry: the answer to a push request.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
