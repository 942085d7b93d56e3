/*
 * Stand-in for OkGo's request base (OkGo is not served here). execute() sends the request on
 * OkGo's client and hands the answer to the callback on the main thread. A cache key with a cache
 * mode other than NO_CACHE keeps the last successful body under that key in OkGo's CacheManager.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final Headers.Builder headers = new Headers.Builder();
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, File> files = new LinkedHashMap<>();
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    Request(String url) {
        this.url = url;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, File file) {
        files.put(key, file);
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    protected abstract okhttp3.Request buildRequest();

    public void execute(final StringCallback callback) {
        // With no cache key set, this stub caches nothing, whereas OkGo builds a key from the URL
        // and query params when none is given. The bodies are kept only in memory, unlike OkGo's
        // on-disk cache.
        final boolean caching = cacheKey != null && cacheMode != CacheMode.NO_CACHE;
        final String cached = caching ? CacheManager.getInstance().get(cacheKey) : null;
        if (cached != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onCacheSuccess(new Response<>(cached, 200, "cache"));
                    if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) {
                        callback.onFinish();
                    }
                }
            });
            if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) {
                return;
            }
        }
        OkGo.getInstance().getOkHttpClient().newCall(buildRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, false, new Response<String>(null, -1, e.toString()));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String body = response.body() == null ? null : response.body().string();
                if (response.isSuccessful() && caching && body != null) {
                    CacheManager.getInstance().replace(cacheKey, body);
                }
                deliver(callback, response.isSuccessful(), new Response<>(body, response.code(), response.message()));
            }
        });
    }

    private static void deliver(final StringCallback callback, final boolean success, final Response<String> response) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (success) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }
}
