/*
 * Stand-in for TUIKit's MessageInfoUtil (the IM UI kit cannot be had here).
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.TIMMessage;

public final class MessageInfoUtil {
    private MessageInfoUtil() {
    }

    public static MessageInfo buildTextMessage(String text) {
        return new MessageInfo(text, null);
    }

    /** A picture message for a file Uri; the stand-in sends the file as it is. */
    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        return new MessageInfo(null, uri.getPath());
    }

    public static MessageInfo of(TIMMessage message) {
        MessageInfo info = new MessageInfo(message.getText(), message.getImagePath());
        info.setTIMMessage(message);
        return info;
    }
}
