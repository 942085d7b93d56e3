/*
 * A dismissable popup that lists four colour choices ("全部", "白色", "黑色", "其他") as view_color rows
 * inside the popup_color layout. Tapping a row dismisses the popup, highlights that row through
 * notifyColorStyle, and then passes the tapped view to the listener given to
 * setOnSelectedListener. Each row's tag holds its label text, so the listener can read the choice
 * from v.getTag().
 */
package cn.com.do1.cookcar.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.do1.cookcar.R;

import razerdp.basepopup.BasePopupWindow;

public class ColorPopup extends BasePopupWindow {
    private Context context;
    private LinearLayout llContent;
    /**
     * This listener is optional. While it is null, a tap only dismisses the popup and moves the
     * highlight.
     */
    private View.OnClickListener mListener;

    public ColorPopup(final Context context) {
        super(context);
    }

    public void setOnSelectedListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_color);
        llContent = view.findViewById(R.id.ll_content);
        // The array order sets each row's child index in llContent, and notifyColorStyle matches
        // clickIndex against that index.
        String[] strArrays = new String[]{"全部", "白色", "黑色", "其他"};
        for (int i = 0; i < strArrays.length; i++) {
            String value = strArrays[i];
            View itemView = View.inflate(getContext(), R.layout.view_color, null);
            ImageView iv_image = itemView.findViewById(R.id.iv_image);
            TextView tv_name = itemView.findViewById(R.id.tv_name);
            tv_name.setText(value);
            itemView.setTag(value);

            llContent.addView(itemView);

            // Copying i into a final local lets the anonymous listener capture the row's index.
            final int currIndex = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    notifyColorStyle(currIndex);

                    if (null != mListener) {
                        mListener.onClick(v);
                    }
                }
            });
        }

        return view;
    }

    /**
     * 修改当前选择的样式
     */
    private void notifyColorStyle(int clickIndex) {
        // Walks every row. The row at clickIndex shows its image and color_org text, while the
        // others hide the image with GONE and use color_333. For example, clickIndex 2 highlights
        // "黑色".
        for (int i = 0; i < llContent.getChildCount(); i++) {
            View childAt = llContent.getChildAt(i);
            TextView tv_name = childAt.findViewById(R.id.tv_name);
            ImageView iv_image = childAt.findViewById(R.id.iv_image);
            if (clickIndex == i) {
                iv_image.setVisibility(View.VISIBLE);
                tv_name.setTextColor(getContext().getResources().getColor(R.color.color_org));
            } else {
                iv_image.setVisibility(View.GONE);
                tv_name.setTextColor(getContext().getResources().getColor(R.color.color_333));
            }
        }
    }
}
