/*
 * Abstract base fragment that inflates a subclass layout, binds its views with ButterKnife, and on
 * destroy unbinds them and unregisters from RxBus. The class carries @Puppet. Its constructor,
 * onAttach, onCreateView and onDestroy each hand an AjcClosure to FragmentInjection advice, with
 * no annotation check. Order matters: onAttachBody stores mContext, which onCreateViewBody needs
 * for the background colour, and onViewCreated calls init only after the view exists and is bound.
 */
package cn.com.do1.cookcar.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.blankj.rxbus.RxBus;
import com.jkb.fragment.rigger.annotation.Puppet;
import com.jkb.fragment.rigger.aop.FragmentInjection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Puppet
public abstract class BaseFragment extends Fragment {

    /**
     * Descriptors for the four intercepted members, set by the static block before any instance
     * exists.
     */
    private static JoinPoint.StaticPart constructorPart = null;
    private static JoinPoint.StaticPart onAttachPart = null;
    private static JoinPoint.StaticPart onCreateViewPart = null;
    private static JoinPoint.StaticPart onDestroyPart = null;

    /**
     * Root view inflated in onCreateViewBody; it is null before then.
     */
    protected View mContentView;
    /**
     * Key string available to subclasses.
     */
    protected static final String BUNDLE_KEY = "/bundle/key";
    /**
     * Context saved in onAttachBody and read by onCreateViewBody.
     */
    protected Context mContext;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("BaseFragment.java", BaseFragment.class);
        constructorPart = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "cn.com.do1.cookcar.base.BaseFragment", "", "", ""), 22);
        onAttachPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onAttach", "cn.com.do1.cookcar.base.BaseFragment",
                "android.content.Context", "context", "", "void"), 30);
        onCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "cn.com.do1.cookcar.base.BaseFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 38);
        onDestroyPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "cn.com.do1.cookcar.base.BaseFragment", "", "", "", "void"), 62);
    }

    public BaseFragment() {
        try {
            JoinPoint point = Factory.makeJP(constructorPart, this, this);
            // Unlike the activity base, there is no annotation check here: every instance goes
            // through FragmentInjection.
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] args = {this, point};
            injection.constructProcess(new BaseFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Empty constructor body, run through AjcClosure1.
     */
    static final void initBody(BaseFragment fragment, JoinPoint point) {}

    /**
     * 获取视图
     */
    @LayoutRes
    protected abstract int getContentView();

    /**
     * 相关操作
     */
    protected abstract void init(Bundle savedInstanceState);

    static final void onAttachBody(BaseFragment fragment, Context context, JoinPoint point) {
        // super.onAttach runs before the context is stored for later use.
        fragment.superOnAttach(context);
        fragment.mContext = context;
    }

    @Override
    public void onAttach(Context context) {
        try {
            JoinPoint point = Factory.makeJP(onAttachPart, this, this, context);
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] args = {this, context, point};
            injection.onAttachProcess(new BaseFragment$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final View onCreateViewBody(BaseFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        fragment.superOnCreateView(inflater, container, savedInstanceState);
        // With attachToRoot false, the container is used only for layout parameters and the view
        // is returned unattached.
        fragment.mContentView = inflater.inflate(fragment.getContentView(), container, false);
        // Gives each fragment an opaque white background; this needs mContext from onAttach, which
        // the fragment lifecycle runs earlier.
        fragment.mContentView.setBackgroundColor(ContextCompat.getColor(fragment.mContext, android.R.color.white));
        // Binding to mContentView, not the activity, scopes the view lookups to this fragment's
        // layout.
        ButterKnife.bind(fragment, fragment.mContentView);
        return fragment.mContentView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateViewPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] args = {this, inflater, container, savedInstanceState, point};
            // The value the advice returns is cast to View; through AjcClosure5 it comes from
            // onCreateViewBody.
            return (View) injection.onCreateViewProcess(new BaseFragment$AjcClosure5(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclass setup runs once the root view is inflated and bound.
        init(savedInstanceState);
    }

    /**
     * Searches only this fragment's root; it throws NullPointerException if called before
     * onCreateView sets mContentView.
     */
    protected View findViewById(@IdRes int resId) {
        return mContentView.findViewById(resId);
    }

    /**
     * Teardown after the framework onDestroy: unbind the views, then remove this fragment from the
     * default RxBus.
     */
    static final void onDestroyBody(BaseFragment fragment, JoinPoint point) {
        fragment.superOnDestroy();
        ButterKnife.unbind(fragment);
        RxBus.getDefault().unregister(fragment);
    }

    @Override
    public void onDestroy() {
        try {
            JoinPoint point = Factory.makeJP(onDestroyPart, this, this);
            // Routed through FragmentInjection with AjcClosure7, which runs onDestroyBody.
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] args = {this, point};
            injection.onDestroyProcess(new BaseFragment$AjcClosure7(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridges to the superclass methods for the static body methods, which cannot use super.
     */
    private void superOnAttach(Context context) {
        super.onAttach(context);
    }

    private View superOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void superOnDestroy() {
        super.onDestroy();
    }
}
