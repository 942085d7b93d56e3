/*
 * Binds IndexFragment's layout views to its fields and sends clicks on nine views to its
 * clickBindView method. bind looks up each id in source through the Finder, casts the view to the
 * field's type and stores it on target. Ids that also need a click get a DebouncingOnClickListener
 * whose doClick passes the tapped view to clickBindView. unbind clears the seven view fields and
 * does not touch the click listeners set on the views.
 */
package cn.com.do1.cookcar.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.widget.LetterBarView;
import cn.com.do1.cookcar.widget.MyScrollView;

import com.youth.banner.Banner;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is missing from source, and the quoted
    // text names the member in that error, so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.listview, "field 'mBrandListview'");
    target.mBrandListview = finder.<ListView>castView(view, R.id.listview, "field 'mBrandListview'");
    view = finder.findRequiredView(source, R.id.letter_bar, "field 'mLetterBar'");
    target.mLetterBar = finder.<LetterBarView>castView(view, R.id.letter_bar, "field 'mLetterBar'");
    // This view fills a field and also takes a click listener; the listener goes on the same view
    // object that was just cast and stored in tvLocation.
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'clickBindView'");
    target.tvLocation = finder.<TextView>castView(view, R.id.tv_location, "field 'tvLocation'");
    // ButterKnife's debouncing listener drops a repeat tap that arrives before the earlier one has
    // finished dispatching, so a quick double tap calls clickBindView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.<Banner>castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_advert, "field 'tvAdvert' and method 'clickBindView'");
    target.tvAdvert = finder.<TextView>castView(view, R.id.tv_advert, "field 'tvAdvert'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_advert2, "field 'tvAdvert2' and method 'clickBindView'");
    target.tvAdvert2 = finder.<TextView>castView(view, R.id.tv_advert2, "field 'tvAdvert2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'myScrollView'");
    target.myScrollView = finder.<MyScrollView>castView(view, R.id.scrollView, "field 'myScrollView'");
    // From here on, the six ids only get click bindings and have no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.tv_wyxc, "method 'clickBindView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fbcy, "method 'clickBindView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wyyc, "method 'clickBindView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dzfw, "method 'clickBindView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_keyword, "method 'clickBindView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lccp, "method 'clickBindView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mBrandListview = null;
    target.mLetterBar = null;
    target.tvLocation = null;
    target.banner = null;
    target.tvAdvert = null;
    target.tvAdvert2 = null;
    target.myScrollView = null;
  }
}
