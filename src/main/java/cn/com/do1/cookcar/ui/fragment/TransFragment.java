/*
 * Shows a paged list of trips (start and end place, start time, age and price) that can be
 * filtered by start date, origin and destination, inside a pull-to-refresh layout. A filter change
 * stores its value in a field and calls autoRefresh, whose listener resets the page to 1, sets
 * mState and calls doRequestTransList; load-more advances the page instead. The request posts
 * page, limit and any non-empty filters as JSON with the auth token. Its callback hands a good
 * page to execRefreshListData, which branches on mState on the UI thread, and it routes failures
 * to onError. mState and mCurrPage are shared by the listeners, the network callback and that
 * posted runnable.
 */
package cn.com.do1.cookcar.ui.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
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
import cn.com.do1.cookcar.ui.bean.HttpResult;
import cn.com.do1.cookcar.ui.bean.PagerBean;
import cn.com.do1.cookcar.ui.bean.TransBean;
import cn.com.do1.cookcar.util.CityPickerViewUtil;
import cn.com.do1.cookcar.util.ViewTools;
import cn.com.do1.cookcar.util.WebUtil;
import cn.com.do1.cookcar.widget.LoadingLayout;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jkb.fragment.rigger.aop.FragmentInjection;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

public class TransFragment extends BaseFragment {
  /**
   * Values for mState. The refresh and load-more listeners set STATE_REFRESH and STATE_LOADMORE
   * before each request, and execRefreshListData picks its branch from the value.
   */
  public static final int STATE_NONE = 0;
  public static final int STATE_REFRESH = 1;
  public static final int STATE_LOADMORE = 2;
  public static final int STATE_NOMORE = 3;
  public static final int STATE_PRESSNONE = 4;
  /**
   * Constructor-execution join point, built once in preClinit; each new instance passes it to the
   * injection aspect.
   */
  private static JoinPoint.StaticPart constructorJoinPoint;
  public final static String TAG = TransFragment.class.getName();
  /**
   * Set true in initBody and cleared by the first initView call, so only the first view setup on
   * an instance starts an automatic refresh.
   */
  private boolean isFirstEnter;         //是否第一次进入
  // 刷新的状态
  public static int mState = STATE_NONE;
  @Bind(R.id.tv_starttime)
  TextView tvStarttime;
  @Bind(R.id.tv_startlocal)
  TextView tvStartlocal;
  @Bind(R.id.tv_endlocal)
  TextView tvEndlocal;
  @Bind(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @Bind(R.id.refreshLayout)
  RefreshLayout mRefreshLayout;
  @Bind(R.id.loading)
  LoadingLayout mLoadingLayout;
  private MaterialHeader mMaterialHeader;
  private CityPickerViewUtil mCityPickerViewUtil;
  private DatePickerDialog dpd;
  private BaseRecyclerAdapter<TransBean> mAdapter;
  /**
   * Starts at 1 from initBody. Refresh resets it to 1 and load-more raises it before requesting;
   * onError treats the value 1 as a failed first page.
   */
  private int mCurrPage;                //当前页数
  /**
   * A null or empty value means no filter, and doRequestTransList then leaves that key out. The
   * date picker writes the date; the city pickers write a city name.
   */
  private String mCdStartTime;     //用车时间
  private String mCdStart;          //始发地
  private String mCdEnd;            //目的地

  static {
    preClinit();
  }

  private static void preClinit() {
    Factory factory = new Factory("TransFragment.java", TransFragment.class);
    constructorJoinPoint = factory.makeSJP("constructor-execution",
      factory.makeConstructorSig("1", "cn.com.do1.cookcar.ui.fragment.TransFragment", "", "", ""), 69);
  }

  /**
   * The constructor does not set fields directly. It builds a join point for itself and passes
   * FragmentInjection.constructProcess a closure whose run calls initBody. Any Throwable, checked
   * or not, is rethrown unchanged through rethrow.
   */
  public TransFragment() {
    try {
      JoinPoint point = Factory.makeJP(constructorJoinPoint, this, this);
      FragmentInjection injection = FragmentInjection.aspectOf();
      Object[] args = {this, point};
      injection.constructProcess(new TransFragmentInitClosure(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * 构造函数体，由注入切面执行
   */
  static final void initBody(TransFragment fragment, JoinPoint point) {
    // isFirstEnter and mCurrPage get their starting values only here, when the closure's run
    // invokes this method.
    fragment.isFirstEnter = true;
    fragment.mCurrPage = 1;
  }

  public static TransFragment newInstance() {
    Bundle args = new Bundle();
    // The arguments are an empty Bundle, so the fragment gets no options from its caller.
    TransFragment fragment = new TransFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    try {
      // Any setup failure is logged rather than thrown, including a refresh header of the wrong
      // type. The fragment then stays without listeners or adapter.
      initView();
    } catch (Exception e) {
      Timber.e(e);
    }
  }

  private void initView() throws Exception {
    // The cast assumes the layout's refresh header is a MaterialHeader; any other header type
    // throws ClassCastException, which init catches.
    mMaterialHeader = (MaterialHeader) mRefreshLayout.getRefreshHeader();
    mRefreshLayout.setEnableAutoLoadMore(true);
    mRefreshLayout.setEnableHeaderTranslationContent(false);
    mMaterialHeader.setShowBezierWave(false);
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        mState = STATE_REFRESH;
        // A refresh always restarts from page 1, so execRefreshListData replaces the adapter's
        // rows with that first page.
        mCurrPage = 1;
        doRequestTransList();
      }
    });
    mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        mState = STATE_LOADMORE;
        // The page is advanced before the request is sent, so the request asks for the new page.
        // A failed request steps it back.
        mCurrPage++;
        doRequestTransList();
      }
    });
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mRecyclerView.setAdapter(mAdapter = new BaseRecyclerAdapter<TransBean>(R.layout.item_trans_list) {
      @Override
      protected void onBindViewHolder(SmartViewHolder holder, final TransBean model, int position) {
        holder.text(R.id.tv_startlocal, model.getCdStartDetail());
        holder.text(R.id.tv_endlocal, model.getCdEndDetail());
        holder.text(R.id.tv_starttime, model.getCdStartTime());
        holder.text(R.id.tv_time, model.getAgo());
        holder.text(R.id.tv_money, model.getCdPreMoney() + "元");

        // The id is captured as a final local, so the listener opens the detail of the item bound
        // to this holder. Rebinding the holder replaces the listener.
        final String fId = model.getId();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            WebUtil.skipTransDetail(TransFragment.this.getContext(), fId);
          }
        });
      }
    });
    // autoRefresh shows the header and fires the refresh listener set above, so this call must
    // come after the listeners and the adapter are in place.
    if (isFirstEnter) {
      isFirstEnter = false;
      mRefreshLayout.autoRefresh();
    }
    mLoadingLayout.setRetryListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Retry goes through doAutoRefresh, which swaps the error view for the loading view before
        // refreshing.
        doAutoRefresh();
      }
    });
    // One picker instance serves both the origin and destination fields; each show method first
    // replaces its listener.
    mCityPickerViewUtil = new CityPickerViewUtil(getContext());
  }


  /**
   * 列表网络请求
   */
  private void doRequestTransList() {
    // Example: page 2 with only the origin set sends page 2, limit 10 and cdStart with that city.
    Map<String, Object> params = new HashMap<String, Object>();
    params.put("page", mCurrPage); //页数
    params.put("limit", 10); //一页的个数

    // Empty filters are left out of the body, so the server receives no key for them.
    if (!StringUtils.isEmpty(mCdStartTime))
      params.put("cdStartTime", mCdStartTime);
    if (!StringUtils.isEmpty(mCdStart))
      params.put("cdStart", mCdStart);
    if (!StringUtils.isEmpty(mCdEnd))
      params.put("cdEnd", mCdEnd);
    // The token header is read from AppContext each time a request is made, not stored by the
    // fragment.
    OkGo.<String>post(ApiConst.TRANS_LIST)
      .headers("X-Auth0-Token", AppContext.getInstance().getToken())
      .upJson(new Gson().toJson(params))
      .execute(new StringCallback() {
        @Override
        public void onSuccess(Response<String> response) {
          try {
            //解析数据
            HttpResult<PagerBean<TransBean>> httpResult = new Gson().fromJson(response.body(), new TypeToken<HttpResult<PagerBean<TransBean>>>() {
            }.getType());
            // Three outcomes. Success fills the list. A token timeout shows an error plus a login
            // prompt whose confirm finishes the activity. Anything else shows the error view. Every
            // failure then ends the refresh or load-more as onError does.
            if (httpResult.isSuccess()) {
              // execRefreshListData posts the update to the layout and chooses refresh or append
              // from the mState the listener set before this request.
              execRefreshListData(httpResult.getData());
            } else if (httpResult.isTokenTimeout()) {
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
            if (!httpResult.isSuccess()) {
              onError(response);
            }
          } catch (Exception e) {
            // Besides a malformed body, an empty body lands here, since Gson returns null for it
            // and the isSuccess call throws. The inner try keeps a failure of the error view from
            // skipping onError.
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
            // Page 1 means a refresh or first load failed, so the whole list area shows the error
            // view. A later page keeps the rows already loaded, shows a toast and stops the
            // footer. Example: load-more raised mCurrPage from 2 to 3, a failure returns it to 2,
            // and the next load-more asks for page 3 again.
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

  private void execRefreshListData(final PagerBean<TransBean> listBean) throws Exception {
    // View.post runs the update on the main thread; listBean is final so the runnable can read it.
    mRefreshLayout.getLayout().post(new Runnable() {
      @Override
      public void run() {
        try {
          if (mState == STATE_REFRESH) {
            // An empty first page shows the empty view without calling refresh, so the adapter
            // keeps its previous rows.
            if (listBean.getList() == null || listBean.getList().size() == 0) {
              mLoadingLayout.showEmpty();
              mRefreshLayout.finishRefresh();
            } else {
              mLoadingLayout.showContent();
              mAdapter.refresh(listBean.getList());
              mRefreshLayout.finishRefresh();
              mRefreshLayout.resetNoMoreData();
              // The page counts come from the response, not from mCurrPage. Example: totalPage 3
              // with currPage 1 keeps load-more on, while totalPage 1 with currPage 1 marks no
              // more data and the footer stops asking.
              if (listBean.getTotalPage() > listBean.getCurrPage()) {
                mRefreshLayout.resetNoMoreData();
              } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
              }
            }
            mState = STATE_NONE;
          } else if (mState == STATE_LOADMORE) {
            // Load-more appends the page. When the server reports the last page, for example
            // currPage 3 of totalPage 3, the footer switches to the no-more state.
            mAdapter.loadMore(listBean.getList());
            mRefreshLayout.finishLoadMore();
            if (listBean.getTotalPage() <= listBean.getCurrPage()) {
              mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            mState = STATE_NONE;
          } else if (mState == STATE_NOMORE) {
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
   * 日期选择器
   *
   * @throws Exception
   */
  private void selectDatePicker() throws Exception {
    // The dialog is built once and reused, so it reopens on the last date picked. It starts on
    // today's date.
    if (dpd == null) {
      Calendar now = Calendar.getInstance();
      dpd = new DatePickerDialog(getActivity(),
        new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The picker's month is 0-based, hence the +1. monthOfYear 0 with dayOfMonth 5 formats
            // as the year followed by -01-05.
            mCdStartTime = String.format("%s-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
            tvStarttime.setText(mCdStartTime);
            doAutoRefresh();
          }
        },
        now.get(Calendar.YEAR),
        now.get(Calendar.MONTH),
        now.get(Calendar.DAY_OF_MONTH)
      );
      // setButton2 sets the dialog's negative button. Here it clears the date filter, restores the
      // placeholder label and refreshes, instead of only closing the dialog.
      dpd.setButton2("重置", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          mCdStartTime = "";
          tvStarttime.setText("发车日期");
          doAutoRefresh();
        }
      });
    }
    dpd.show();
  }

  @OnClick({R.id.fl_starttime, R.id.fl_startlocal, R.id.fl_endlocal})
  public void onViewClicked(View view) {
    // Handles the three filter frames wired in the view binder; any other id matches no case and
    // does nothing.
    switch (view.getId()) {
      case R.id.fl_starttime:
        try {
          selectDatePicker();
        } catch (Exception e) {
          Timber.e(e);
        }
        break;
      case R.id.fl_startlocal:
        showPickerViewBegin();
        break;
      case R.id.fl_endlocal:
        showPickerViewEnd();
        break;
    }
  }

  public String getFragmentTag() {
    return TAG;
  }

  /**
   * 省份联动选择的
   */
  private void showPickerViewBegin() {
    mCityPickerViewUtil.setOnSelectedListener(new CityPickerViewUtil.OnSelectedCityListener() {
      @Override
      public void onSelected(String province, String city) {
        tvStartlocal.setText(city);
        // The province is ignored. Picking the 全国 entry shows it in the label but clears the
        // origin filter, so the request omits cdStart.
        mCdStart = city.equals("全国") ? "" : city;
        doAutoRefresh();
      }

      @Override
      public void onReset() {
        tvStartlocal.setText("始发地");
        mCdStart = "";
        doAutoRefresh();
      }
    });
    mCityPickerViewUtil.show();
  }

  private void showPickerViewEnd() {
    // Works like showPickerViewBegin but fills the destination label and mCdEnd. Setting the
    // listener again on the shared picker decides which field a selection fills.
    mCityPickerViewUtil.setOnSelectedListener(new CityPickerViewUtil.OnSelectedCityListener() {
      @Override
      public void onSelected(String province, String city) {
        tvEndlocal.setText(city);
        mCdEnd = city.equals("全国") ? "" : city;
        doAutoRefresh();
      }

      @Override
      public void onReset() {
        tvEndlocal.setText("目的地");
        mCdEnd = "";
        doAutoRefresh();
      }
    });
    mCityPickerViewUtil.show();
  }

  private void doAutoRefresh() {
    // When the error or empty view covers the list, the loading view is shown first so the user
    // sees progress. autoRefresh then runs the refresh listener, which goes back to page 1.
    if (mLoadingLayout.isShowErrEmpty()) {
      mLoadingLayout.showLoading();
    }
    mRefreshLayout.autoRefresh();
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_trans;
  }

  public boolean onRiggerBackPressed() {
    return true;
  }

  public boolean onInterruptBackPressed() {
    return true;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
