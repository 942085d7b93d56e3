/*
 * Stand-in for Xiaomi's push SDK (its servers cannot be had here): registration has nothing to
 * reach.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
