/*
 * Stand-in for SmartRefreshLayout (the library is not served here): a vertical layout whose
 * MaterialHeader child shows while it refreshes. Pulling down when the content is at its top
 * refreshes; reaching the end of a RecyclerView, or pulling up there, loads more.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private boolean mAutoLoadMore = true;
    private boolean mPureScroll;
    private float mDownY;
    private final int mPullDistance;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A pull counts once the finger moves four touch slops, and nothing follows the finger;
        // the library instead drags the header and compares the pull with the header's height.
        mPullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                child.setVisibility(GONE);
            } else if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (mAutoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                            loadMore();
                        }
                    }
                });
            }
        }
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) {
                return (RefreshHeader) getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public void setEnableAutoLoadMore(boolean enabled) {
        mAutoLoadMore = enabled;
    }

    /** The content never moves with the header here. */
    @Override
    public void setEnableHeaderTranslationContent(boolean enabled) {
    }

    /** Pure scroll mode neither refreshes nor loads more. */
    public void setEnablePureScrollMode(boolean enabled) {
        mPureScroll = enabled;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mPureScroll || mRefreshListener == null) {
            return false;
        }
        mRefreshing = true;
        showHeader(true);
        // The listener runs at once, inside autoRefresh, where the library first animates the
        // header open and calls the listener afterwards.
        mRefreshListener.onRefresh(this);
        return true;
    }

    private void loadMore() {
        if (mLoading || mRefreshing || mNoMoreData || mPureScroll || mLoadMoreListener == null) {
            return;
        }
        mLoading = true;
        // No load-more footer is shown while loading, unlike the library.
        mLoadMoreListener.onLoadMore(this);
    }

    @Override
    public void finishRefresh() {
        mRefreshing = false;
        // The header is hidden at once, with no closing animation or delay as in the library.
        showHeader(false);
    }

    @Override
    public void finishLoadMore() {
        mLoading = false;
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
    }

    @Override
    public void resetNoMoreData() {
        mNoMoreData = false;
    }

    private void showHeader(boolean show) {
        RefreshHeader header = getRefreshHeader();
        if (header != null) {
            ((View) header).setVisibility(show ? VISIBLE : GONE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof RefreshHeader)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View content = content();
            float dy = event.getY() - mDownY;
            return content != null && (dy > mPullDistance && !content.canScrollVertically(-1)
                    || -dy > mPullDistance && !content.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - mDownY;
            if (dy > mPullDistance) {
                autoRefresh();
            } else if (-dy > mPullDistance) {
                loadMore();
            }
        }
        return true;
    }
}
