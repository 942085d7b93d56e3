/*
 * Pages through image addresses. Each page is a new ImageView added to the pager, and Glide loads
 * the image into it, fit-centered. The view itself is the page key, so isViewFromObject compares
 * identity and destroyItem removes that same view.
 */
package cn.com.do1.cookcar.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 图片预览：每页一张图片，用 Glide 加载
 */
public class SimplePreviewAdapter extends PagerAdapter {
    /**
     * The list is held by reference, so the page count follows its current size.
     */
    private final List<String> mImages;
    private final Activity mActivity;

    public SimplePreviewAdapter(List<String> images, Activity activity) {
        mImages = images;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide is bound to the activity, so its loads follow that activity's lifecycle.
        Glide.with(mActivity).load(mImages.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
