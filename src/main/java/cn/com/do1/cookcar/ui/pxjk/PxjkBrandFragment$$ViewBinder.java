/*
 * Wires the brand fragment to its layout. bind looks up the list view and the letter bar by id,
 * stores them in the fragment's fields, and routes clicks on the back and all controls to
 * onViewClicked. unbind clears the stored views, so the fragment may touch those fields only
 * between the two calls.
 */
package cn.com.do1.cookcar.ui.pxjk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.do1.cookcar.R;

public class PxjkBrandFragment$$ViewBinder<T extends PxjkBrandFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the source, and castView fails when
        // the found view is not the field's type; the quoted text names the field in that failure
        // message.
        target.mListView = finder.castView(finder.findRequiredView(source,
                R.id.listview, "field 'mListView'"), R.id.listview, "field 'mListView'");
        target.mLetterBar = finder.castView(finder.findRequiredView(source,
                R.id.letter_bar, "field 'mLetterBar'"), R.id.letter_bar, "field 'mLetterBar'");

        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'"))
                .setOnClickListener(new DebouncingOnClickListener() {

                    // Each listener is a DebouncingOnClickListener and forwards the clicked view
                    // itself, so onViewClicked can tell the two controls apart by id.
                    @Override public void doClick(View view) {
                        target.onViewClicked(view);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'"))
                .setOnClickListener(new DebouncingOnClickListener() {

                    @Override public void doClick(View view) {
                        target.onViewClicked(view);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are cleared; the click listeners stay attached to their views.
        target.mListView = null;
        target.mLetterBar = null;
    }
}
