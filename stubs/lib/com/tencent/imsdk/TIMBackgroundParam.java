/*
 * Stand-in for the Tencent IM SDK's TIMBackgroundParam (the SDK cannot be had here).
 */
package com.tencent.imsdk;

public class TIMBackgroundParam {
    private int mC2cUnread;

    public void setC2cUnread(int c2cUnread) {
        mC2cUnread = c2cUnread;
    }
}
