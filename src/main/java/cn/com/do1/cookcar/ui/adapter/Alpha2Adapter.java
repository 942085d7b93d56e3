/*
 * Fixes the shared alphabetical list to show both the logo and the count in every row.
 */
package cn.com.do1.cookcar.ui.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * 按首字母分组的列表，行带图标和数量
 */
public abstract class Alpha2Adapter<T> extends AlphaAdapter<T> {

    public Alpha2Adapter(Context context, ArrayList<T> data) {
        super(context, data, true, true);
    }
}
