/*
 * Stand-in for TUIKit's IUIKitCallBack (the IM UI kit cannot be had here).
 */
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
