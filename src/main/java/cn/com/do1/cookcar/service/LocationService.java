/*
 * Wraps one Baidu LocationClient built from the given context. Pages register a location listener
 * and then call start. start and stop check isStarted first, so repeated calls neither restart the
 * client nor stop it twice.
 */
package cn.com.do1.cookcar.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;

/**
 * 定位服务：全应用共用一个百度定位客户端，页面注册监听后启动定位
 */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        // A null listener is refused and reported as false, and nothing is registered.
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }

    public boolean isStart() {
        return client.isStarted();
    }
}
