/*
 * Stand-in for TUIKit's MessageLayout (the IM UI kit cannot be had here): the messages of one
 * conversation, under a header row, so a message's list position is its index plus one.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends ListView {
    public interface OnItemClickListener {
        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onMessageLongClick(View view, int position, MessageInfo messageInfo);
    }

    private final List<MessageInfo> mMessages = new ArrayList<>();
    private TIMConversation mConversation;
    private OnItemClickListener mListener;

    public MessageLayout(Context context) {
        super(context);
        TextView header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText("聊天记录");
        addHeaderView(header, null, false);
        setAdapter(new Adapter());
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // The long-click position counts the header, so one is taken off to pick the
                    // message.
                    mListener.onMessageLongClick(view, position, mMessages.get(position - 1));
                }
                return true;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** Shows the conversation's messages, now and after each refresh. */
    public void setConversation(TIMConversation conversation) {
        mConversation = conversation;
        refresh();
    }

    public void refresh() {
        mMessages.clear();
        for (TIMMessage message : mConversation.getMessages()) {
            mMessages.add(MessageInfoUtil.of(message));
        }
        ((BaseAdapter) ((android.widget.HeaderViewListAdapter) getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
    }

    /** Offers to copy or delete the message at index. */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View anchor) {
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        menu.getMenu().add(0, 1, 0, "复制");
        menu.getMenu().add(0, 2, 1, "删除");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", describe(messageInfo)));
                } else {
                    // This removes the message from this user's conversation only; the peer's copy
                    // stays.
                    mConversation.remove(mMessages.get(index).getTIMMessage());
                    refresh();
                }
                return true;
            }
        });
        menu.show();
    }

    private static String describe(MessageInfo info) {
        return info.getDataPath() != null ? "[图片]" : info.getText();
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public MessageInfo getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MessageInfo info = getItem(position);
            // Rows are built anew on each call, ignoring convertView, and the sender's nickname
            // shows as text in place of an avatar.
            LinearLayout row = new LinearLayout(getContext());
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            TextView icon = new TextView(getContext());
            String sender = TIMFriendshipManager.getInstance().getNickName(info.getTIMMessage().getSender());
            icon.setText(sender + "：");
            TextView content = new TextView(getContext());
            content.setText(describe(info));
            row.addView(icon);
            row.addView(content);
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Position plus one matches the header-shifted position that long clicks
                        // report.
                        mListener.onUserIconClick(v, position + 1, info);
                    }
                }
            });
            return row;
        }
    }
}
