/*
 * Shows a filter popup where the user picks one of three fixed emission standards and, only when
 * isQuote is true, types a price range. Tapping a standard runs notifyNormStyle, which highlights
 * that row and stores its label in carEmissionStd. Reset clears the highlight, the stored label
 * and both price fields. OK dismisses the popup and passes the stored label and the price texts to
 * the listener.
 */
package cn.com.do1.cookcar.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.do1.cookcar.R;

import razerdp.basepopup.BasePopupWindow;

public class ScreenPopup extends BasePopupWindow {
    private LinearLayout llNorm;
    /**
     * Decides whether the price-range block is shown when the content view is built.
     */
    private boolean isQuote = false;
    /**
     * Holds the label of the selected standard; an empty string means nothing is selected, and
     * this value reaches the listener.
     */
    private String carEmissionStd = "";
    private OnSelectedListener mListener;

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.mListener = listener;
    }

    public interface OnSelectedListener {
        void onSelected(String carEmissionStd, String priceBegin, String priceEnd);
    }

    public ScreenPopup(Context context, boolean isQuote) {
        super(context);
        this.isQuote = isQuote;
    }

    @Override
    public View onCreateContentView() {
        View popupView = createPopupById(R.layout.popup_screen);
        llNorm = popupView.findViewById(R.id.ll_norm);
        final EditText etPriceBegin = popupView.findViewById(R.id.et_price_begin);
        final EditText etPriceEnd = popupView.findViewById(R.id.et_price_end);
        RelativeLayout rlPrice = popupView.findViewById(R.id.rl_price);
        rlPrice.setVisibility(isQuote ? View.VISIBLE : View.GONE);
        String[] norms = {"国五", "国六", "纯电动"};
        for (int i = 0; i < norms.length; i++) {
            String norm = norms[i];
            View normView = View.inflate(getContext(), R.layout.view_norm, null);
            TextView tvName = normView.findViewById(R.id.tv_name);
            tvName.setText(norm);
            normView.setTag(norm);
            llNorm.addView(normView);
            // The index is copied into a final local so the click listener can capture it. It
            // matches the child position because each row is appended to llNorm in array order.
            final int currIndex = i;
            normView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyNormStyle(currIndex);
                }
            });

        }
        popupView.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing -1 matches no child, so every row gets the unselected style.
                // carEmissionStd is cleared separately because notifyNormStyle only writes it when
                // a row matches.
                notifyNormStyle(-1);
                carEmissionStd = "";
                etPriceBegin.setText("");
                etPriceEnd.setText("");
            }
        });
        popupView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed even when no listener is set. The prices are passed as
                // raw text, unparsed and possibly empty, so the listener must validate them.
                dismiss();
                if (mListener != null) {
                    String priceBegin = etPriceBegin.getText().toString();
                    String priceEnd = etPriceEnd.getText().toString();
                    mListener.onSelected(carEmissionStd, priceBegin, priceEnd);
                }

            }
        });
        return popupView;
    }

    /**
     * Walks every row in llNorm. The row at position gets the orange text and background, and its
     * label becomes carEmissionStd; the others get the default colours. For position 1, row 1 is
     * highlighted and rows 0 and 2 are reset.
     */
    private void notifyNormStyle(int position) {
        for (int i = 0; i < llNorm.getChildCount(); i++) {
            View child = llNorm.getChildAt(i);
            TextView tvName = child.findViewById(R.id.tv_name);
            if (position == i) {
                carEmissionStd = tvName.getText().toString();
                tvName.setTextColor(getContext().getResources().getColor(R.color.color_org));
                tvName.setBackgroundResource(R.color.color_org2);

            } else {
                tvName.setTextColor(getContext().getResources().getColor(R.color.color_333));
                tvName.setBackgroundResource(R.color.color_f8);

            }
        }
    }
}
