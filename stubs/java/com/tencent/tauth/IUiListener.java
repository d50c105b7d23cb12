/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), a service not rebuilt here and served by no
 * registry: what a QQ request tells its caller.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
