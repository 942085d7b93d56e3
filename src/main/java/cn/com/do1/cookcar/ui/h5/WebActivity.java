/*
 * Activity that shows a web page in a WebView, taking the page address and an optional title from
 * the launching intent. The back key and the back icon first step back through the WebView's
 * history and leave the activity only when there is none; the close icon finishes at once.
 * Construction and onBackPressed are each handed to ActivityInjection when the class carries
 * Puppet, with WebActivity$AjcClosure1 and WebActivity$AjcClosure3 running the plain bodies.
 */
package cn.com.do1.cookcar.ui.h5;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.OnClick;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.base.BaseActivity;

import com.blankj.utilcode.util.StringUtils;
import com.jkb.fragment.rigger.annotation.Puppet;
import com.jkb.fragment.rigger.aop.ActivityInjection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

public class WebActivity extends BaseActivity {
    /**
     * Static join-point descriptions for the constructor and for onBackPressed, set once by
     * ajc$preClinit when the class loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("WebActivity.java", WebActivity.class);
        ajc$tjp_0 = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "cn.com.do1.cookcar.ui.h5.WebActivity", "", "", ""), 17);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBackPressed", "cn.com.do1.cookcar.ui.h5.WebActivity", "", "", "", "void"),
                60);
    }

    // Construction is routed through ActivityInjection when the class carries @Puppet
    public WebActivity() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            if (getClass().isAnnotationPresent(Puppet.class)) {
                ActivityInjection injection = ActivityInjection.aspectOf();
                Object[] args = {this, point};
                injection.constructProcess(new WebActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
                return;
            }
            init$_aroundBody0(this, point);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    protected int getContentView() {
        // The url extra is read when the layout id is requested and loaded later by initView. A
        // missing extra leaves it null.
        mUrl = getIntent().getStringExtra("url");
        return R.layout.activity_web;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        try {
            initView();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private WebView mBridgeWebView;
    private String mUrl;
    private TextView mTitleTextView;

    private void initView() throws Exception {
        // Views are looked up directly rather than through bound fields, so the ViewBinder here
        // only attaches click listeners.
        mBridgeWebView = findViewById(R.id.webView);
        mTitleTextView = findViewById(R.id.toolbar_title);
        String title = getIntent().getStringExtra("title");
        // An empty or missing title keeps whatever text the layout gives the toolbar title.
        if (!StringUtils.isEmpty(title))
            mTitleTextView.setText(title);
        mBridgeWebView.loadUrl(mUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history; otherwise the default key handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 表示按返回键
            if (mBridgeWebView.canGoBack()) {
                doBackH5();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The shared back rule: go back one page in the WebView if possible, else fall through to the
     * superclass's handling. super$onBackPressed is used because a static method cannot call
     * super.
     */
    static final void onBackPressed_aroundBody2(WebActivity activity, JoinPoint point) {
        if (activity.mBridgeWebView.canGoBack()) {
            activity.doBackH5();
        } else {
            activity.super$onBackPressed();
        }
    }

    // Back handling is routed through ActivityInjection when the class carries @Puppet
    @Override
    public void onBackPressed() {
        // As in the constructor, a join point is built on each call, and the Puppet check chooses
        // between ActivityInjection and the direct body.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            if (getClass().isAnnotationPresent(Puppet.class)) {
                ActivityInjection injection = ActivityInjection.aspectOf();
                Object[] args = {this, point};
                injection.onBackPressedProcess(new WebActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
                return;
            }
            onBackPressed_aroundBody2(this, point);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Goes through onBackPressed, so the back icon follows the same history rule and
                // Puppet routing as a back press.
                onBackPressed();
                break;
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    private void doBackH5() {
        mBridgeWebView.goBack();
    }

    /**
     * Nothing to set at construction; the fields are filled in getContentView and initView.
     */
    static final void init$_aroundBody0(WebActivity activity, JoinPoint point) {
    }

    /**
     * Throws the caught Throwable unchanged, checked or not, through the erased cast.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onBackPressed_aroundBody2 a way to reach the superclass's back handling.
     */
    private void super$onBackPressed() {
        super.onBackPressed();
    }
}
