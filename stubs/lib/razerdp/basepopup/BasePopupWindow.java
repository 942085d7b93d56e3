/*
 * Stand-in for BasePopup's BasePopupWindow (the 2.x API the code uses is not served here): a
 * PopupWindow whose content the subclass builds in onCreateContentView, when it is first shown.
 */
package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context mContext;
    private PopupWindow mPopupWindow;
    private int mGravity = Gravity.BOTTOM;

    public BasePopupWindow(Context context) {
        mContext = context;
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null, false);
    }

    public Context getContext() {
        return mContext;
    }

    /** Gravity.BOTTOM shows the popup below its anchor, any other value above it. */
    public BasePopupWindow setPopupGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public void showPopupWindow(View anchor) {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(onCreateContentView(), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
            mPopupWindow.setOutsideTouchable(true);
        }
        if (mGravity == Gravity.BOTTOM) {
            mPopupWindow.showAsDropDown(anchor);
        } else {
            mPopupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);
        }
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
