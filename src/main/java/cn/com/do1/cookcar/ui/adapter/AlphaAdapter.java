/*
 * Groups items under an index letter and shows them in a ListView. setData sorts a copy of the
 * data by letter and keeps a letter list parallel to the items. getView shows the letter only on
 * the first row of each group, and getAlphaPosition lets an index bar jump to a group. The letter
 * comes from alphaOf, which handles cities, brands and series; each row binds its own fields
 * through bindOriginData. Subclasses choose whether the logo and count views are shown.
 */
package cn.com.do1.cookcar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.ui.bean.BrandInforBean;
import cn.com.do1.cookcar.ui.bean.CityBean;
import cn.com.do1.cookcar.ui.bean.VehicleBrandBean;
import cn.com.do1.cookcar.util.PinyinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 按首字母分组的列表(品牌带图标)：数据按字母排序，"#" 组在最后，每组第一行显示字母
 */
public abstract class AlphaAdapter<T> extends BaseAdapter {
    private static final String OTHER = "#";

    protected final Context mContext;
    /**
     * mData and mAlphas always have the same length, and index i of mAlphas is the letter of item
     * i.
     */
    private final List<T> mData = new ArrayList<>();
    private final List<String> mAlphas = new ArrayList<>();
    private final boolean mShowLogo;
    private final boolean mShowNum;

    public AlphaAdapter(Context context, ArrayList<T> data) {
        this(context, data, true, false);
    }

    AlphaAdapter(Context context, ArrayList<T> data, boolean showLogo, boolean showNum) {
        mContext = context;
        mShowLogo = showLogo;
        mShowNum = showNum;
        setData(data);
    }

    public abstract void bindOriginData(int position, View convertView, T item);

    final void setData(List<T> data) {
        List<T> sorted = new ArrayList<>(data);
        // Collections.sort is stable, so items that share a letter keep the order they came in.
        Collections.sort(sorted, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                return sortKey(alphaOf(a)).compareTo(sortKey(alphaOf(b)));
            }
        });
        mData.clear();
        mAlphas.clear();
        for (T item : sorted) {
            mData.add(item);
            mAlphas.add(alphaOf(item));
        }
    }

    private static String sortKey(String alpha) {
        // Maps "#" to "~", which sorts after "Z", so the catch-all group comes last: A, B, …, Z,
        // #.
        return OTHER.equals(alpha) ? "~" : alpha;
    }

    public boolean containsAlpha(String alpha) {
        return getAlphaPosition(alpha) >= 0;
    }

    /** The position of the first item under the letter, or -1. */
    public int getAlphaPosition(String alpha) {
        // Upper-cases the query so "b" finds the "B" group. If there is no such group, indexOf
        // gives -1.
        return mAlphas.indexOf(alpha.toUpperCase());
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_alpha, parent, false);
        }
        String alpha = mAlphas.get(position);
        View alphaView = ViewHolder.getView(convertView, R.id.tv_alpha);
        ((TextView) alphaView).setText(alpha);
        // The header shows on row 0 and wherever the letter changes, so letters B, B, C show it on
        // rows 0 and 2 only. Every branch sets visibility explicitly because rows are recycled.
        alphaView.setVisibility(position == 0 || !alpha.equals(mAlphas.get(position - 1)) ? View.VISIBLE : View.GONE);
        ViewHolder.getView(convertView, R.id.iv_logo).setVisibility(mShowLogo ? View.VISIBLE : View.GONE);
        ViewHolder.getView(convertView, R.id.tv_num).setVisibility(mShowNum ? View.VISIBLE : View.GONE);
        bindOriginData(position, convertView, getItem(position));
        return convertView;
    }

    /**
     * The item's index letter: its initial, else the first letter of the pinyin of its name; "#"
     * for anything but A-Z.
     */
    static String alphaOf(Object item) {
        String key = null;
        if (item instanceof CityBean) {
            key = ((CityBean) item).getPinyin();
        } else if (item instanceof VehicleBrandBean) {
            VehicleBrandBean brand = (VehicleBrandBean) item;
            key = brand.getInitial() != null ? brand.getInitial() : pinyin(brand.getVbmName());
        } else if (item instanceof BrandInforBean) {
            BrandInforBean series = (BrandInforBean) item;
            key = series.getInitial() != null ? series.getInitial() : pinyin(series.getBiName());
        }
        // Unknown item types, null keys and empty keys all fall into "#".
        if (key == null || key.isEmpty()) {
            return OTHER;
        }
        char first = Character.toUpperCase(key.charAt(0));
        // A key that starts with a digit or any other non-Latin character, such as "3", also goes
        // to "#".
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHER;
    }

    private static String pinyin(String name) {
        // A name that is empty once punctuation and surrounding spaces are removed gets no pinyin,
        // so it lands in "#".
        return name == null || name.replaceAll("\\p{P}", "").trim().isEmpty() ? null : PinyinUtil.getPinyin(name);
    }

    /**
     * 列表点击，直接给出被点击的数据
     */
    public abstract static class OnItemClickWrapperListener<T> implements AdapterView.OnItemClickListener {
        public abstract void onItemClick(T item);

        @Override
        @SuppressWarnings("unchecked")
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the item through the list view rather than by raw index, so header rows added
            // to the ListView are accounted for.
            onItemClick((T) parent.getItemAtPosition(position));
        }
    }
}
