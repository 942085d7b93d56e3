/*
 * Stand-in for the Baidu map SDK's SDKInitializer (the SDK and its servers cannot be had here):
 * there is no map service to start, and the stand-in's fixes come in the coordinates given.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }
}
