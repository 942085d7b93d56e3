/*
 * Pairs a layout with the web view it hosts, so callers get both from one object.
 */
package cn.com.do1.cookcar.widget.agentwebX5.tbs;

import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

/**
 * 承载 X5 WebView 的布局
 */
public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
