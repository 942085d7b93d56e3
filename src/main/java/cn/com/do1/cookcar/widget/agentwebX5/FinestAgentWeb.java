/*
 * Ties a bridge web view supplied by an activity to that activity's container and lifecycle. The
 * constructor attaches the view to fill the container and loads the activity's url if it has one.
 * The other methods forward back presses, pause, resume and destroy to the view, and onDestroy
 * must come last because it detaches and destroys it.
 */
package cn.com.do1.cookcar.widget.agentwebX5;

import android.view.KeyEvent;
import android.view.ViewGroup;

import cn.com.do1.cookcar.base.BaseAgentWebX5Activity;
import cn.com.do1.cookcar.widget.jsbridge.FinestBridgeWebView;

/**
 * 网页容器：把页面的 WebView 放入 getAgentWebParent 给出的布局并打开 getUrl，随页面暂停、恢复、销毁
 */
public class FinestAgentWeb {
    private final ViewGroup mParent;
    private final FinestBridgeWebView mWebView;

    public FinestAgentWeb(BaseAgentWebX5Activity activity) {
        mParent = activity.getAgentWebParent();
        mWebView = activity.getWebView();
        mParent.addView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        String url = activity.getUrl();
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /** Back goes back in the page's history while it has one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        // False lets the caller handle the key as usual, for example closing the screen when the
        // page has no history.
        return false;
    }

    public void onPause() {
        mWebView.onPause();
    }

    public void onResume() {
        mWebView.onResume();
    }

    public void onDestroy() {
        // Detached before destroy so the container no longer holds a destroyed view.
        mParent.removeView(mWebView);
        mWebView.destroy();
    }
}
