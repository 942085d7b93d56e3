/*
 * Abstract base activity that sets a subclass layout, binds its views, registers with AppManager,
 * and forwards pause, resume, destroy and key events to a FinestAgentWeb helper. Each lifecycle
 * override builds a JoinPoint from a StaticPart prepared in the static block. If the runtime class
 * carries @Puppet, it then hands an AjcClosure to ActivityInjection advice; otherwise it calls the
 * matching body method directly. onCreate and onDestroy pass through a second layer,
 * SwipeInjection, before reaching onCreateBody and onDestroyBody. mAgentWeb is created only from
 * setContentView, so it stays null until the layout is set.
 */
package cn.com.do1.cookcar.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.do1.cookcar.common.AppManager;
import cn.com.do1.cookcar.widget.agentwebX5.FinestAgentWeb;
import cn.com.do1.cookcar.widget.jsbridge.FinestBridgeWebView;

import com.jkb.fragment.rigger.annotation.Puppet;
import com.jkb.fragment.rigger.aop.ActivityInjection;
import com.jkb.fragment.swiper.aop.SwipeInjection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseAgentWebX5Activity extends AppCompatActivity {

    /**
     * Join point descriptors for the constructor and four lifecycle methods, shared by all
     * instances; the static block fills them before any instance exists, so makeJP receives them
     * set.
     */
    private static JoinPoint.StaticPart constructorPart = null;
    private static JoinPoint.StaticPart onCreatePart = null;
    private static JoinPoint.StaticPart onPausePart = null;
    private static JoinPoint.StaticPart onResumePart = null;
    private static JoinPoint.StaticPart onDestroyPart = null;

    /**
     * Receives pause, resume, destroy and key events; it is null until setContentView calls
     * buildAgentWeb, which is why each use checks for null first.
     */
    protected FinestAgentWeb mAgentWeb;

    static {
        initStaticParts();
    }

    /**
     * Builds the descriptors that the AspectJ runtime attaches to each JoinPoint; each signature
     * string names the declaring type, parameter types and names, and return type.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("BaseAgentWebX5Activity.java", BaseAgentWebX5Activity.class);
        constructorPart = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "cn.com.do1.cookcar.base.BaseAgentWebX5Activity", "", "", ""), 29);
        onCreatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "cn.com.do1.cookcar.base.BaseAgentWebX5Activity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 35);
        onPausePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPause", "cn.com.do1.cookcar.base.BaseAgentWebX5Activity", "", "", "",
                "void"), 80);
        onResumePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "cn.com.do1.cookcar.base.BaseAgentWebX5Activity", "", "", "",
                "void"), 89);
        onDestroyPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "cn.com.do1.cookcar.base.BaseAgentWebX5Activity", "", "", "",
                "void"), 103);
    }

    public BaseAgentWebX5Activity() {
        try {
            JoinPoint point = Factory.makeJP(constructorPart, this, this);
            // Subclasses marked with @Puppet are routed through the fragment rigger
            if (getClass().isAnnotationPresent(Puppet.class)) {
                // The advice receives a closure that wraps initBody; returning here keeps the
                // direct call below from running the body a second time.
                ActivityInjection injection = ActivityInjection.aspectOf();
                Object[] args = {this, point};
                injection.constructProcess(new BaseAgentWebX5Activity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
                return;
            }
            // Without @Puppet the empty body runs directly, so the constructor does nothing beyond
            // building the join point.
            initBody(this, point);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Empty constructor body, reached either directly or through AjcClosure1.
     */
    static final void initBody(BaseAgentWebX5Activity activity, JoinPoint point) {}

    @LayoutRes
    protected abstract int getContentView();

    protected abstract void init(Bundle savedInstanceState);

    @NonNull
    public abstract ViewGroup getAgentWebParent();

    /**
     * Core onCreate steps, reached through SwipeInjection advice via AjcClosure3.
     */
    static final void onCreateBody(BaseAgentWebX5Activity activity, Bundle savedInstanceState, JoinPoint point) {
        // The framework onCreate runs first, so the AppCompat setup is in place before the layout
        // is installed.
        activity.superOnCreate(savedInstanceState);
        // Goes through this class's setContentView override, so mAgentWeb is created at this step.
        activity.setContentView(activity.getContentView());
        // Binding after the layout is set lets ButterKnife find the subclass's annotated views.
        ButterKnife.bind(activity);
        // Adds this activity to the app-wide list; onDestroyBody removes it again.
        AppManager.getAppManager().addActivity(activity);
        // Subclass setup runs last, when the views are bound and mAgentWeb exists.
        activity.init(savedInstanceState);
    }

    static final void onCreateInjectedBody(BaseAgentWebX5Activity activity, Bundle savedInstanceState,
            JoinPoint point) {
        try {
            SwipeInjection injection = SwipeInjection.aspectOf();
            Object[] args = {activity, savedInstanceState, point};
            injection.onCreateProcess(new BaseAgentWebX5Activity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreatePart, this, this, savedInstanceState);
            // @Puppet subclasses get ActivityInjection around the whole chain through AjcClosure5;
            // others enter the swipe layer directly.
            if (getClass().isAnnotationPresent(Puppet.class)) {
                ActivityInjection injection = ActivityInjection.aspectOf();
                Object[] args = {this, savedInstanceState, point};
                injection.onCreateProcess(new BaseAgentWebX5Activity$AjcClosure5(args).linkClosureAndJoinPoint(69648));
                return;
            }
            onCreateInjectedBody(this, savedInstanceState, point);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change builds a fresh helper, so a second setContentView call replaces
        // mAgentWeb with a new instance.
        buildAgentWeb();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        buildAgentWeb();
    }

    /**
     * Overridable factory for the helper, called on each setContentView.
     */
    protected void buildAgentWeb() {
        mAgentWeb = new FinestAgentWeb(this);
    }

    /**
     * The base class has no page address and no web view; callers must handle null.
     */
    @Nullable
    public String getUrl() {
        return null;
    }

    @Nullable
    public FinestBridgeWebView getWebView() {
        return null;
    }

    protected FinestAgentWeb getAgentWeb() {
        return this.mAgentWeb;
    }

    /**
     * The helper gets the first chance at each key: if it reports the key handled, the event is
     * consumed; otherwise, or before the helper exists, normal activity handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Core pause: the helper pauses before the framework onPause.
     */
    static final void onPauseBody(BaseAgentWebX5Activity activity, JoinPoint point) {
        if (activity.mAgentWeb != null) {
            activity.mAgentWeb.onPause();
        }
        activity.superOnPause();
    }

    @Override
    protected void onPause() {
        try {
            JoinPoint point = Factory.makeJP(onPausePart, this, this);
            // As in onCreate, @Puppet subclasses go through ActivityInjection via AjcClosure7;
            // pause and resume have no swipe layer.
            if (getClass().isAnnotationPresent(Puppet.class)) {
                ActivityInjection injection = ActivityInjection.aspectOf();
                Object[] args = {this, point};
                injection.onPauseProcess(new BaseAgentWebX5Activity$AjcClosure7(args).linkClosureAndJoinPoint(69648));
                return;
            }
            onPauseBody(this, point);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Core resume: the helper resumes first, then the framework onResume.
     */
    static final void onResumeBody(BaseAgentWebX5Activity activity, JoinPoint point) {
        if (activity.mAgentWeb != null) {
            activity.mAgentWeb.onResume();
        }
        activity.superOnResume();
    }

    @Override
    protected void onResume() {
        try {
            JoinPoint point = Factory.makeJP(onResumePart, this, this);
            if (getClass().isAnnotationPresent(Puppet.class)) {
                ActivityInjection injection = ActivityInjection.aspectOf();
                Object[] args = {this, point};
                injection.onResumeProcess(new BaseAgentWebX5Activity$AjcClosure9(args).linkClosureAndJoinPoint(69648));
                return;
            }
            onResumeBody(this, point);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Core teardown: the helper is destroyed before the framework onDestroy, and the activity
     * leaves the AppManager list last, pairing with the add in onCreateBody.
     */
    static final void onDestroyBody(BaseAgentWebX5Activity activity, JoinPoint point) {
        if (activity.mAgentWeb != null) {
            activity.mAgentWeb.onDestroy();
        }
        activity.superOnDestroy();
        AppManager.getAppManager().removeActivity(activity);
    }

    /**
     * Swipe layer around onDestroyBody, reached from both onDestroy paths, mirroring
     * onCreateInjectedBody.
     */
    static final void onDestroyInjectedBody(BaseAgentWebX5Activity activity, JoinPoint point) {
        try {
            SwipeInjection injection = SwipeInjection.aspectOf();
            Object[] args = {activity, point};
            injection.onDestroyProcess(new BaseAgentWebX5Activity$AjcClosure11(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            JoinPoint point = Factory.makeJP(onDestroyPart, this, this);
            // @Puppet subclasses route through ActivityInjection with AjcClosure13, which then
            // enters the swipe layer.
            if (getClass().isAnnotationPresent(Puppet.class)) {
                ActivityInjection injection = ActivityInjection.aspectOf();
                Object[] args = {this, point};
                injection.onDestroyProcess(new BaseAgentWebX5Activity$AjcClosure13(args).linkClosureAndJoinPoint(69648));
                return;
            }
            onDestroyInjectedBody(this, point);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Adds a horizontally centred grey tips label to the given frame and gives the frame a dark
     * background.
     */
    protected void addBGChild(FrameLayout bgLayout) {
        TextView tipsView = new TextView(bgLayout.getContext());
        tipsView.setText("      技术由 Acme 提供\n已启用QQ浏览器X5内核");
        tipsView.setTextSize(16);
        tipsView.setTextColor(Color.parseColor("#727779"));
        bgLayout.setBackgroundColor(Color.parseColor("#272b2d"));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        // Converts 15 dp to pixels, rounding by adding 0.5 before truncation: density 2.0 gives
        // 30.5, so 30 px; density 1.5 gives 23 px.
        lp.topMargin = (int) (15 * bgLayout.getContext().getResources().getDisplayMetrics().density + 0.5F);
        // Index 0 makes the label the first child, so it is drawn beneath any children already in
        // the frame.
        bgLayout.addView(tipsView, 0, lp);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Private bridges to the superclass lifecycle methods, so the static body methods, which
     * cannot use super, can still reach the framework versions.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void superOnPause() {
        super.onPause();
    }

    private void superOnResume() {
        super.onResume();
    }

    private void superOnDestroy() {
        super.onDestroy();
    }
}
