/*
 * Switches a frame between its inflated content and one overlay panel that shows a spinner, a
 * message and a retry button. The panel is built in the constructor and added after inflation, so
 * it sits above the XML children. Each public show method funnels into show, which hides or
 * reveals the children and sets up the panel's three views from one set of flags. mShowErrEmpty
 * and mShowRetryButton are the state that show and its callers share.
 */
package cn.com.do1.cookcar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表的页面状态：内容、加载中、空数据、出错。布局中的子控件为内容，其余三种状态盖在内容的位置上
 */
public class LoadingLayout extends FrameLayout {
    private static final String EMPTY_TEXT = "暂无数据";
    private static final String ERROR_TEXT = "加载失败，请稍候重试";

    private final LinearLayout mStateView;
    private final ProgressBar mProgress;
    private final TextView mMessage;
    private final Button mRetry;
    /**
     * Read only when showError runs, so setErrorText must be called before showError to take
     * effect.
     */
    private String mErrorText = ERROR_TEXT;
    /**
     * Read inside show, so a change affects the next show call and not a button already on screen.
     */
    private boolean mShowRetryButton = true;
    private boolean mShowErrEmpty;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStateView = new LinearLayout(context);
        mStateView.setOrientation(LinearLayout.VERTICAL);
        mStateView.setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context);
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        mRetry = new Button(context);
        mRetry.setText("重试");
        mStateView.addView(mProgress);
        mStateView.addView(mMessage);
        mStateView.addView(mRetry);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the inflated children, so it is drawn above them and the loop in show can
        // skip it by identity. showContent then starts with the content visible and the panel
        // gone.
        addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showContent();
    }

    public void setRetryListener(OnClickListener listener) {
        mRetry.setOnClickListener(listener);
    }

    public void setErrorText(String text) {
        mErrorText = text;
    }

    /** Whether the error and empty states offer the retry button. */
    public void isShowRetryButton(boolean show) {
        mShowRetryButton = show;
    }

    /** True while the error or the empty state shows. */
    public boolean isShowErrEmpty() {
        return mShowErrEmpty;
    }

    public void showContent() {
        show(false, false, null);
    }

    public void showLoading() {
        show(true, false, "加载中...");
    }

    public void showEmpty() {
        show(false, true, EMPTY_TEXT);
    }

    public void showError() {
        show(false, true, mErrorText);
    }

    private void show(boolean loading, boolean errEmpty, String message) {
        mShowErrEmpty = errEmpty;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mStateView) {
                // A null message means the content state, so the children show; any message hides
                // them, including the loading one.
                child.setVisibility(message == null ? VISIBLE : GONE);
            }
        }
        mStateView.setVisibility(message == null ? GONE : VISIBLE);
        mProgress.setVisibility(loading ? VISIBLE : GONE);
        mMessage.setText(message);
        // Loading passes errEmpty as false, so the button never shows beside the spinner.
        mRetry.setVisibility(errEmpty && mShowRetryButton ? VISIBLE : GONE);
    }
}
