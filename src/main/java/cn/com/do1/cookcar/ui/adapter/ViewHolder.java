/*
 * Caches a row's child views in a SparseArray stored as the row's tag, so findViewById runs once
 * per id per row.
 */
package cn.com.do1.cookcar.ui.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表行的控件缓存：首次查找后存在行的 tag 中
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static View getView(View convertView, int id) {
        // The row's tag must be left to this cache, because any other tag object makes this cast
        // fail.
        SparseArray<View> views = (SparseArray<View>) convertView.getTag();
        if (views == null) {
            views = new SparseArray<>();
            convertView.setTag(views);
        }
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
