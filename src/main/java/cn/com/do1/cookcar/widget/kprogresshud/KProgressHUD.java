/*
 * Builds a dialog holding a centred, rounded, translucent dark panel with a spinner above a line
 * of text. It is set up through chained setters that each return the same instance. The
 * constructor builds everything at once, so the setters may run in any order before show, and
 * isShowing and dismiss act on that same dialog.
 */
package cn.com.do1.cookcar.widget.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载提示框：居中的圆角深色面板，转圈和一行文字，背景按 dimAmount 变暗
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog mDialog;
    private final TextView mLabel;
    private final ProgressBar mSpinner;

    private KProgressHUD(Context context) {
        mDialog = new Dialog(context);
        // Must come before setContentView, since the platform refuses window features once content
        // is set.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        // Twenty density-independent pixels: at density 2 this is 40 px of padding and a 20 px
        // corner radius.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB black with alpha 0xCC out of 0xFF, so what lies behind the panel shows faintly
        // through it.
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        panel.setBackground(background);
        mSpinner = new ProgressBar(context);
        mLabel = new TextView(context);
        mLabel.setTextColor(Color.WHITE);
        panel.addView(mSpinner);
        panel.addView(mLabel);
        mDialog.setContentView(panel);
        // A transparent window background leaves only the rounded panel visible instead of the
        // dialog's default frame.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** SPIN_INDETERMINATE, the only style, is a turning spinner. */
    public KProgressHUD setStyle(Style style) {
        mSpinner.setIndeterminate(true);
        return this;
    }

    public KProgressHUD setLabel(String label) {
        mLabel.setText(label);
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        // With false, neither the back key nor a touch outside dismisses the dialog.
        mDialog.setCancelable(cancellable);
        return this;
    }

    /** The system spinner turns at its own speed. */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        // 0 leaves what is behind the dialog undimmed and 1 makes it fully dark.
        mDialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public KProgressHUD show() {
        mDialog.show();
        return this;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
