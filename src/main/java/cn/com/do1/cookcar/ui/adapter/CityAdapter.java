/*
 * City list with neither logo nor count. notifyListData re-sorts new data through setData and then
 * redraws the list.
 */
package cn.com.do1.cookcar.ui.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * 按拼音首字母分组的城市列表，可整体替换数据(搜索结果)
 */
public abstract class CityAdapter<T> extends AlphaAdapter<T> {

    public CityAdapter(Context context, ArrayList<T> data) {
        super(context, data, false, false);
    }

    public void notifyListData(ArrayList<T> data) {
        setData(data);
        notifyDataSetChanged();
    }
}
