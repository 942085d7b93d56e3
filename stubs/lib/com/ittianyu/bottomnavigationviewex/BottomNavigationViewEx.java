/*
 * Stand-in for BottomNavigationViewEx (not served here): the design library's bottom bar with the
 * few switches the app turns.
 */
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Labels keep one size when false: setTextSize gives both states the same size. */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        return this;
    }

    /** When false every item shows its label. */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        return this;
    }

    /** When false the selected item does not push the others aside. */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    /** Both label sizes, in sp. */
    public BottomNavigationViewEx setTextSize(float sp) {
        setLabelSize((ViewGroup) getChildAt(0), sp);
        return this;
    }

    private static void setLabelSize(ViewGroup group, float sp) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            } else if (child instanceof ViewGroup) {
                setLabelSize((ViewGroup) child, sp);
            }
        }
    }

    /** Selects the item at index as a tap does, listener included. */
    public void setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }
}
