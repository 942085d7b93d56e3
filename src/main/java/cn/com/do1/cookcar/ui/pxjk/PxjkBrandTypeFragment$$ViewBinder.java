/*
 * Connects PxjkBrandTypeFragment's view fields and back button to its layout. bind finds each id
 * on the source and fails if a required view is absent. It casts the view to the field's type and
 * hooks iv_back to onViewClicked. unbind later sets the three fields back to null.
 */
package cn.com.do1.cookcar.ui.pxjk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.do1.cookcar.R;

public class PxjkBrandTypeFragment$$ViewBinder<T extends cn.com.do1.cookcar.ui.pxjk.PxjkBrandTypeFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.listview, "field 'mListView'"), R.id.listview, "field 'mListView'");
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvTitle'"), R.id.toolbar_title, "field 'mTvTitle'");
    target.mLoadingLayout = finder.castView(finder.findRequiredView(source, R.id.loading, "field 'mLoadingLayout'"), R.id.loading, "field 'mLoadingLayout'");
    ((View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'")).setOnClickListener(
        new DebouncingOnClickListener() {
          // The debouncing listener drops rapid repeat taps, so a burst of taps closes the
          // fragment once.
          @Override
          public void doClick(View view) {
            target.onViewClicked();
          }
        });
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mTvTitle = null;
    target.mLoadingLayout = null;
  }
}
