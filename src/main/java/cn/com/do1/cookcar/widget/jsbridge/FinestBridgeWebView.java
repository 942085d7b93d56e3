/*
 * A web view whose pages and native code call each other by handler name through JSON messages.
 * Native-to-page traffic goes through dispatch, which evaluates the injected script's _fromNative.
 * Page-to-native traffic arrives at the JavascriptInterface methods send and respond, which post
 * to the main looper before they touch the handler and callback maps. Each side keeps its own
 * pending callbacks under ids with distinct prefixes, js_ on the page and native_ here, and a
 * reply is matched by that id and removed once used.
 */
package cn.com.do1.cookcar.widget.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带 JS 桥的 X5 WebView。网页经 window.WebViewJavascriptBridge.callHandler(name, data, callback)
 * 调用原生注册的处理器，原生经 callHandler 调用网页注册的处理器，双方的回复各自回到调用方。
 * 网页到原生的入口是 FinestBridge.send / FinestBridge.respond 两个 JavascriptInterface 方法。
 */
public class FinestBridgeWebView extends WebView {
    /**
     * Injected after every page load, and the early return stops a second run on the same page
     * from replacing the handler tables. Data that is not a string is sent as JSON text, with
     * undefined becoming {}, and a call without a callback sends an empty id.
     */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},seq=0;"
            + "function text(d){return typeof d==='string'?d:JSON.stringify(d===undefined?{}:d);}"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='js_'+(++seq);callbacks[id]=cb;}"
            + "FinestBridge.send(name,text(data),id);},"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "_fromNative:function(m){if(m.responseId){var cb=callbacks[m.responseId];"
            + "delete callbacks[m.responseId];if(cb)cb(m.responseData);return;}"
            + "var fn=handlers[m.handlerName];if(fn)fn(m.data,function(r){"
            + "if(m.callbackId)FinestBridge.respond(m.callbackId,text(r));});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    /**
     * One handler per name; registering a name again replaces the earlier handler.
     */
    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> mCallbacks = new HashMap<>();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    /**
     * Counter for native callback ids, so the first callHandler uses native_1.
     */
    private int mSeq;

    public FinestBridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "FinestBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each page finishes, so every new page gets the bridge again.
                evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        mHandlers.put(handlerName, handler);
    }

    /** Calls the page's handler; its answer comes back to callback. */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        String callbackId = "native_" + (++mSeq);
        // Kept until respond removes it; if the page never answers, the entry stays in the map.
        mCallbacks.put(callbackId, callback);
        dispatch(message("handlerName", handlerName, "data", data, "callbackId", callbackId));
    }

    /** The page calls a registered handler; a non-empty callbackId gets the handler's answer. */
    @JavascriptInterface
    public void send(final String handlerName, final String data, final String callbackId) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                BridgeHandler handler = mHandlers.get(handlerName);
                if (handler == null) {
                    // An unknown name is ignored and the page gets no answer.
                    return;
                }
                handler.handler(data, new CallBackFunction() {
                    @Override
                    public void onCallBack(String response) {
                        // The page sends an empty id when it passed no callback, so in that case
                        // the answer is dropped.
                        if (callbackId != null && !callbackId.isEmpty()) {
                            dispatch(message("responseId", callbackId, "responseData", response));
                        }
                    }
                });
            }
        });
    }

    /** The page answers a call made by callHandler. */
    @JavascriptInterface
    public void respond(final String callbackId, final String data) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                // Removed as it is used, so a second answer for the same id finds nothing.
                CallBackFunction callback = mCallbacks.remove(callbackId);
                if (callback != null) {
                    callback.onCallBack(data);
                }
            }
        });
    }

    /**
     * Arguments alternate key and value, so the count must be even. message("responseId",
     * "native_1", "responseData", "ok") gives an object with those two members, and org.json drops
     * any key whose value is null.
     */
    private static String message(String... pairs) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                json.put(pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            // org.json raises JSONException here for a null key.
            throw new IllegalArgumentException(e);
        }
        return json.toString();
    }

    private void dispatch(final String message) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                // The JSON text is also a valid JavaScript object literal, so it is passed inline.
                // The leading check makes the call do nothing on a page where the bridge script
                // has not run yet.
                evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._fromNative(" + message + ")", null);
            }
        });
    }
}
