/*
 * Connects FindCarFragment's annotated fields and click handler to the views of an inflated
 * layout. bind looks up eight required views by id, casts each one and stores it in the matching
 * package-visible field. It then attaches a debounced listener to five clickable views, all routed
 * to one method. unbind clears the eight fields again.
 */
package cn.com.do1.cookcar.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.do1.cookcar.R;

public class FindCarFragment$$ViewBinder<T extends cn.com.do1.cookcar.ui.fragment.FindCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the exception ButterKnife raises when the id is
    // missing from source, so a layout lacking any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_mode, "field 'tvMode'");
    // castView casts to the field's declared type, so a view of another type fails here rather
    // than at first use.
    target.tvMode = finder.castView(view, R.id.tv_mode, "field 'tvMode'");
    view = finder.findRequiredView(source, R.id.tv_design, "field 'tvDesign'");
    target.tvDesign = finder.castView(view, R.id.tv_design, "field 'tvDesign'");
    view = finder.findRequiredView(source, R.id.tv_screen, "field 'tvScreen'");
    target.tvScreen = finder.castView(view, R.id.tv_screen, "field 'tvScreen'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.et_keyword, "field 'etKeyword'");
    target.etKeyword = finder.castView(view, R.id.et_keyword, "field 'etKeyword'");
    // All five click targets call the same clickBindView, which tells them apart by view id; the
    // debouncing listener drops rapid repeat clicks before doClick runs.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'clickBindView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBindView(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_mode, "method 'clickBindView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBindView(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_design, "method 'clickBindView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBindView(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_screen, "method 'clickBindView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBindView(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_area, "method 'clickBindView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBindView(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the same eight fields that bind assigned, so the fragment holds no views once unbound.
    target.tvMode = null;
    target.tvDesign = null;
    target.tvScreen = null;
    target.tvArea = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.etKeyword = null;
  }
}
