/*
 * Shows a paged, filterable list of car sources and opens a detail page when a row is tapped. The
 * filters are the series, colour, emission standard with price range, area and keyword. Each lives
 * in a field that a popup, picker, RxBus event or search action sets before calling doAutoRefresh.
 * That call fires the refresh listener, which resets the page to 1 and calls doRequestCarList to
 * post the filters as JSON. A successful reply goes to execRefreshListData, which reads the shared
 * mState to either replace or append the rows. A failed reply goes to onError, which ends the
 * spinner and steps the page back.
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
import cn.com.do1.cookcar.ui.adapter.BaseRecyclerAdapter;
import cn.com.do1.cookcar.ui.adapter.SmartViewHolder;
import cn.com.do1.cookcar.ui.bean.BrandInforBean;
import cn.com.do1.cookcar.ui.bean.CarSourceBean;
import cn.com.do1.cookcar.ui.bean.HttpResult;
import cn.com.do1.cookcar.ui.bean.PagerBean;
import cn.com.do1.cookcar.util.CityPickerViewUtil;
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

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * 找车fragment
 */
public class FindCarFragment extends BaseFragment {
	/**
	 * Serves both as the tag for the two RxBus subscriptions and as the value getFragmentTag
	 * returns.
	 */
	public static final String TAG = FindCarFragment.class.getName();

	/**
	 * Describes the constructor-execution join point. It is built once during class initialisation
	 * and reused by every constructor call.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		// This must run before any instance is built, because the constructor reads ajc$tjp_0.
		ajc$preClinit();
	}

	//筛选车型
	@Bind(R.id.tv_mode)
	TextView tvMode;
	//颜色筛选
	@Bind(R.id.tv_design)
	TextView tvDesign;
	//筛选
	@Bind(R.id.tv_screen)
	TextView tvScreen;
	//所在地区
	@Bind(R.id.tv_area)
	TextView tvArea;
	@Bind(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@Bind(R.id.refreshLayout)
	RefreshLayout mRefreshLayout;
	@Bind(R.id.loading)
	LoadingLayout mLoadingLayout;
	@Bind(R.id.et_keyword)
	EditText etKeyword;

	/**
	 * The cast assumes the refresh layout's header is a MaterialHeader; any other header type
	 * throws here, and init only logs that exception.
	 */
	private MaterialHeader mMaterialHeader;
	/**
	 * Holds the current rows: a refresh replaces its contents and a load-more appends to them.
	 */
	private BaseRecyclerAdapter<CarSourceBean> mAdapter;
	/**
	 * Both popups are created on the first click and then reused, so each one's listener is
	 * registered only once.
	 */
	private ColorPopup colorPopup;
	private ScreenPopup screenPopup;
	/**
	 * Starts true via init$_aroundBody0 and is cleared by the first initView, so later view setups
	 * on the same instance do not auto-refresh.
	 */
	private boolean isFirstEnter;
	private CityPickerViewUtil mCityPickerViewUtil;

	/**
	 * 1-based page number sent as "page". A refresh sets it to 1, a load-more raises it before the
	 * request, and a failed load-more lowers it again.
	 */
	private int mCurrPage;
	/**
	 * Read from the "flag" argument; when it equals CAR_MODE, both back-press methods return
	 * false.
	 */
	private int mFlag;
	/**
	 * A null value sends no series filter; otherwise its getBiId value is sent as carDataSeriesId.
	 */
	private BrandInforBean mSeriesVo;

	/**
	 * A null or empty value in any of these filter fields leaves its parameter out of the request,
	 * so "" means no filter.
	 */
	private String mCarColor;
	private String mCarEmissionStd;
	private String mStartOfferPrice;
	private String mEndOfferPrice;
	private String mCarArea;
	private String mKeyword;


	//正常
	public static final int STATE_NONE = 0;
	//加载刷新
	public static final int STATE_REFRESH = 1;
	//加载更多
	public static final int STATE_LOADMORE = 2;
	//没有更多数据
	public static final int STATE_NOMORE = 3;
	public static final int STATE_PRESSNONE = 4;
	/**
	 * Compared with mFlag in the back-press methods.
	 */
	public static final int CAR_MODE = 1;
	//标识查询状态
	public int mState = STATE_NONE;

	/**
	 * Records one constructor-execution join point for this class in ajc$tjp_0.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("FindCarFragment.java", FindCarFragment.class);
		ajc$tjp_0 = factory.makeSJP("constructor-execution",
				factory.makeConstructorSig("1", "cn.com.do1.cookcar.ui.fragment.FindCarFragment", "", "", ""), 86);
	}

	// AspectJ 织入的构造方法，字段初始化在 init$_aroundBody0 中执行
	public FindCarFragment() {
		// The closure receives this fragment and the join point as state, so
		// FindCarFragment$AjcClosure1.run can call init$_aroundBody0. Any Throwable is passed to
		// rethrow$, which rethrows it unchanged, checked or not.
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
			FragmentInjection injection = FragmentInjection.aspectOf();
			Object[] state = {this, point};
			injection.constructProcess(new FindCarFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	/**
	 * Until this runs, the three fields keep Java defaults (false, 0, 0), and the first-entry auto
	 * refresh in initView depends on isFirstEnter being true.
	 */
	static final void init$_aroundBody0(FindCarFragment fragment, JoinPoint point) {
		fragment.isFirstEnter = true;
		fragment.mCurrPage = 1;
		fragment.mFlag = 0;
	}

	/**
	 * Only "flag" is stored, so initView finds no seriesVo and starts with no series filter.
	 */
	public static FindCarFragment newInstance(int flag) {
		Bundle b = new Bundle();
		b.putInt("flag", flag);
		FindCarFragment fragment = new FindCarFragment();
		fragment.setArguments(b);
		return fragment;
	}

	/**
	 * Only "seriesVo" is stored, so initView reads flag as its default 0, which is not CAR_MODE.
	 */
	public static FindCarFragment newInstance(BrandInforBean seriesVo) {
		Bundle b = new Bundle();
		b.putParcelable("seriesVo", seriesVo);
		FindCarFragment fragment = new FindCarFragment();
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_find_car;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// An exception from initView is only logged, which leaves every setup step after the
		// failing one undone.
		try {
			initView();
		} catch (Exception e) {
			Timber.e(e);
		}
	}

	private void initView() throws Exception {
		// The arguments are read first so that mSeriesVo and the tvMode label are set before the
		// first autoRefresh sends a request.
		if (getArguments() != null) {
			//记录来源
			mFlag = getArguments().getInt("flag", 0);
			// On entry the label and the series filter are taken from seriesVo; the RxBus callback
			// replaces them later.
			Parcelable parcelable = getArguments().getParcelable("seriesVo");
			if (parcelable != null) {
				BrandInforBean seriesVo = (BrandInforBean) parcelable;
				mSeriesVo = seriesVo;
				tvMode.setText(seriesVo.getBiName());
			}
		}
		//获取下拉刷新头部
		mMaterialHeader = (MaterialHeader) mRefreshLayout.getRefreshHeader();
		//是否在列表滚动到底部时自动加载更多
		mRefreshLayout.setEnableAutoLoadMore(true);
		//下拉时内容不跟随头部平移
		mRefreshLayout.setEnableHeaderTranslationContent(false);
		//关闭贝塞尔波浪
		mMaterialHeader.setShowBezierWave(false);
		//下拉刷新
		mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// mState is set before the request so that execRefreshListData replaces the list
				// instead of appending to it.
				mState = STATE_REFRESH;
				mCurrPage = 1;
				try {
					//错误或空页面时显示加载中
					if (mLoadingLayout.isShowErrEmpty()) {
						mLoadingLayout.showLoading();
					}
					doRequestCarList();
				} catch (Exception e) {
					Timber.e(e);
				}
			}
		});


		mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// STATE_LOADMORE makes execRefreshListData append the page to the existing rows.
				mState = STATE_LOADMORE;
				// The page advances before the request is sent; a failed request steps it back.
				mCurrPage++;
				try {
					doRequestCarList();
				} catch (Exception e) {
					Timber.e(e);
				}
			}
		});

		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.setAdapter(mAdapter = new BaseRecyclerAdapter<CarSourceBean>(R.layout.item_find_car) {
			@Override
			protected void onBindViewHolder(SmartViewHolder holder, final CarSourceBean model, int position) {
				holder.text(R.id.tv_title, model.getCarDataModel());
				holder.text(R.id.tv_prop, model.getCarSourceType() + " " + model.getCarEmissionStd() + " 外观颜色 " + model.getCarOutColor());
				holder.text(R.id.tv_price, "市场指导价：" + model.getCarGuiPrice() + "万元");

				holder.text(R.id.tv_company, model.getEntName() + "(" + model.getEntDis() + ")");
				holder.text(R.id.tv_time, model.getAgo());
				// An empty transaction address leaves the city label blank instead of showing the
				// prefix alone.
				holder.text(R.id.tv_city, StringUtils.isEmpty(model.getCarTransAddr()) ? "" : "卖" + model.getCarTransAddr());

				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 跳转到详情页面
						WebUtil.skipFindCarDetail(getContext(), model.getId());
					}
				});
			}
		});
		//第一次进入自动刷新
		if (isFirstEnter) {
			isFirstEnter = false;
			mRefreshLayout.autoRefresh();
		}
		//点击重试
		mLoadingLayout.setRetryListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry goes through doAutoRefresh, so the error view switches to loading before
				// the request.
				doAutoRefresh();
			}
		});

		//监听车型选择成功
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

		//监听清除车型筛选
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
				// Only the search action is consumed; other editor actions return false and keep
				// their default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					//隐藏键盘
					try {
						KeyboardUtils.hideSoftInput(getActivity());
						doSearch();
					} catch (Exception e) {
						Timber.e(e);
					}
					return true;
				}
				return false;
			}
		});

		// Created once here; showPickerView sets a new listener on it before each display.
		mCityPickerViewUtil = new CityPickerViewUtil(getContext());

	}


	/**
	 * 刷新车源列表
	 */
	private void doRequestCarList() throws Exception {

		Map<String, Object> params = new HashMap<>();
		// The page size is fixed at 10, and each filter below is added only when it is set.
		params.put("page", mCurrPage);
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
		if (!StringUtils.isEmpty(mCarArea)) {
			params.put("carTransAddrDetail", mCarArea);
		}
		if (!StringUtils.isEmpty(mKeyword)) {
			params.put("searchData", mKeyword);
		}


		// The login token goes in a header and the parameter map is sent as a JSON body.
		OkGo.<String>post(ApiConst.FIND_CAR)
				.headers("X-Auth0-Token", AppContext.getInstance().getToken())
				.upJson(GsonUtils.toJson(params))
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						try {
							// A body that cannot be parsed into a result ends in the catch below,
							// which shows the error view and calls onError.
							HttpResult<PagerBean<CarSourceBean>> result = new Gson().fromJson(response.body(), new TypeToken<HttpResult<PagerBean<CarSourceBean>>>() {
							}.getType());
							if (result.isSuccess()) {
								execRefreshListData(result.getData());
							} else if (result.isTokenTimeout()) {
								// An expired token shows an error text plus a login prompt;
								// tapping the prompt finishes the host activity.
								mLoadingLayout.setErrorText("登录已过期，请重新登录");
								mLoadingLayout.showError();
								ViewTools.loginTips(getContext(), new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										getActivity().finish();
									}
								}, null);
							} else {
								mLoadingLayout.showError();
							}
							// Every failure ends the refresh or load-more as onError does.
							if (!result.isSuccess()) {
								onError(response);
							}

						} catch (Exception e) {
							Timber.e(e);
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
							// The branch depends on the page, not on mState. For example, if page
							// 3 fails, mCurrPage drops back to 2, so the next load-more requests
							// page 3 again.
							if (mCurrPage == 1) {
								mLoadingLayout.showError();
								mRefreshLayout.finishRefresh();
							} else {
								ToastUtils.showShort("服务器异常，请稍候重试");
								mRefreshLayout.finishLoadMore();
								mCurrPage--;
							}
							mState = STATE_NONE;
						} catch (Exception e) {
							Timber.e(e);
						}
					}
				});
	}

	/**
	 * 执行加载数据
	 *
	 * @param pagerBean
	 */
	private void execRefreshListData(final PagerBean<CarSourceBean> pagerBean) throws Exception {

		// The body runs later on the layout's UI queue, so mState is read at run time and not when
		// the response arrived.
		mRefreshLayout.getLayout().post(new Runnable() {
			@Override
			public void run() {
				try {
					if (mState == STATE_REFRESH) {
						// A null or empty first page shows the empty view instead of an empty
						// list.
						if (pagerBean.getList() == null || pagerBean.getList().size() == 0) {
							mLoadingLayout.showEmpty();
							mRefreshLayout.finishRefresh();
						} else {//如果下拉刷新到数据,还原没有更多数据状态。
//                        从新获取到数据，来一个刷新动作，执行下拉刷新成功，
//                        然后重置状态，就可以继续执行上啦加载的方法
							mLoadingLayout.showContent();
							mAdapter.refresh(pagerBean.getList());
							mRefreshLayout.finishRefresh();
							// Load-more is re-enabled only when pages remain, for example
							// totalPage 3 with currPage 1. A single-page result turns it off.
							if (pagerBean.getTotalPage() > pagerBean.getCurrPage()) {
								mRefreshLayout.resetNoMoreData();
							} else {
								mRefreshLayout.finishLoadMoreWithNoMoreData();
							}
						}
						mState = STATE_NONE;
					} else if (mState == STATE_LOADMORE) {

						mAdapter.loadMore(pagerBean.getList());
						mRefreshLayout.finishLoadMore();
						//到数据底部，如果不加，到数据底部之后，在刷新数据，还是会执行加载更多的方法
						if (pagerBean.getTotalPage() <= pagerBean.getCurrPage()) {
							mRefreshLayout.finishLoadMoreWithNoMoreData();
						}
						mState = STATE_NONE;
					} else if (mState == STATE_NOMORE) {
						//到数据底部，如果不加，到数据底部之后，在刷新数据，还是会执行加载更多的方法
						Toast.makeText(getActivity(), "数据全部加载完毕", Toast.LENGTH_SHORT).show();
						mRefreshLayout.finishLoadMoreWithNoMoreData();
						mState = STATE_NONE;
					}
				} catch (Exception e) {
					Timber.e(e);
				}
			}
		});

	}


	/**
	 * 回车搜索
	 */
	private void doSearch() {
		// The keyword is trimmed; blank input gives an empty keyword, which drops searchData and
		// clears the search.
		mKeyword = etKeyword.getText().toString().trim();
		this.doAutoRefresh();
	}

	@OnClick({R.id.tv_search, R.id.fl_mode, R.id.fl_design, R.id.fl_area, R.id.fl_screen})
	public void clickBindView(View view) {
		// These ids are the five click targets wired by the view binder.
		switch (view.getId()) {
			case R.id.tv_search:
				doSearch();
				break;
			case R.id.fl_mode:
				try {
					// Opens BrandFragment with argument 2 through Rigger; this branch does not
					// change the series filter itself.
					Rigger.getRigger(this).startFragment(BrandFragment.newInstance(2));
				} catch (Exception e) {
					Timber.e(e);
				}
				break;
			case R.id.fl_design:
				try {
					if (colorPopup == null) {
						//设计颜色筛选
						colorPopup = new ColorPopup(getContext());
						colorPopup.setPopupGravity(Gravity.BOTTOM);
						colorPopup.setOnSelectedListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The label always shows the chosen tag, but "全部" clears the
								// colour filter instead of sending that text.
								String tag = v.getTag().toString();
								//刷新颜色筛选结果
								tvDesign.setText(tag);
								if (tag.equals("全部")) {
									mCarColor = "";
								} else {
									mCarColor = tag;
								}
								doAutoRefresh();
							}
						});
					}
					colorPopup.showPopupWindow(view);
				} catch (Exception e) {
					Timber.e(e);
				}
				break;
			case R.id.fl_area:
				//地区筛选
				showPickerView();
				break;
			case R.id.fl_screen:
				try {
					if (screenPopup == null) {
						screenPopup = new ScreenPopup(getContext(), false);
						screenPopup.setPopupGravity(Gravity.BOTTOM);
						screenPopup.setOnSelectedListener(new ScreenPopup.OnSelectedListener() {
							@Override
							public void onSelected(String content, String startPrice, String endPrice) {
								// The three values are stored as given, and any that are null or
								// empty are left out of the next request.
								mCarEmissionStd = content;
								mStartOfferPrice = startPrice;
								mEndOfferPrice = endPrice;
								doAutoRefresh();
							}
						});
					}
					screenPopup.showPopupWindow(view);
				} catch (Exception e) {
					Timber.e(e);
				}
				break;
		}
	}

	public String getFragmentTag() {
		return TAG;
	}

	public boolean onRiggerBackPressed() {
		// Returns false only when mFlag is CAR_MODE (1), and true otherwise;
		// onInterruptBackPressed follows the same rule.
		if (mFlag == CAR_MODE) {
			return false;
		}
		return true;
	}

	public boolean onInterruptBackPressed() {
		if (mFlag == CAR_MODE) {
			return false;
		}
		return true;
	}

	private void showPickerView() {
		// Choosing "全国" or resetting clears the area filter, while any other city is sent as
		// carTransAddrDetail. Each case then reloads from page 1.
		mCityPickerViewUtil.setOnSelectedListener(new CityPickerViewUtil.OnSelectedCityListener() {
			@Override
			public void onSelected(String provinceName, String cityName) {
				tvArea.setText(cityName);
				if (cityName.equals("全国")) {
					mCarArea = "";
				} else {
					mCarArea = cityName;
				}
				doAutoRefresh();
			}

			@Override
			public void onReset() {
				tvArea.setText("地区");
				mCarArea = "";
				doAutoRefresh();
			}
		});
		mCityPickerViewUtil.show();
	}

	private void doAutoRefresh() {
		// The loading view replaces an error or empty view only, so existing content stays visible
		// while the pull-down spinner runs.
		if (mLoadingLayout.isShowErrEmpty()) {
			mLoadingLayout.showLoading();
		}
		mRefreshLayout.autoRefresh();
	}

	// 不声明地抛出受检异常
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
