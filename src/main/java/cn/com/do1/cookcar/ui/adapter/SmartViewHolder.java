/*
 * Gives a RecyclerView row chainable setters for text and visibility by view id.
 */
package cn.com.do1.cookcar.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * RecyclerView 行：按 id 设置文字和显隐
 */
public class SmartViewHolder extends RecyclerView.ViewHolder {

    public SmartViewHolder(View itemView) {
        super(itemView);
    }

    public SmartViewHolder text(int id, CharSequence text) {
        ((TextView) itemView.findViewById(id)).setText(text);
        return this;
    }

    public SmartViewHolder visible(int id) {
        itemView.findViewById(id).setVisibility(View.VISIBLE);
        return this;
    }

    public SmartViewHolder gone(int id) {
        itemView.findViewById(id).setVisibility(View.GONE);
        return this;
    }
}
