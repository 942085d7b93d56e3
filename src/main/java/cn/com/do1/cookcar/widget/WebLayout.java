/*
 * Supplies the web page container through IWebLayout by inflating a layout whose root is a
 * SmartRefreshLayout holding the WebView. The refresh layout is kept in pure scroll mode, so it
 * only adds overscroll and doesn't refresh. Both views are created once in the constructor and
 * returned unchanged.
 */
package cn.com.do1.cookcar.widget;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.widget.agentwebX5.tbs.IWebLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

public class WebLayout implements IWebLayout {
    private Activity mActivity;
    private WebView mWebView = null;
    private final SmartRefreshLayout mSmartRefreshLayout;


    public WebLayout(Activity activity) {
        this.mActivity = activity;
        // The cast requires the root element of the inflated layout to be a SmartRefreshLayout.
        // Inflating with a null parent leaves it unattached, for the caller to add.
        mSmartRefreshLayout = (SmartRefreshLayout) LayoutInflater.from(activity).inflate(R.layout.fragment_twk_web, null);
        mSmartRefreshLayout.setEnablePureScrollMode(true);     //纯滚动模式
        // findViewById returns null if the layout has no view with that id, which is why
        // getWebView is marked Nullable.
        mWebView = mSmartRefreshLayout.findViewById(R.id.webView);
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return mSmartRefreshLayout;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return mWebView;
    }
}
