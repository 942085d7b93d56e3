/*
 * Wraps a server reply. isSuccess and isTokenTimeout compare code with the two constants, and data
 * carries the typed payload, which Gson fills in MessageFragment.
 */
package cn.com.do1.cookcar.ui.bean;

/**
 * 服务器返回的统一格式：code 为 0 表示成功，401 表示登录已过期，其他为失败，msg 为给用户看的说明
 */
public class HttpResult<T> {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_TOKEN_TIMEOUT = 401;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public boolean isTokenTimeout() {
        return code == CODE_TOKEN_TIMEOUT;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
