/*
 * Stand-in for OkGo's CacheManager (OkGo is not served here): the bodies kept under their cache
 * keys, in this process's memory.
 */
package com.lzy.okgo.db;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    private final Map<String, String> mBodies = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public String get(String key) {
        return mBodies.get(key);
    }

    public void replace(String key, String body) {
        mBodies.put(key, body);
    }

    public boolean remove(String key) {
        return mBodies.remove(key) != null;
    }
}
