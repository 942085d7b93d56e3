/*
 * Stand-in for TUIKit's MessageInfo (the IM UI kit cannot be had here): a message as the chat
 * views show it, a text or a picture file.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMMessage;

public class MessageInfo {
    private final String mText;
    private final String mDataPath;
    private TIMMessage mTIMMessage;

    MessageInfo(String text, String dataPath) {
        mText = text;
        mDataPath = dataPath;
    }

    public String getText() {
        return mText;
    }

    /** The picture's file, or null for a text. */
    public String getDataPath() {
        return mDataPath;
    }

    public TIMMessage getTIMMessage() {
        return mTIMMessage;
    }

    public void setTIMMessage(TIMMessage message) {
        mTIMMessage = message;
    }
}
