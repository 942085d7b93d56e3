/*
 * Wraps one cancellable spinning progress HUD, created per instance with a dimmed background and a
 * default loading label.
 */
package cn.com.do1.cookcar.util;

import android.content.Context;

import cn.com.do1.cookcar.widget.kprogresshud.KProgressHUD;

public class KProgressUtil {

    public static KProgressUtil newInstance(Context context) {
        return new KProgressUtil(context);
    }

    private KProgressHUD hud;

    public KProgressUtil(Context context) {
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("正在加载中，请稍候...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }

    public void hide() {
        if (null != hud && hud.isShowing()) {
            hud.dismiss();
        }
    }

    /**
     * Both show methods check isShowing first, so repeated calls never show the HUD twice; hide
     * likewise dismisses only a visible HUD.
     */
    public void show() {
        if (null != hud && !hud.isShowing()) {
            hud.show();
        }
    }

    /**
     * The new label persists, so a later plain show() also displays this text.
     */
    public void show(String msg) {
        if (null != hud) {
            hud.setLabel(msg);
            if (!hud.isShowing()) {
                hud.show();
            }
        }
    }
}
