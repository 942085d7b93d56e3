/*
 * Stand-in for vivo's push SDK (its servers cannot be had here): initialisation has nothing to
 * reach.
 */
package com.vivo.push;

import android.content.Context;

public class PushClient {
    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize() {
    }
}
