/*
 * Stand-in for Banner's OnBannerListener (the banner library is not served here).
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position indexes the list given to setImages. */
    void OnBannerClick(int position);
}
