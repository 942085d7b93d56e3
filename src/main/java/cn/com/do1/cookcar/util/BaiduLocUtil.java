/*
 * Creates instances through a static factory; the constructor takes a Context but keeps nothing.
 */
package cn.com.do1.cookcar.util;

import android.content.Context;

public class BaiduLocUtil {

    public static BaiduLocUtil newInstance(Context context) {
        return new BaiduLocUtil(context);
    }

    public BaiduLocUtil(Context context) {
    }
}
