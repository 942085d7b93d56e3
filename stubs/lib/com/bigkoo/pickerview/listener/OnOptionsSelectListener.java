/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener (not served here).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The chosen index of each column; options3 is 0 in a two-column picker. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
