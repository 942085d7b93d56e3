/*
 * Connects the views of a CarSourceFragment layout to that fragment's fields and click handling.
 * bind looks up each required view by id in source, casts it into the matching field on the
 * target, and then gives five clickable views a DebouncingOnClickListener that forwards the click
 * to target.clickBindView. unbind sets the seven view fields back to null but leaves the click
 * listeners on the views. bind has to run before the fragment reads any of these fields.
 */
package cn.com.do1.cookcar.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.do1.cookcar.R;

public class CarSourceFragment$$ViewBinder<T extends CarSourceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries the view that was just found to the
    // cast or listener step that follows.
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted text names the
    // field in the error message. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_mode, "field 'tvMode'");
    target.tvMode = finder.castView(view, R.id.tv_mode, "field 'tvMode'");
    view = finder.findRequiredView(source, R.id.tv_design, "field 'tvDesign'");
    target.tvDesign = finder.castView(view, R.id.tv_design, "field 'tvDesign'");
    view = finder.findRequiredView(source, R.id.tv_screen, "field 'tvScreen'");
    target.tvScreen = finder.castView(view, R.id.tv_screen, "field 'tvScreen'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.et_keyword, "field 'etKeyword'");
    target.etKeyword = finder.castView(view, R.id.et_keyword, "field 'etKeyword'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading, "field 'mLoadingLayout'");
    // The next five views share one handler, and clickBindView tells them apart by view id.
    // DebouncingOnClickListener drops a click that arrives too soon after one it has just passed
    // on.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'clickBindView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBindView(clicked);
      }
    });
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
  }

    @Override
  public void unbind(T target) {
    // Only the fields are cleared. The views keep their listeners, which still hold the target.
    target.tvMode = null;
    target.tvDesign = null;
    target.tvScreen = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.etKeyword = null;
    target.mLoadingLayout = null;
  }
}
