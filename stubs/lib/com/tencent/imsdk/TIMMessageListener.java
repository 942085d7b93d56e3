/*
 * Stand-in for the Tencent IM SDK's TIMMessageListener (the SDK cannot be had here): told of the
 * messages that reach the logged-in user.
 */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /** True stops the later listeners from seeing the messages. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
