/*
 * Adapts the banner library's ImageLoader to Glide, so each banner path object is loaded by Glide
 * into the given ImageView.
 */
package cn.com.do1.cookcar.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    /**
     * 使用 Glide 加载图片。
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

}
