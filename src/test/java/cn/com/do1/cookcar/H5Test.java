package cn.com.do1.cookcar;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.do1.cookcar.common.WebConst;
import cn.com.do1.cookcar.ui.h5.BrowserActivity;
import cn.com.do1.cookcar.widget.jsbridge.FinestBridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class H5Test extends AppTest {

    static BrowserActivity open(AppTest test, String url, String title) {
        Intent intent = new Intent(cn.com.do1.cookcar.common.AppContext.getInstance(), BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return test.launch(BrowserActivity.class, intent);
    }

    static WebView systemWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = systemWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void explore() throws Exception {
        login("13800000001");
        BrowserActivity browser = open(this, WebConst.SETTING, "设置");
        FinestBridgeWebView bridge = browser.getWebView();
        System.out.println("X5 children: " + bridge.getChildCount() + " view=" + bridge.getView());
        WebView inner = systemWebView(bridge);
        System.out.println("inner: " + inner + " url=" + (inner == null ? null : shadowOf(inner).getLastLoadedUrl()));
        System.out.println("iface: " + (inner == null ? null : shadowOf(inner).getJavascriptInterface("FinestBridge")));
        bridge.send("getLoginUser", "{}", "cb1");
        idle();
        System.out.println("js: " + (inner == null ? null : shadowOf(inner).getLastEvaluatedJavascript()));
        assertEquals("设置", ((TextView) browser.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
