/*
 * Fixes the shared alphabetical list to hide the logo and show the count in every row.
 */
package cn.com.do1.cookcar.ui.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * 按首字母分组的列表，行带数量、不带图标
 */
public abstract class Alpha3Adapter<T> extends AlphaAdapter<T> {

    public Alpha3Adapter(Context context, ArrayList<T> data) {
        super(context, data, false, true);
    }
}
