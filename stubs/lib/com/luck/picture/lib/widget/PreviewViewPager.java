/*
 * Stand-in for PictureSelector's PreviewViewPager (the support-library PictureSelector is not
 * served here): the pager of the full-screen preview.
 */
package com.luck.picture.lib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PreviewViewPager extends ViewPager {
    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
