/*
 * Backs a RecyclerView with one list and one row layout. onCreateViewHolder inflates that layout
 * into a SmartViewHolder, and onBindViewHolder hands the item at the position to the subclass.
 * refresh and loadMore both return the adapter so calls can be chained.
 */
package cn.com.do1.cookcar.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 单一行布局的 RecyclerView 适配器：refresh 替换数据，loadMore 追加数据
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {
    private final int mLayoutId;
    private final List<T> mList = new ArrayList<>();

    public BaseRecyclerAdapter(int layoutId) {
        mLayoutId = layoutId;
    }

    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, int position) {
        onBindViewHolder(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public BaseRecyclerAdapter<T> refresh(Collection<T> collection) {
        mList.clear();
        mList.addAll(collection);
        // Reports a whole-list change because the old and new contents are not compared.
        notifyDataSetChanged();
        return this;
    }

    public BaseRecyclerAdapter<T> loadMore(Collection<T> collection) {
        int start = mList.size();
        mList.addAll(collection);
        // Only the appended range is announced: with 10 rows and 5 new items, positions 10 to 14
        // are inserted.
        notifyItemRangeInserted(start, collection.size());
        return this;
    }
}
