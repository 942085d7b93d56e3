/*
 * Stand-in for TUIKit's TUIKitConfigs (the IM UI kit cannot be had here). The in-process IM has no
 * setting to take.
 */
package com.tencent.qcloud.tim.uikit.config;

public class TUIKitConfigs {
    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();

    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }
}
