/*
 * Wires the trip list fragment's views and click handlers from a root view. bind looks up six
 * required views by id and casts each into the matching field on the target. It then attaches a
 * debouncing click listener to three frame ids, and all three forward to the single onViewClicked
 * method, which branches on the clicked view's id. unbind nulls the six view fields so the target
 * stops holding them.
 */
package cn.com.do1.cookcar.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.do1.cookcar.R;

public class TransFragment$$ViewBinder<T extends TransFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field or method description when the id is not in
		// the view tree, so a layout missing any of these ids stops binding at that line.
		view = finder.findRequiredView(source, R.id.tv_starttime, "field 'tvStarttime'");
		target.tvStarttime = finder.castView(view, R.id.tv_starttime, "field 'tvStarttime'");
		view = finder.findRequiredView(source, R.id.tv_startlocal, "field 'tvStartlocal'");
		target.tvStartlocal = finder.castView(view, R.id.tv_startlocal, "field 'tvStartlocal'");
		view = finder.findRequiredView(source, R.id.tv_endlocal, "field 'tvEndlocal'");
		target.tvEndlocal = finder.castView(view, R.id.tv_endlocal, "field 'tvEndlocal'");
		view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
		target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
		view = finder.findRequiredView(source, R.id.loading, "field 'mLoadingLayout'");
		target.mLoadingLayout = finder.castView(view, R.id.loading, "field 'mLoadingLayout'");
		view = finder.findRequiredView(source, R.id.fl_starttime, "method 'onViewClicked'");
		// DebouncingOnClickListener ignores further clicks until the current one has been
		// dispatched, so a fast double tap on a filter frame calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View v
			) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.fl_startlocal, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View v
			) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.fl_endlocal, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View v
			) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the six fields are cleared; the three click listeners set in bind stay on their
		// views.
		target.tvStarttime = null;
		target.tvStartlocal = null;
		target.tvEndlocal = null;
		target.mRecyclerView = null;
		target.mRefreshLayout = null;
		target.mLoadingLayout = null;
	}
}
