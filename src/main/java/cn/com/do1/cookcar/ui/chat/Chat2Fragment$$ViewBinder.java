/*
 * Binds the chat_layout view to Chat2Fragment.mChatLayout, and fails at bind time if the layout
 * lacks that id. Unbinding clears the field.
 */
package cn.com.do1.cookcar.ui.chat;

import android.view.View;

import butterknife.ButterKnife;

import cn.com.do1.cookcar.R;

public class Chat2Fragment$$ViewBinder<T extends Chat2Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.chat_layout, "field 'mChatLayout'");
        target.mChatLayout = finder.castView(view, R.id.chat_layout, "field 'mChatLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mChatLayout = null;
    }
}
