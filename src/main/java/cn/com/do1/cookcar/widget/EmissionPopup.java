/*
 * A dismissable popup offering four emission-standard choices ("全部", "国五", "国六", "纯电动"). It reuses
 * the popup_color and view_color layouts. A tapped row closes the popup, gets highlighted by
 * notifyColorStyle, and is then handed to the optional listener from setOnSelectedListener. The
 * row's label string is stored as its view tag, so the listener can tell which standard was picked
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

public class EmissionPopup extends BasePopupWindow {
    private Context context;
    private LinearLayout llContent;
    /**
     * When this is null, a tap only dismisses the popup and updates the highlight.
     */
    private View.OnClickListener mListener;

    public EmissionPopup(final Context context) {
        super(context);
    }

    public void setOnSelectedListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_color);
        llContent = view.findViewById(R.id.ll_content);
        // Each label's position here becomes its child index in llContent, which is the index that
        // clickIndex refers to.
        String[] strArrays = new String[]{"全部", "国五", "国六", "纯电动"};
        for (int i = 0; i < strArrays.length; i++) {
            String value = strArrays[i];
            View itemView = View.inflate(getContext(), R.layout.view_color, null);
            ImageView iv_image = itemView.findViewById(R.id.iv_image);
            TextView tv_name = itemView.findViewById(R.id.tv_name);
            tv_name.setText(value);
            itemView.setTag(value);

            llContent.addView(itemView);

            // The anonymous listener needs a final copy of the loop index.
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
        // Visits every row. Only the row whose index equals clickIndex keeps its image visible and
        // uses color_org text. The rest hide the image with GONE, so it takes no space, and switch
        // to color_333. For example, clickIndex 3 highlights "纯电动".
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
