/*
 * Binds BrandFragment's list and letter bar fields, and routes clicks on the back icon and the
 * "all" text to onViewClicked. Each lookup uses findRequiredView, so a layout missing any of the
 * four ids fails at bind time. Both click handlers go through DebouncingOnClickListener, which
 * filters rapid repeat clicks. onViewClicked tells the two views apart by their id.
 */
package cn.com.do1.cookcar.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.do1.cookcar.R;

public class BrandFragment$$ViewBinder<T extends BrandFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.letter_bar, "field 'mLetterBar'");
        target.mLetterBar = finder.castView(view, R.id.letter_bar, "field 'mLetterBar'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        // The clicked view is passed on, because onViewClicked chooses its branch
                        // by the view's id.
                        target.onViewClicked(clicked);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.onViewClicked(clicked);
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are cleared; the click listeners set in bind stay attached to their
        // views.
        target.mListView = null;
        target.mLetterBar = null;
    }
}
