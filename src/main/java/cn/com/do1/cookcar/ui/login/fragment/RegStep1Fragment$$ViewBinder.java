/*
 * Wires RegStep1Fragment's views to its fields and click handler. bind looks up each view by id
 * from the source and casts it into the matching field. It gives the submit, get-code and protocol
 * views one debounced listener each, and each listener forwards to onViewClicked. unbind clears
 * the fields again.
 */
package cn.com.do1.cookcar.ui.login.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.do1.cookcar.R;

public class RegStep1Fragment$$ViewBinder<T extends RegStep1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.etCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
    // This one lookup feeds both the btnStep field and its click listener. findRequiredView fails
    // with the quoted description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.btn_step, "field 'btnStep' and method 'onViewClicked'");
    target.btnStep = finder.castView(view, R.id.btn_step, "field 'btnStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = finder.castView(view, R.id.btn_getcode, "field 'btnGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbAgree = finder.castView(finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'"), R.id.cb_agree, "field 'cbAgree'");
    // The protocol view gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling these drops the fragment's references to views from a discarded layout. The
    // listeners stay on the views themselves.
    target.etPhone = null;
    target.etCode = null;
    target.btnStep = null;
    target.btnGetCode = null;
    target.cbAgree = null;
  }
}
