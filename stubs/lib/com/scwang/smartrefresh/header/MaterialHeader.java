/*
 * Stand-in for SmartRefreshLayout's MaterialHeader (the library is not served here): a spinner
 * that its SmartRefreshLayout shows while refreshing.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends ProgressBar implements RefreshHeader {
    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    /** The stand-in draws a plain spinner, with no wave either way. */
    public void setShowBezierWave(boolean show) {
    }
}
