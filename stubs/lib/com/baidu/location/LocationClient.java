/*
 * Stand-in for the Baidu location SDK's LocationClient (the SDK, its servers and a real position
 * cannot be had here). start() reports one fix to every listener, on the main thread, made from
 * the system properties location.city, location.address, location.longitude and
 * location.latitude; with no city set the fix is a TypeServerError.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final List<BDAbstractLocationListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private boolean mStarted;
    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            BDLocation location = currentLocation();
            for (BDAbstractLocationListener listener : mListeners) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        mStarted = true;
        mMain.post(mReport);
    }

    public void stop() {
        mStarted = false;
        mMain.removeCallbacks(mReport);
    }

    public boolean isStarted() {
        return mStarted;
    }

    private static BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        String city = System.getProperty("location.city");
        if (city == null || city.isEmpty()) {
            location.setLocType(BDLocation.TypeServerError);
            return location;
        }
        location.setLocType(BDLocation.TypeNetWorkLocation);
        location.setCity(city);
        location.setAddrStr(System.getProperty("location.address", city));
        location.setLongitude(Double.parseDouble(System.getProperty("location.longitude", "0")));
        location.setLatitude(Double.parseDouble(System.getProperty("location.latitude", "0")));
        return location;
    }
}
