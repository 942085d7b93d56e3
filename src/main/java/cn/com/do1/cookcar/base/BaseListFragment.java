/*
 * Provides an abstract fragment holding a pull-to-refresh RecyclerView list, whose subclasses
 * supply the layout, adapter, setup and data loading. The constructor, onAttach, onCreateView and
 * onDestroy do not run their own bodies directly. Each builds a join point and an argument array,
 * and passes a closure to the FragmentInjection aspect, which runs the static body when it
 * proceeds. After onCreateView inflates and binds the layout, onViewCreated calls the subclass
 * init and then initList. initList wires both refresh gestures to requestData. The static fields
 * mState and isFirstEnter are shared by every instance of every subclass.
 */
package cn.com.do1.cookcar.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.ui.adapter.BaseRecyclerAdapter;

import com.jkb.fragment.rigger.annotation.Puppet;
import com.jkb.fragment.rigger.aop.FragmentInjection;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Puppet
public abstract class BaseListFragment<T> extends Fragment {

    protected static final String BUNDLE_KEY = "/bundle/key";

    //切面连接点
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;

    static {
        // The join point descriptors are filled during class initialisation, so they already exist
        // when the first constructor reads ajc$tjp_0.
        ajc$preClinit();
    }

    /**
     * Set in onAttach's body and read in onCreateView for the background colour, so it relies on
     * attach happening before view creation.
     */
    protected Context mContext;
    /**
     * Null until onCreateView runs, and findViewById depends on it.
     */
    protected View mContentView;

    /**
     * Both views are assigned by ButterKnife.bind in onCreateView and set back to null in
     * onDestroy.
     */
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    private BaseRecyclerAdapter<T> mAdapter;
    private MaterialHeader mMaterialHeader;
    /**
     * Static, so only the first list shown in the process auto-refreshes. For example, if fragment
     * A opens first it refreshes, and a later fragment B of any subclass does not.
     */
    private static boolean isFirstEnter = true;

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_LOADING = 1;
    public static final int TYPE_NO_MORE = 2;
    public static final int TYPE_ERROR = 3;
    public static final int TYPE_NET_ERROR = 4;
    /**
     * Static and public, so all lists share one state value; the code here only ever assigns
     * TYPE_LOADING.
     */
    public static int mState = TYPE_NORMAL;

    /**
     * Builds one static part for the constructor and one each for onAttach, onCreateView and
     * onDestroy; each method passes its part to Factory.makeJP.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseListFragment.java", BaseListFragment.class);
        ajc$tjp_0 = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "cn.com.do1.cookcar.base.BaseListFragment", "", "", ""), 33);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onAttach", "cn.com.do1.cookcar.base.BaseListFragment",
                        "android.content.Context", "context", "", "void"), 56);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "cn.com.do1.cookcar.base.BaseListFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 64);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "cn.com.do1.cookcar.base.BaseListFragment", "", "", "", "void"),
                130);
    }

    //构造、生命周期方法的执行交由FragmentInjection切面处理
    public BaseListFragment() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] args = {this, point};
            // The args order, fragment then join point, must match the indexes
            // BaseListFragment$AjcClosure1.run reads.
            injection.constructProcess(new BaseListFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Whatever the aspect throws leaves the constructor unchanged, without wrapping.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Empty, so constructing the fragment does nothing beyond what FragmentInjection does around
     * it.
     */
    static final void init$_aroundBody0(BaseListFragment fragment, JoinPoint point) {
    }

    static final void onAttach_aroundBody2(BaseListFragment fragment, Context context, JoinPoint point) {
        // A static method cannot call super, so it goes through the private super$onAttach bridge.
        fragment.super$onAttach(context);
        fragment.mContext = context;
    }

    @Override
    public void onAttach(Context context) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, context);
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] args = {this, context, point};
            // Context sits at index 1, which BaseListFragment$AjcClosure3 casts back to Context.
            injection.onAttachProcess(new BaseListFragment$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final View onCreateView_aroundBody4(BaseListFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        // The superclass result is discarded; the fragment's view is always the layout inflated on
        // the next line.
        fragment.super$onCreateView(inflater, container, savedInstanceState);
        // Passing false inflates with the container's layout params but leaves attaching the view
        // to the fragment machinery.
        fragment.mContentView = inflater.inflate(fragment.getContentView(), container, false);
        fragment.mContentView.setBackgroundColor(ContextCompat.getColor(fragment.mContext,android.R.color.white));
        // Binding here means mRecyclerView and mRefreshLayout are set before onViewCreated calls
        // initList.
        ButterKnife.bind(fragment, fragment.mContentView);
        return fragment.mContentView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, new Object[]{inflater, container, savedInstanceState});
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] args = {this, inflater, container, savedInstanceState, point};
            // The aspect's return value becomes the fragment's view; through the closure it is
            // mContentView from the body above.
            return (View) injection.onCreateViewProcess(new BaseListFragment$AjcClosure5(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs first, so whatever it prepares is in place when initList calls getListAdapter.
        init(savedInstanceState);
        // Then the list gets its layout manager, adapter and refresh and load-more listeners.
        initList();
    }

    protected abstract void init(Bundle savedInstanceState);


    /**
     * Searches only the inflated content view, and works only after onCreateView has set
     * mContentView.
     */
    protected View findViewById(@IdRes int id) {
        return mContentView.findViewById(id);
    }

    private void initList() {
        // The cast requires the layout's refresh header to be a MaterialHeader.
        mMaterialHeader = (MaterialHeader) mRefreshLayout.getRefreshHeader();
        mRefreshLayout.setEnableAutoLoadMore(true);//列表滚动到底部时自动加载更多
        mRefreshLayout.setEnableHeaderTranslationContent(false);//设置下拉Header是否使Content作相对移动
        mMaterialHeader.setShowBezierWave(false);//设置是否显示贝塞尔曲线
        // Pull-down refresh and load-more take the same path: mark the shared state as loading and
        // call requestData.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                mState = TYPE_LOADING;
                requestData();

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                mState = TYPE_LOADING;
                requestData();

            }
        });
        // A LinearLayoutManager built from a context lays items out vertically.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // A fresh adapter is requested each time the view is created, and the reference is kept in
        // mAdapter.
        mAdapter = getListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        //自动刷新
        if (isFirstEnter) {
            // The flag is cleared before autoRefresh, which starts a refresh as if pulled and
            // reaches requestData through the listener above.
            isFirstEnter = false;
            mRefreshLayout.autoRefresh();
        }

    }

    /**
     * Does nothing by default, so a list loads data only if the subclass overrides this.
     */
    protected void requestData() {

    }

    /**
     * Called once per view creation from initList.
     */
    protected abstract BaseRecyclerAdapter<T> getListAdapter();

    /**
     * Must name a layout containing both the recyclerView and refreshLayout ids.
     */
    @LayoutRes
    protected abstract int getContentView();


    /**
     * Runs Fragment.onDestroy first and then clears the bound view fields.
     */
    static final void onDestroy_aroundBody6(BaseListFragment fragment, JoinPoint point) {
        fragment.super$onDestroy();
        ButterKnife.unbind(fragment);
    }

    @Override
    public void onDestroy() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] args = {this, point};
            // Index order fragment then join point matches BaseListFragment$AjcClosure7.
            injection.onDestroyProcess(new BaseListFragment$AjcClosure7(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    //不经包装地重新抛出切面中的异常
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow$(Throwable thrown) throws E {
        // The cast to the type variable E is erased, so no check happens at run time and checked
        // Throwables pass through as thrown; callers write throw before the call so Java sees the
        // path end.
        throw (E) thrown;
    }

    /**
     * These bridges let the static bodies reach the Fragment superclass methods, which a static
     * method cannot call with super.
     */
    private void super$onAttach(Context context) {
        super.onAttach(context);
    }

    private View super$onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void super$onDestroy() {
        super.onDestroy();
    }
}
