/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), a service not rebuilt here and served by no
 * registry: why a QQ request failed.
 */
package com.tencent.tauth;

public class UiError {
    public final int errorCode;
    public final String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
