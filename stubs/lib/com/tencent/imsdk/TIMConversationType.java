/*
 * Stand-in for the Tencent IM SDK's TIMConversationType (the SDK cannot be had here).
 */
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C,
    Group
}
