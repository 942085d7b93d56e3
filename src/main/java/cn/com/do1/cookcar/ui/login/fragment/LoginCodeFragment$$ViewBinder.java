/*
 * Wires LoginCodeFragment's views for ButterKnife. bind looks up each view by id in the source,
 * stores four of them in the target's fields, and sends clicks from seven views to the single
 * target.onViewClicked, which tells them apart by view id. unbind clears only the four stored
 * fields, and the click listeners stay attached to the views. Every lookup is required, so bind
 * can only succeed once the fragment's layout holds all seven ids.
 */
package cn.com.do1.cookcar.ui.login.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.do1.cookcar.R;

public class LoginCodeFragment$$ViewBinder<T extends LoginCodeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from the source.
        // The description names both the field and the handler so that error points at the right
        // binding.
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onViewClicked'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        // ButterKnife's debouncing listener ignores further clicks until the main thread runs the
        // re-enable it posts after each click. This keeps a fast double tap from reaching
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onViewClicked'");
        target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = finder.castView(view, R.id.btn_getcode, "field 'btnGetCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These three views are bound only for clicks and the target keeps no field for them, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_reg, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etPhone = null;
        target.etCode = null;
        target.btnLogin = null;
        target.btnGetCode = null;
    }
}
