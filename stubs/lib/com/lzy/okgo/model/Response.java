/*
 * Stand-in for OkGo's Response (OkGo is not served here): the body and status of one answer.
 */
package com.lzy.okgo.model;

public class Response<T> {
    private final T mBody;
    private final int mCode;
    private final String mMessage;

    public Response(T body, int code, String message) {
        mBody = body;
        mCode = code;
        mMessage = message;
    }

    public T body() {
        return mBody;
    }

    /** The HTTP status, or -1 when no answer came. */
    public int code() {
        return mCode;
    }

    public String message() {
        return mMessage;
    }
}
