/*
 * Wires the views of LocationFragment's layout into its fields and sends taps to its click
 * handler. bind looks up each view by id, casts it to the field's type and assigns it, and unbind
 * clears those same six fields. Three views, ll_reply, iv_back and tv_search, route taps to
 * onViewClicked, which tells them apart by view id.
 */
package cn.com.do1.cookcar.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.do1.cookcar.R;

// Generated code from Butter Knife. Do not modify!
public class LocationFragment$$ViewBinder<T extends LocationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so a
    // removed or renamed view breaks binding at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.et_keyword, "field 'etKeyword'");
    target.etKeyword = finder.castView(view, R.id.et_keyword, "field 'etKeyword'");
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'llReply' and method 'onViewClicked'");
    target.llReply = finder.castView(view, R.id.ll_reply, "field 'llReply'");
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.letter_bar, "field 'letterBar'");
    target.letterBar = finder.castView(view, R.id.letter_bar, "field 'letterBar'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh'");
    target.ivRefresh = finder.castView(view, R.id.iv_refresh, "field 'ivRefresh'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.etKeyword = null;
    target.llReply = null;
    target.listview = null;
    target.letterBar = null;
    target.tvCity = null;
    target.ivRefresh = null;
  }
}
