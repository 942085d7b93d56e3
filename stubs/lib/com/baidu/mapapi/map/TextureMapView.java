/*
 * Stand-in for the Baidu map SDK's TextureMapView (the SDK and its map renderer cannot be had
 * here): a plain view in the map's place.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;

public class TextureMapView extends View {
    private final BaiduMap mMap = new BaiduMap();

    public TextureMapView(Context context, BaiduMapOptions options) {
        super(context);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
