/*
 * Binds the bottom navigation bar of MainFragment's layout to its bnve field and clears the field
 * again on unbind; no click handlers are set here.
 */
package cn.com.do1.cookcar.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.do1.cookcar.R;

// Generated code from Butter Knife. Do not modify!
public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bnve, "field 'bnve'");
    target.bnve = finder.castView(view, R.id.bnve, "field 'bnve'");
  }

  @Override public void unbind(T target) {
    target.bnve = null;
  }
}
