/*
 * Carries one reply string back to whoever made a bridge call.
 */
package cn.com.do1.cookcar.widget.jsbridge;

/**
 * 一次调用的回复
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
