/*
 * Stand-in for OkGo's HttpLoggingInterceptor (OkGo is not served here): logs each request and
 * answer to java.util.logging under the given tag, bodies too at Level.BODY.
 */
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level { NONE, BASIC, HEADERS, BODY }

    private static final long MAX_LOGGED_BODY = 64 * 1024;

    private final Logger mLogger;
    private Level mPrintLevel = Level.NONE;
    private java.util.logging.Level mColorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        mLogger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        mPrintLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        mColorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        if (mPrintLevel == Level.NONE) {
            return chain.proceed(request);
        }
        mLogger.log(mColorLevel, "--> " + request.method() + " " + request.url());
        if (mPrintLevel != Level.BASIC) {
            mLogger.log(mColorLevel, request.headers().toString());
        }
        Response response = chain.proceed(request);
        mLogger.log(mColorLevel, "<-- " + response.code() + " " + response.request().url());
        // At BODY this stub logs only the answer's body, capped at 64 KiB; OkGo's own interceptor
        // also logs the request body and the answer's headers.
        if (mPrintLevel == Level.BODY && response.body() != null) {
            mLogger.log(mColorLevel, response.peekBody(MAX_LOGGED_BODY).string());
        }
        return response;
    }
}
