/*
 * Wires PicturePreviewActivity's views and clicks to its layout. bind looks up the title text view
 * and the preview pager by id and stores them in the target's fields. It then gives the back icon
 * and the save button each a debouncing click listener that passes the clicked view to
 * onViewClicked. unbind clears only the two view fields; it does not remove the listeners.
 */
package cn.com.do1.cookcar.ui.h5;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.do1.cookcar.R;

public class PicturePreviewActivity$$ViewBinder<T extends cn.com.do1.cookcar.ui.h5.PicturePreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'mTitle'"), R.id.toolbar_title, "field 'mTitle'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.preview_pager, "field 'viewPager'"), R.id.preview_pager, "field 'viewPager'");
    View view;
    // findRequiredView fails when the id is absent from the layout. Both ids go to the same
    // handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.viewPager = null;
  }
}
