/*
 * Shows a fixed-size, centred notice dialog with a message, one action button and an optional
 * close icon. The content view is built in onCreate, so text given through setMessage or
 * setBtnText before the first show is stored and applied by init, and text given later goes
 * straight to the views. isClose controls at once whether back or an outside touch cancels the
 * dialog and whether the close icon is shown.
 */
package cn.com.do1.cookcar.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.do1.cookcar.R;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;

public class WarmDialog extends Dialog {
    private Context context;
    private ImageView btnClose;
    private TextView btnOk;
    private TextView tvContent;
    /**
     * Runs when the action button is tapped. The button itself never dismisses the dialog, so this
     * listener must do so when it should close.
     */
    private View.OnClickListener mListener;
    private String message;
    private String btnText;
    private boolean isClose = true;  // 默认弹窗可关闭

    public WarmDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public WarmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Passing false makes the dialog one that can't be cancelled, which leaves only the action
     * button's listener to close it.
     */
    public WarmDialog(@NonNull Context context, boolean isClose) {
        super(context, R.style.dialog);
        this.context = context;
        this.isClose = isClose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(getContext());
    }

    private void init(Context context) {
        // Back-press cancel and outside-touch cancel both follow isClose, so a dialog that can't
        // be closed can't be escaped in either way.
        setCancelable(isClose);
        setCanceledOnTouchOutside(isClose);
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_warm, null);
        setContentView(content);

        tvContent = content.findViewById(R.id.tv_content);
        btnOk = content.findViewById(R.id.btn_ok);
        btnClose = content.findViewById(R.id.iv_close);
        btnClose.setVisibility(isClose ? View.VISIBLE : View.GONE);
        // Empty or null values are skipped, so the layout's default text stays in place unless a
        // caller has set one.
        if (!StringUtils.isEmpty(message)) {
            tvContent.setText(message);
        }
        if (!StringUtils.isEmpty(btnText)) {
            btnOk.setText(btnText);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon is only visible when isClose is true, so this path is reachable
                // only then.
                dismiss();
            }
        });
        initWindow();
    }

    /**
     * 设置Dialog属性
     */
    private void initWindow() {
        Window dialogWindow = getWindow();
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗体的宽高
        lp.width = SizeUtils.dp2px(275);
        // Width and height are fixed at 275 by 178 dp and converted to pixels for the screen's
        // density, so a long message must fit inside that box.
        lp.height = SizeUtils.dp2px(178);
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void show() {
        // This guard stops a second show call on a visible dialog from showing it again.
        if (!isShowing()) {
            super.show();
        }
    }

    public void setMessage(String message) {
        this.message = message;
        // The views stay null until onCreate has run, so in that case only the field is stored and
        // init applies it later.
        if (tvContent != null) {
            tvContent.setText(message);
        }
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
        if (btnOk != null) {
            btnOk.setText(btnText);
        }
    }

    public void setBtnListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
