/*
 * Stand-in for Banner's ImageLoader (the banner library is not served here): draws one element of
 * the banner's list into its page.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
