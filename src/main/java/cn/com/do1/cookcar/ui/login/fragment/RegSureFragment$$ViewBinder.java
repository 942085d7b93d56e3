/*
 * Binds the fragment's three text fields and sure button from the layout into its fields, failing
 * if a required view is missing or of the wrong type. It also sends sure-button clicks to
 * onViewClicked. unbind clears the same four fields so the fragment stops holding the views.
 */
package cn.com.do1.cookcar.ui.login.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.do1.cookcar.R;

public class RegSureFragment$$ViewBinder<T extends RegSureFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.etName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
        target.etPwd = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'"), R.id.et_pwd, "field 'etPwd'");
        target.etPwd2 = finder.castView(finder.findRequiredView(source, R.id.et_pwd2, "field 'etPwd2'"), R.id.et_pwd2, "field 'etPwd2'");
        View view;
        view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
        // The click goes through ButterKnife's debouncing listener, so rapid repeated taps are
        // collapsed before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etName = null;
        target.etPwd = null;
        target.etPwd2 = null;
        target.btnSure = null;
    }
}
