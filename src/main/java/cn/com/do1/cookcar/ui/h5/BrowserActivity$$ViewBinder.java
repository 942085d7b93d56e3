/*
 * Binds the back and finish icons of BrowserActivity to its onViewClicked method when ButterKnife
 * binds the activity. findRequiredView fails at bind time if the layout lacks either id, and
 * clicks go through DebouncingOnClickListener.
 */
package cn.com.do1.cookcar.ui.h5;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.do1.cookcar.R;

public class BrowserActivity$$ViewBinder<T extends BrowserActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	/**
	 * Nothing needs releasing, because bind keeps no view references in fields.
	 */
	@Override
	public void unbind(T target) {
	}
}
