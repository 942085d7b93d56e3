/*
 * Binds the list fragment's two required views from its inflated layout and clears them again.
 * ButterKnife.bind in BaseListFragment.onCreateView fills the fields, and ButterKnife.unbind in
 * onDestroy nulls them.
 */
package cn.com.do1.cookcar.base;

import butterknife.ButterKnife;

import cn.com.do1.cookcar.R;

public class BaseListFragment$$ViewBinder<T extends BaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if the id is not in the source view, so every subclass layout must
    // contain both recyclerView and refreshLayout.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'"), R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
