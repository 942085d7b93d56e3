/*
 * Shows a paged, filterable list of car listings with pull-to-refresh and load-more. Every refresh
 * or load-more goes through doRequestCarList, which posts the current page and any active filters
 * (series, colour, emission standard, price range, keyword) as JSON. The parsed page goes to
 * execRefreshListData, which reads mState to decide whether to replace the rows or append to them.
 * The colour and screen popups, the search box and RxBus events each set filter fields and then
 * call doAutoRefresh, which starts again from page 1 through the refresh listener. mCurrPage and
 * mState are shared between those listeners and the network callbacks, which keep them in step.
 */
package cn.com.do1.cookcar.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.common.ApiConst;
import cn.com.do1.cookcar.base.BaseFragment;
import cn.com.do1.cookcar.common.AppContext;
import cn.com.do1.cookcar.common.AppManager;
import cn.com.do1.cookcar.ui.adapter.BaseRecyclerAdapter;
import cn.com.do1.cookcar.ui.adapter.SmartViewHolder;
import cn.com.do1.cookcar.ui.bean.BrandInforBean;
import cn.com.do1.cookcar.ui.bean.CarSourceBean;
import cn.com.do1.cookcar.ui.bean.HttpResult;
import cn.com.do1.cookcar.ui.bean.PagerBean;
import cn.com.do1.cookcar.ui.login.LoginActivity;
import cn.com.do1.cookcar.util.ViewTools;
import cn.com.do1.cookcar.util.WebUtil;
import cn.com.do1.cookcar.widget.ColorPopup;
import cn.com.do1.cookcar.widget.LoadingLayout;
import cn.com.do1.cookcar.widget.ScreenPopup;

import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jkb.fragment.rigger.aop.FragmentInjection;
import com.jkb.fragment.rigger.rigger.Rigger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CarSourceFragment extends BaseFragment {

    /**
     * TAG is used both as the RxBus subscription tag and as the value that getFragmentTag returns.
     */
    public static final String TAG = CarSourceFragment.class.getName();
    @Bind(R.id.tv_mode) TextView tvMode;
    @Bind(R.id.tv_design) TextView tvDesign;
    @Bind(R.id.tv_screen) TextView tvScreen;
    @Bind(R.id.recyclerView) RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout) RefreshLayout mRefreshLayout;
    @Bind(R.id.et_keyword) EditText etKeyword;
    @Bind(R.id.loading) LoadingLayout mLoadingLayout;

    /**
     * Sent as "page". It starts at 1 in initFields, goes back to 1 on refresh, rises on load-more,
     * and drops again in onError when a load-more fails.
     */
    private int mCurrPage;
    private BaseRecyclerAdapter<CarSourceBean> mAdapter;
    private MaterialHeader mMaterialHeader;
    /**
     * Set to true in initFields so that the first initView triggers autoRefresh. initView clears
     * it before refreshing, so later initView calls on the same instance skip the automatic
     * refresh.
     */
    private boolean isFirstEnter;
    /**
     * Sent as searchData only when it is not empty. It comes from the "keyword" argument and is
     * replaced by doSearch.
     */
    private String mKeyword;
    /**
     * The chosen series, whose getBiId goes out as carDataSeriesId. Null means there is no series
     * filter, and tvMode then shows the default label.
     */
    private BrandInforBean mSeriesVo;
    /**
     * Set to an empty string when the colour popup picks 全部, so carOutColor is left out of the
     * request.
     */
    private String mCarColor;
    /**
     * These three are set together by the screen popup, and each is sent only when it is not
     * empty.
     */
    private String mCarEmissionStd;
    private String mStartOfferPrice;
    private String mEndOfferPrice;

    /**
     * 获取列表:页面状态
     */
    public final static int STATE_NONE = 0;
    public final static int STATE_REFRESH = 1;//下拉刷新
    public final static int STATE_LOADMORE = 2;//加载更多
    public final static int STATE_NOMORE = 3;
    public final static int STATE_PRESSNONE = 4;
    /**
     * Each instance keeps its own. execRefreshListData reads it to decide how to apply a response,
     * and each branch sets it back to STATE_NONE.
     */
    public int mState = STATE_NONE;
    /**
     * Both popups are built on their first click and then reused, so each selection listener is
     * attached only once.
     */
    private ColorPopup colorPopup;
    private ScreenPopup screenPopup;

    public static final int CAR_MODE = 1;

    /**
     * The constructor join point is built once in the static initializer, and each construction
     * passes it to Factory.makeJP.
     */
    private static JoinPoint.StaticPart constructorJoinPoint;

    static {
        preClinit();
    }

    private static void preClinit() {
        // makeSJP records the join point kind, the constructor signature and the source position
        // for this class.
        Factory factory = new Factory("CarSourceFragment.java", CarSourceFragment.class);
        constructorJoinPoint = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "cn.com.do1.cookcar.ui.fragment.CarSourceFragment", "", "", ""), 76);
    }

    /**
     * Field setup is handed to FragmentInjection.constructProcess through the closure.
     * isFirstEnter and mCurrPage get their starting values only when the closure's run calls
     * initFields.
     */
    public CarSourceFragment() {
        // 构造过程交给 FragmentRigger 的切面处理
        try {
            JoinPoint point = Factory.makeJP(constructorJoinPoint, this, this);
            FragmentInjection injection = FragmentInjection.aspectOf();
            // The order matters: the closure reads the fragment from index 0 and the join point
            // from index 1.
            Object[] state = {this, point};
            injection.constructProcess(new CarSourceFragmentConstructorClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable leave the constructor as itself, checked or not, without
            // being wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * These are the starting values: the first automatic refresh is still pending, and paging
     * begins at page 1.
     */
    static final void initFields(CarSourceFragment fragment, JoinPoint point) {
        fragment.isFirstEnter = true;
        fragment.mCurrPage = 1;
    }

    /**
     * The keyword is stored under "keyword", and initView reads it back to fill the search box and
     * the request filter.
     */
    public static CarSourceFragment newInstance(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        CarSourceFragment fragment = new CarSourceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Like the keyword-only factory, but it also preselects a series. initView casts "seriesVo"
     * back to BrandInforBean and shows its name on tvMode.
     */
    public static CarSourceFragment newInstance(BrandInforBean seriesVo, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("seriesVo", seriesVo);
        bundle.putString("keyword", keyword);
        CarSourceFragment fragment = new CarSourceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Exceptions from initView are printed and not rethrown. Setup can therefore stop partway
        // through while the fragment still comes up.
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() throws Exception {

        if (getArguments() != null) {
            Parcelable parcelable = getArguments().getParcelable("seriesVo");
            // getString with a default returns "" when the key is absent or holds null, so
            // mKeyword is never null after this line.
            mKeyword = getArguments().getString("keyword", "");
            if (parcelable != null) {
                mSeriesVo = (BrandInforBean) parcelable;
                tvMode.setText(mSeriesVo.getBiName());
            }
            etKeyword.setText(mKeyword);
        }

        // The cast requires the layout's refresh header to be a MaterialHeader. Any other header
        // throws here, and init catches it.
        mMaterialHeader = (MaterialHeader) mRefreshLayout.getRefreshHeader();
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mMaterialHeader.setShowBezierWave(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both a pull-down and autoRefresh land here. Page 1 and STATE_REFRESH make the
                // response replace the whole list.
                mState = STATE_REFRESH;
                mCurrPage = 1;
                try {
                    doRequestCarList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number advances before the request, so the request asks for the next
                // page. A failed request steps it back.
                mState = STATE_LOADMORE;
                mCurrPage++;
                try {
                    doRequestCarList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));// 布局管理器。
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画。
        // Each row is filled from one CarSourceBean and opens that listing's detail page when
        // tapped.
        mRecyclerView.setAdapter(mAdapter = new BaseRecyclerAdapter<CarSourceBean>(R.layout.item_car_list) {
            @Override
            protected void onBindViewHolder(final SmartViewHolder holder, final CarSourceBean model, int position) {
                holder.text(R.id.tv_title, model.getCarDataModel());
                // Source type, emission standard and exterior colour are joined with single spaces
                // after the fixed colour label.
                holder.text(R.id.tv_prop, model.getCarSourceType() + " " + model.getCarEmissionStd() + " 外观颜色 " + model.getCarOutColor());
                holder.text(R.id.tv_price, "市场指导价：" + model.getCarGuiPrice() + "万元");
                holder.text(R.id.tv_company, model.getEntName() + "(" + model.getEntDis() + ")");
                holder.text(R.id.tv_time, model.getAgo());
                holder.text(R.id.tv_money, model.getCarOfferPrice() + "万元");
                // The id is captured for each bind, so a recycled holder opens the listing it
                // currently shows.
                final String fId = model.getId();

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebUtil.skipCarSourceDetail(getContext(), fId);
                    }
                });
                // Only the value "1" shows the iv_tu marker, and any other value hides it. The
                // comparison is called on getIsImages, so that value must not be null.
                if (model.getIsImages().equals("1")) {
                    holder.visible(R.id.iv_tu);
                } else {
                    holder.gone(R.id.iv_tu);
                }
            }
        });

        // 自动刷新
        if (isFirstEnter) {
            // The flag is cleared before refreshing, so a later initView on this instance does not
            // refresh again on its own.
            isFirstEnter = false;
            mRefreshLayout.autoRefresh();
        }
        // Retry on the error view follows the same path as a filter change, so it starts again
        // from page 1.
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAutoRefresh();
            }
        });

        // RxBus delivers by both tag and event type. This callback receives BrandInforBean events:
        // a non-null one becomes the series filter, and a null one clears it and restores the
        // default label.
        RxBus.getDefault().subscribe(this, TAG, new RxBus.Callback<BrandInforBean>() {
            @Override
            public void onEvent(BrandInforBean seriesVo) {
                mSeriesVo = seriesVo;
                if (seriesVo != null) {
                    tvMode.setText(seriesVo.getBiName());
                } else {
                    tvMode.setText("车型");
                }
                doAutoRefresh();
            }
        });

        // Any String posted under this tag clears the series filter. The string's value itself is
        // not read.
        RxBus.getDefault().subscribe(this, TAG, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                mSeriesVo = null;
                tvMode.setText("车型");
                doAutoRefresh();
            }
        });

        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Other editor actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        KeyboardUtils.hideSoftInput(getActivity());
                        doSearch();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });

    }

    private void doRequestCarList() throws Exception {
        // Null or empty filters are left out, so the server sees only the active ones. For
        // example, page 2 with only a colour set sends page=2, limit=10 and carOutColor.
        Map<String, Object> params = new HashMap<>();
        params.put("page", mCurrPage);
        // The page size is fixed at 10 rows.
        params.put("limit", 10);

        if (mSeriesVo != null) {
            params.put("carDataSeriesId", mSeriesVo.getBiId());
        }
        if (!StringUtils.isEmpty(mCarColor)) {
            params.put("carOutColor", mCarColor);
        }
        if (!StringUtils.isEmpty(mCarEmissionStd)) {
            params.put("carEmissionStd", mCarEmissionStd);
        }
        if (!StringUtils.isEmpty(mStartOfferPrice)) {
            params.put("startOfferPrice", mStartOfferPrice);
        }
        if (!StringUtils.isEmpty(mEndOfferPrice)) {
            params.put("endOfferPrice", mEndOfferPrice);
        }
        if (!StringUtils.isEmpty(mKeyword)) {
            params.put("searchData", mKeyword);
        }
        // The request carries the current login token in the X-Auth0-Token header and the params
        // map as its JSON body.
        OkGo.<String>post(ApiConst.CAR_LIST)
                .headers("X-Auth0-Token", AppContext.getInstance().getToken())
                .upJson(GsonUtils.toJson(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<HttpResult<PagerBean<CarSourceBean>>>() {

                            }.getType();
                            HttpResult<PagerBean<CarSourceBean>> pagerBeanHttpResult = gson.fromJson(response.body(), type);
                            // A successful result goes to execRefreshListData. A token timeout
                            // shows an error and a login prompt. Any other failure, including a
                            // body that fails to parse, shows the error view. Every failure then
                            // ends the refresh or load-more through onError.
                            if (pagerBeanHttpResult.isSuccess()) {
                                execRefreshListData(pagerBeanHttpResult.getData());
                            } else {
                                if (pagerBeanHttpResult.isTokenTimeout()) {
                                    mLoadingLayout.setErrorText("登录已过期，请重新登录");
                                    mLoadingLayout.showError();
                                    // The click handler closes everything except LoginActivity,
                                    // which sends the user back to log in.
                                    ViewTools.loginTips(getContext(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            AppManager.getAppManager().killAll(LoginActivity.class);
                                        }
                                    }, null);
                                } else {
                                    mLoadingLayout.showError();
                                }
                                onError(response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The error view is shown inside its own try, so a failure there does
                            // not stop onError from ending the spinner.
                            try {
                                mLoadingLayout.showError();
                            } catch (Exception e1) {
                            }
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        try {
                            // mCurrPage == 1 is treated as a failed refresh. Any other page is
                            // treated as a failed load-more, which steps the page back. For
                            // example, if the request for page 3 fails, mCurrPage returns to 2 and
                            // the next load-more asks for page 3 again.
                            if (mCurrPage == 1) {
                                mLoadingLayout.showError();
                                mRefreshLayout.finishRefresh();
                            } else {
                                ToastUtils.showShort("服务器异常，请稍候重试");
                                mRefreshLayout.finishLoadMore();
                                mCurrPage--;
                            }
                            // mState goes back to STATE_NONE on every failure, so a late success
                            // cannot be applied under a stale state.
                            mState = STATE_NONE;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void execRefreshListData(final PagerBean<CarSourceBean> listBean) throws Exception {
        // The update is queued with post on the refresh layout's view, so it runs on the thread
        // that owns the views.
        mRefreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // 设置列表
                    if (mState == STATE_REFRESH) {
                        // A null or empty list on refresh shows the empty view, and the adapter
                        // keeps whatever rows it had.
                        if (listBean.getList() == null || listBean.getList().size() == 0) {
                            mLoadingLayout.showEmpty();
                            mRefreshLayout.finishRefresh();
                        } else {
                            mLoadingLayout.showContent();
                            mAdapter.refresh(listBean.getList());
                            mRefreshLayout.finishRefresh();
                            // Re-enables load-more after an earlier finishLoadMoreWithNoMoreData,
                            // and turns it off again when this is the last page.
                            mRefreshLayout.resetNoMoreData();
                            // For example, totalPage 3 with currPage 1 leaves load-more enabled,
                            // while totalPage 1 with currPage 1 marks that there is no more data.
                            if (listBean.getTotalPage() > listBean.getCurrPage()) {
                                mRefreshLayout.resetNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        mState = STATE_NONE;
                    } else if (mState == STATE_LOADMORE) {
                        // Load-more appends this page and ends its spinner. Once currPage reaches
                        // totalPage, for example 3 of 3, further load-more events stop.
                        mAdapter.loadMore(listBean.getList());
                        mRefreshLayout.finishLoadMore();
                        if (listBean.getTotalPage() <= listBean.getCurrPage()) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        mState = STATE_NONE;
                    } else if (mState == STATE_NOMORE) {
                        Toast.makeText(getActivity(), "数据全部加载完毕", Toast.LENGTH_SHORT).show();
                        mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        mState = STATE_NONE;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @OnClick({R.id.fl_design, R.id.iv_back, R.id.tv_search, R.id.fl_mode, R.id.fl_screen})
    public void clickBindView(View view) {
        // One handler serves all five bound views, and each case below is chosen by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                // Rigger closes this fragment, which acts as the back button.
                Rigger.getRigger(this).close();
                break;
            case R.id.tv_search:
                doSearch();
                break;
            case R.id.fl_design:
                try {
                    if (colorPopup == null) {
                        colorPopup = new ColorPopup(getContext());
                        colorPopup.setPopupGravity(Gravity.BOTTOM);
                        colorPopup.setOnSelectedListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The popup passes in the clicked option, whose tag holds the
                                // colour name. That name is shown on tvDesign whether it is a real
                                // colour or the 全部 choice.
                                String colorName = view.getTag().toString();
                                tvDesign.setText(colorName);
                                if (colorName.equals("全部")) {
                                    mCarColor = "";
                                } else {
                                    mCarColor = colorName;
                                }
                                doAutoRefresh();
                            }
                        });
                    }
                    colorPopup.showPopupWindow(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.fl_mode:
                try {
                    // This opens BrandFragment for picking a series. Failures to start it are
                    // ignored without any message.
                    Rigger.getRigger(this).startFragment(BrandFragment.newInstance(0));
                } catch (Exception e) {
                }
                break;
            case R.id.fl_screen:
                try {
                    if (screenPopup == null) {
                        screenPopup = new ScreenPopup(getContext(), false);
                        screenPopup.setPopupGravity(Gravity.BOTTOM);
                        screenPopup.setOnSelectedListener(new ScreenPopup.OnSelectedListener() {
                            @Override
                            public void onSelected(String carEmissionStd, String startOfferPrice, String endOfferPrice) {
                                // The values are stored exactly as given. Empty ones are dropped
                                // from the next request, so the popup can clear a filter by
                                // passing an empty value.
                                mCarEmissionStd = carEmissionStd;
                                mStartOfferPrice = startOfferPrice;
                                mEndOfferPrice = endOfferPrice;

                                doAutoRefresh();
                            }
                        });
                    }
                    screenPopup.showPopupWindow(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void doSearch() {
        // The input is trimmed, so whitespace-only input clears the keyword filter instead of
        // sending blanks.
        mKeyword = etKeyword.getText().toString().trim();
        doAutoRefresh();
    }

    private void doAutoRefresh() {
        // When the error or empty view is showing, the loading view replaces it first. autoRefresh
        // then triggers the refresh listener, which sets page 1 and STATE_REFRESH.
        if (mLoadingLayout.isShowErrEmpty()) {
            mLoadingLayout.showLoading();
        }
        mRefreshLayout.autoRefresh();
    }

    public String getFragmentTag() {
        return TAG;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_car_source;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
