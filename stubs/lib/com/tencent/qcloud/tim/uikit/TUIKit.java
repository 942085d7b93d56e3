/*
 * Stand-in for TUIKit (the IM UI kit and its servers cannot be had here): logs in to the
 * in-process IM of the TIMManager stand-in and passes new messages to the IMEventListeners.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static final List<IMEventListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final TIMMessageListener FORWARDER = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            for (IMEventListener listener : LISTENERS) {
                listener.onNewMessages(msgs);
            }
            return false;
        }
    };

    /** Starts the kit afresh: listeners of an earlier start are dropped. */
    public static void init(Context context, int sdkAppId, TUIKitConfigs configs) {
        LISTENERS.clear();
        TIMManager.getInstance().removeMessageListener(FORWARDER);
        TIMManager.getInstance().addMessageListener(FORWARDER);
    }

    public static void login(String userId, String userSig, final IUIKitCallBack callBack) {
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callBack.onSuccess(null);
            }
        });
    }

    /** Stops passing on messages; the IM session itself ends with TIMManager.logout. */
    public static void unInit() {
        TIMManager.getInstance().removeMessageListener(FORWARDER);
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        LISTENERS.remove(listener);
    }
}
