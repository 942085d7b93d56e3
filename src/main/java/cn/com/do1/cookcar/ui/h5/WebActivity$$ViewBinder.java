/*
 * Wires WebActivity's back and close icons to its onViewClicked handler. bind finds each view by
 * id, failing if the layout lacks it, and gives each a debouncing listener that passes the clicked
 * view on. No view fields are bound, so unbind has nothing to clear.
 */
package cn.com.do1.cookcar.ui.h5;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.do1.cookcar.R;

public class WebActivity$$ViewBinder<T extends cn.com.do1.cookcar.ui.h5.WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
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
  }
}
