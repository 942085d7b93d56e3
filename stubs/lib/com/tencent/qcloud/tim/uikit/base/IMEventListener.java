/*
 * Stand-in for TUIKit's IMEventListener (the IM UI kit cannot be had here).
 */
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public abstract class IMEventListener {
    /** Messages that reached the logged-in user. */
    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
