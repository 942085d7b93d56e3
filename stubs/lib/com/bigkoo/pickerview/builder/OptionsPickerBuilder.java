/*
 * Stand-in for Android-PickerView's OptionsPickerBuilder (not served here).
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener selectListener;
    public String title = "";
    public String cancelText = "取消";
    public View.OnClickListener cancelListener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    /** The stand-in's wheels keep the system look: no divider colour. */
    public OptionsPickerBuilder setDividerColor(int color) {
        return this;
    }

    /** The stand-in's wheels keep the system look: no text colour. */
    public OptionsPickerBuilder setTextColorCenter(int color) {
        return this;
    }

    /** The stand-in's wheels keep the system look: no text size. */
    public OptionsPickerBuilder setContentTextSize(int sp) {
        return this;
    }

    public OptionsPickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public OptionsPickerBuilder addOnCancelClickListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}
