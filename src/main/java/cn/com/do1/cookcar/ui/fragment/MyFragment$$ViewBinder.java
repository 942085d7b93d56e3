/*
 * Connects MyFragment to its inflated layout. bind looks up each id in the source, stores the cast
 * views into the fragment's package-visible fields and attaches a click listener that forwards to
 * the fragment's single onViewClicked handler; unbind clears those fields again. Of the 26
 * clickable ids, 6 are also stored as fields, and 13 further fields are stored without a listener.
 * The ids, field names and handler must stay in step with the fragment's @Bind and @OnClick
 * annotations and with the layout, because every lookup is required and a missing or mistyped view
 * stops binding with an exception.
 */
package cn.com.do1.cookcar.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.do1.cookcar.R;

/**
 * The type parameter lets one binder serve MyFragment and any subclass, since it only touches
 * fields and the handler that MyFragment declares.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated view tree, and the finder hides whether source is a View, an Activity
   * or a Dialog. Views are assigned in the order listed, so an exception partway through leaves
   * the earlier fields set and the later ones untouched.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each id that needs both a field and a listener, so a view found once serves both
    // steps.
    View view;
    // The description names both the field and the method, so if iv_head is absent from the layout
    // the error points at everything that depends on it.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    // castView checks the found view against the field's type, ImageView here; a layout that puts
    // another widget under this id fails at bind time rather than at first use.
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    // The debouncing listener disables clicks for every such listener until a posted runnable
    // re-enables them. A second tap that lands before that runnable runs is ignored, whether it
    // hits this view or any other bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view through, and onViewClicked tells the entries apart
        // by its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_enterpise, "field 'tvEnterpise' and method 'onViewClicked'");
    target.tvEnterpise = finder.castView(view, R.id.tv_enterpise, "field 'tvEnterpise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_auth, "field 'tvAuth' and method 'onViewClicked'");
    target.tvAuth = finder.castView(view, R.id.tv_auth, "field 'tvAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_info_auth, "field 'tvInfoAuth' and method 'onViewClicked'");
    target.tvInfoAuth = finder.castView(view, R.id.tv_info_auth, "field 'tvInfoAuth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These count labels are stored without listeners; the fragment writes network results into
    // them, and clicks are wired separately on the ll_ and rl_ ids further down.
    target.tvFavNum = finder.castView(finder.findRequiredView(source, R.id.tv_fav_num, "field 'tvFavNum'"), R.id.tv_fav_num, "field 'tvFavNum'");
    target.tvFootmarkNum = finder.castView(finder.findRequiredView(source, R.id.tv_footmark_num, "field 'tvFootmarkNum'"), R.id.tv_footmark_num, "field 'tvFootmarkNum'");
    target.tvIncomeNum = finder.castView(finder.findRequiredView(source, R.id.tv_income_num, "field 'tvIncomeNum'"), R.id.tv_income_num, "field 'tvIncomeNum'");
    target.tvEmployeeNum = finder.castView(finder.findRequiredView(source, R.id.tv_employee_num, "field 'tvEmployeeNum'"), R.id.tv_employee_num, "field 'tvEmployeeNum'");
    // tv_my_carsource is the only entry after the first counters that is both stored and
    // clickable, so it goes back to the shared view variable.
    view = finder.findRequiredView(source, R.id.tv_my_carsource, "field 'tvMyCarsource' and method 'onViewClicked'");
    target.tvMyCarsource = finder.castView(view, R.id.tv_my_carsource, "field 'tvMyCarsource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The eight order and stock counters follow. tvMyEnterorderNum is filled by a different
    // request in the fragment from the other seven.
    target.tvMyBuyorderNum = finder.castView(finder.findRequiredView(source, R.id.tv_my_buyorder_num, "field 'tvMyBuyorderNum'"), R.id.tv_my_buyorder_num, "field 'tvMyBuyorderNum'");
    target.tvMySellorderNum = finder.castView(finder.findRequiredView(source, R.id.tv_my_sellorder_num, "field 'tvMySellorderNum'"), R.id.tv_my_sellorder_num, "field 'tvMySellorderNum'");
    target.tvMyFundedorderNum = finder.castView(finder.findRequiredView(source, R.id.tv_my_fundedorder_num, "field 'tvMyFundedorderNum'"), R.id.tv_my_fundedorder_num, "field 'tvMyFundedorderNum'");
    target.tvMyCapacityorderNum = finder.castView(finder.findRequiredView(source, R.id.tv_my_capacityorder_num, "field 'tvMyCapacityorderNum'"), R.id.tv_my_capacityorder_num, "field 'tvMyCapacityorderNum'");
    target.tvMyStockNum = finder.castView(finder.findRequiredView(source, R.id.tv_my_stock_num, "field 'tvMyStockNum'"), R.id.tv_my_stock_num, "field 'tvMyStockNum'");
    target.tvMyTransorderNum = finder.castView(finder.findRequiredView(source, R.id.tv_my_transorder_num, "field 'tvMyTransorderNum'"), R.id.tv_my_transorder_num, "field 'tvMyTransorderNum'");
    target.tvMyConsignorderNum = finder.castView(finder.findRequiredView(source, R.id.tv_my_consignorder_num, "field 'tvMyConsignorderNum'"), R.id.tv_my_consignorder_num, "field 'tvMyConsignorderNum'");
    target.tvMyEnterorderNum = finder.castView(finder.findRequiredView(source, R.id.tv_my_enterorder_num, "field 'tvMyEnterorderNum'"), R.id.tv_my_enterorder_num, "field 'tvMyEnterorderNum'");
    // The fragment's init dereferences this field directly to set colours and post the first load,
    // so binding has to have happened by then.
    target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'"), R.id.refreshLayout, "field 'mSwipeRefreshLayout'");
    // From here on the views only need a listener, so no field is set and the description names
    // just the method; the fragment keeps no reference to these views.
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fav, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_footmark, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_income, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_employee, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_findcar, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_offer, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_trans, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rl_ rows are all wired identically. Whether a tap actually navigates is decided in
    // onViewClicked, not here.
    view = finder.findRequiredView(source, R.id.rl_my_buyorder, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_sellorder, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_fundedorder, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_capacityorder, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_stock, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_transorder, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_consignorder, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_enterorder, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_fundedservice, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_flowservice, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_moneymange, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same handler as the rest; this id leads to the fragment's dial confirmation dialog instead
    // of a screen.
    view = finder.findRequiredView(source, R.id.tv_my_customservice, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the 19 fields that bind set, so the fragment stops holding the old view tree.
   * The click listeners stay on those views and still refer to target.
   */
  @Override
  public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvEnterpise = null;
    target.tvAuth = null;
    target.tvInfoAuth = null;
    target.tvFavNum = null;
    target.tvFootmarkNum = null;
    target.tvIncomeNum = null;
    target.tvEmployeeNum = null;
    target.tvMyCarsource = null;
    target.tvMyBuyorderNum = null;
    target.tvMySellorderNum = null;
    target.tvMyFundedorderNum = null;
    target.tvMyCapacityorderNum = null;
    target.tvMyStockNum = null;
    target.tvMyTransorderNum = null;
    target.tvMyConsignorderNum = null;
    target.tvMyEnterorderNum = null;
    // setSwipeRefreshLoadedState and setSwipeRefreshLoadingState check for this null before
    // posting, so a late call after unbind does nothing.
    target.mSwipeRefreshLayout = null;
  }
}
