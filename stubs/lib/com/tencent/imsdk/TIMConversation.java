/*
 * Stand-in for the Tencent IM SDK's TIMConversation (the SDK cannot be had here): one user's
 * messages with one peer, and how many of them are unread.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final List<TIMMessage> mMessages = new ArrayList<>();
    private long mUnread;

    public synchronized List<TIMMessage> getMessages() {
        return new ArrayList<>(mMessages);
    }

    public synchronized long getUnreadMessageNum() {
        return mUnread;
    }

    /** Marks every message read. */
    public synchronized void setReadMessage() {
        mUnread = 0;
    }

    public synchronized void remove(TIMMessage message) {
        mMessages.remove(message);
    }

    synchronized void add(TIMMessage message, boolean unread) {
        mMessages.add(message);
        if (unread) {
            mUnread++;
        }
    }
}
