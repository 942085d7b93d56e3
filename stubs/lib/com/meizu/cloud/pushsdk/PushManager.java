/*
 * Stand-in for Meizu's push SDK (its servers cannot be had here): registration has nothing to
 * reach.
 */
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    public static void register(Context context, String appId, String appKey) {
    }
}
