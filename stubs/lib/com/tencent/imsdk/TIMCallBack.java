/*
 * Stand-in for the Tencent IM SDK's TIMCallBack (the SDK and its servers cannot be had here).
 */
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
