/*
 * Builds 27 equal-height TextViews, "#" followed by A-Z, and turns touches into letter picks.
 * onTouchEvent maps the touch height to a letter and calls the listener only when the letter
 * changes. Lifting or cancelling the touch resets the selection.
 */
package cn.com.do1.cookcar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 字母索引条："#" 和 A-Z 自上而下排列，点按或滑过某个字母即选中它
 */
public class LetterBarView extends LinearLayout {
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnLetterSelectListener {
        void onLetterSelect(String letter);
    }

    private OnLetterSelectListener mListener;
    private String mSelected;

    public LetterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String letter : LETTERS) {
            TextView view = new TextView(context);
            view.setText(letter);
            view.setTextSize(11);
            view.setGravity(Gravity.CENTER);
            // A height of zero with weight 1 splits the bar's height evenly among the letters.
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public void setOnLetterSelectListener(OnLetterSelectListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Reset so that tapping the same letter again fires the listener again.
            mSelected = null;
            return true;
        }
        // Picks a proportional slot: on a 540 px bar, y = 100 gives 100 / 540 × 27 = 5, which is
        // the sixth entry, "E". A y outside the bar is clamped to "#" or "Z".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        String letter = LETTERS[Math.max(0, Math.min(LETTERS.length - 1, index))];
        if (!letter.equals(mSelected)) {
            mSelected = letter;
            if (mListener != null) {
                mListener.onLetterSelect(letter);
            }
        }
        return true;
    }
}
