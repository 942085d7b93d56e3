/*
 * Stand-in for TUIKit's TitleBarLayout (the IM UI kit cannot be had here): a back label, a title
 * and a right-hand group.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarLayout extends LinearLayout {
    private final TextView mLeft;
    private final TextView mTitle;
    private final LinearLayout mRightGroup;

    public TitleBarLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mLeft = new TextView(context);
        mLeft.setText("返回");
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(18);
        mRightGroup = new LinearLayout(context);
        TextView more = new TextView(context);
        more.setText("更多");
        mRightGroup.addView(more);
        addView(mLeft);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mRightGroup);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public LinearLayout getRightGroup() {
        return mRightGroup;
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        mLeft.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        mRightGroup.setOnClickListener(listener);
    }
}
