/*
 * Stand-in for the Tencent IM SDK's TIMMessage (the SDK cannot be had here): a text or a picture
 * from one user to another.
 */
package com.tencent.imsdk;

public class TIMMessage {
    private final String mSender;
    private final String mReceiver;
    private final String mText;
    private final String mImagePath;

    /** imagePath is null for a text message. */
    public TIMMessage(String sender, String receiver, String text, String imagePath) {
        mSender = sender;
        mReceiver = receiver;
        mText = text;
        mImagePath = imagePath;
    }

    public String getSender() {
        return mSender;
    }

    public String getReceiver() {
        return mReceiver;
    }

    public String getText() {
        return mText;
    }

    public String getImagePath() {
        return mImagePath;
    }
}
