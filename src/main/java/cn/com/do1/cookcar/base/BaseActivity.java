/*
 * Base activity that routes its constructor and its create, destroy and back-press lifecycle
 * through two aspect layers before the real work runs. If the concrete class carries @Puppet,
 * ActivityInjection wraps the call first. SwipeInjection then wraps create and destroy for every
 * subclass. Each layer receives a closure, and whether the inner body runs is up to that aspect.
 * The innermost bodies set the layout, bind views, track the activity in AppManager and unregister
 * from RxBus. Separately, a tap outside the focused EditText hides the soft keyboard.
 */
package cn.com.do1.cookcar.base;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.com.do1.cookcar.common.AppManager;

import com.blankj.rxbus.RxBus;
import com.jkb.fragment.rigger.annotation.Puppet;
import com.jkb.fragment.rigger.aop.ActivityInjection;
import com.jkb.fragment.swiper.aop.SwipeInjection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Activity 基类，这里现在OnCreate里面进行一些初始的操作，比如绑定OnDestroy里面做一些取消绑定的操作，请子类不要再去重写这两个方法
 */
@SuppressWarnings("all")
public abstract class BaseActivity extends AppCompatActivity{

    // Flags used when linking an around closure to its join point
    private static final int CLOSURE_FLAGS = 69648;

    /**
     * Join point descriptions built once in the static block. The constructor and the lifecycle
     * methods read them to create per-call join points.
     */
    private static JoinPoint.StaticPart constructorPart = null;
    private static JoinPoint.StaticPart onCreatePart = null;
    private static JoinPoint.StaticPart onDestroyPart = null;
    private static JoinPoint.StaticPart onBackPressedPart = null;

    static {
        // Must run before any instance exists, because the constructor already reads
        // constructorPart.
        initJoinPoints();
    }

    /**
     * Each static part records the kind of execution and the method's signature: modifiers, name,
     * declaring type, parameter types, parameter names, exceptions and return type.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("BaseActivity.java", BaseActivity.class);
        constructorPart = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "cn.com.do1.cookcar.base.BaseActivity", "", "", ""), 22);
        onCreatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "cn.com.do1.cookcar.base.BaseActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 26);
        onDestroyPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "cn.com.do1.cookcar.base.BaseActivity", "", "", "", "void"), 36);
        onBackPressedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBackPressed", "cn.com.do1.cookcar.base.BaseActivity", "", "", "", "void"), 0);
    }

    public BaseActivity(){
        try {
            JoinPoint point = Factory.makeJP(constructorPart, this, this);
            // The check uses getClass(), so the annotation is looked up on the concrete subclass,
            // not on BaseActivity itself.
            if (getClass().isAnnotationPresent(Puppet.class)) {
                ActivityInjection injection = ActivityInjection.aspectOf();
                Object[] args = {this, point};
                injection.constructProcess(new BaseActivity$AjcClosure1(args).linkClosureAndJoinPoint(CLOSURE_FLAGS));
                // Returning here keeps the body from running a second time outside the aspect.
                return;
            }
            constructorBody(this, point);
        } catch (Throwable undeclared) {
            // Passes on whatever the aspect threw with its original type, instead of wrapping it.
            throw rethrow(undeclared);
        }
    }

    // The constructor has no statements of its own
    static final void constructorBody(BaseActivity activity, JoinPoint point) {
    }

    /**
     * Layout resource that onCreateBody passes to setContentView.
     */
    @LayoutRes
    protected abstract int getContentView();

    /**
     * Called last in onCreateBody, after the layout is set, views are bound and the activity is
     * registered. Subclasses can therefore use bound views here.
     */
    protected abstract void init(Bundle savedInstanceState);

    final void onCreateBody(Bundle savedInstanceState, JoinPoint point) {
        // The framework's onCreate has to come first. setContentView must come before
        // ButterKnife.bind, because binding looks up views in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        init(savedInstanceState);
    }

    /**
     * Middle layer of onCreate: SwipeInjection gets a closure over onCreateBody. This layer
     * applies whether or not the class is a Puppet.
     */
    static final void onCreateAspectBody(BaseActivity activity, Bundle savedInstanceState, JoinPoint point) {
        try {
            SwipeInjection injection = SwipeInjection.aspectOf();
            Object[] args = {activity, savedInstanceState, point};
            injection.onCreateProcess(new BaseActivity$AjcClosure3(args).linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        // Puppet chain: ActivityInjection, then the AjcClosure5 closure, then onCreateAspectBody,
        // then SwipeInjection, then the AjcClosure3 closure, then onCreateBody. Non-Puppet classes
        // start at onCreateAspectBody.
        try {
            JoinPoint point = Factory.makeJP(onCreatePart, this, this, savedInstanceState);
            if (getClass().isAnnotationPresent(Puppet.class)) {
                ActivityInjection injection = ActivityInjection.aspectOf();
                Object[] args = {this, savedInstanceState, point};
                injection.onCreateProcess(new BaseActivity$AjcClosure5(args).linkClosureAndJoinPoint(CLOSURE_FLAGS));
                return;
            }
            onCreateAspectBody(this, savedInstanceState, point);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    final void onDestroyBody(JoinPoint point) {
        // Removing the activity from AppManager and RxBus stops the finished activity from being
        // held or receiving more events.
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        RxBus.getDefault().unregister(this);//解绑定
    }

    /**
     * Middle layer of onDestroy, mirroring onCreateAspectBody with SwipeInjection around
     * onDestroyBody.
     */
    static final void onDestroyAspectBody(BaseActivity activity, JoinPoint point) {
        try {
            SwipeInjection injection = SwipeInjection.aspectOf();
            Object[] args = {activity, point};
            injection.onDestroyProcess(new BaseActivity$AjcClosure7(args).linkClosureAndJoinPoint(CLOSURE_FLAGS));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    protected void onDestroy(){
        try {
            // Same layering as onCreate: the Puppet outer layer through AjcClosure9, then the
            // swipe layer through AjcClosure7.
            JoinPoint point = Factory.makeJP(onDestroyPart, this, this);
            if (getClass().isAnnotationPresent(Puppet.class)) {
                ActivityInjection injection = ActivityInjection.aspectOf();
                Object[] args = {this, point};
                injection.onDestroyProcess(new BaseActivity$AjcClosure9(args).linkClosureAndJoinPoint(CLOSURE_FLAGS));
                return;
            }
            onDestroyAspectBody(this, point);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Puppet activities hand back presses to ActivityInjection, as WebActivity's woven code does,
     * so Rigger's top fragment is asked first.
     */
    @Override
    public void onBackPressed() {
        try {
            if (getClass().isAnnotationPresent(Puppet.class)) {
                Object[] args = {this, Factory.makeJP(onBackPressedPart, this, this)};
                ActivityInjection.aspectOf().onBackPressedProcess(new AroundClosure(args) {
                    @Override
                    public Object run(Object[] state) {
                        // The qualified super call is needed inside the anonymous closure, so that
                        // it reaches AppCompatActivity's default handling. Calling this class's
                        // own method would loop back into the aspect.
                        BaseActivity.super.onBackPressed();
                        return null;
                    }
                }.linkClosureAndJoinPoint(CLOSURE_FLAGS));
                return;
            }
            super.onBackPressed();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The check runs only on ACTION_DOWN. The event is always passed on afterwards, so hiding
        // the keyboard never consumes the tap.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its bounds
     * in window coordinates. Example: an EditText at (100,200) that is 300×80 spans x 100–400 and
     * y 200–280. A tap at (50,250) returns true, and a tap at (150,250) returns false. The
     * comparisons are strict, so a tap exactly on an edge counts as outside.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // A null focus or a view that is not an EditText never triggers hiding.
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A detached view has no window token, so hiding is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Callers infer T as RuntimeException, so no throws clause is needed. The declared return
        // type lets callers write "throw rethrow(x)", which satisfies the compiler's flow checks
        // even though this method never returns.
        throw (T) thrown;
    }

}
