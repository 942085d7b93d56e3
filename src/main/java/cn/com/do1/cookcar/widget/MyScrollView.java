/*
 * Reports each vertical scroll change to one listener, along with whether a finger is down and
 * moving on the view.
 */
package cn.com.do1.cookcar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView，isDragging 表示是否正被手指拖动
 */
public class MyScrollView extends ScrollView {

    public interface MyScrollViewListener {
        void onMyScrollView(int y, int oldY, boolean isDragging);
    }

    private MyScrollViewListener mListener;
    private boolean mDragging;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMyScrollListener(MyScrollViewListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Set true on down and move. Up, cancel and any other action reset it, so scroll changes
        // from a fling after release report false.
        mDragging = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            // t and oldt are the new and previous vertical offsets in pixels; horizontal values
            // are not passed on.
            mListener.onMyScrollView(t, oldt, mDragging);
        }
    }
}
