/*
 * Stand-in for TUIKit's AudioPlayer (the IM UI kit cannot be had here). The stand-in chat carries
 * no voice messages, so nothing ever plays and there is nothing to stop.
 */
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void stopPlay() {
    }
}
