/*
 * Stand-in for TUIKit's ChatLayout (the IM UI kit and its servers cannot be had here): a title
 * bar, the conversation's messages and an input box, on the in-process IM of the TIMManager
 * stand-in. Sending adds the message to the conversation; messages that arrive show at once.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public class ChatLayout extends LinearLayout {
    private TitleBarLayout mTitleBar;
    private MessageLayout mMessageLayout;
    private ChatInfo mChatInfo;
    private TIMConversation mConversation;
    private final TIMMessageListener mArrivals = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            // Every message that reaches the logged-in user, from any peer, marks this
            // conversation read and redraws it on the UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    mConversation.setReadMessage();
                    mMessageLayout.refresh();
                }
            });
            return false;
        }
    };

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initDefault() {
        removeAllViews();
        mTitleBar = new TitleBarLayout(getContext());
        mMessageLayout = new MessageLayout(getContext());
        InputLayout inputLayout = new InputLayout(getContext());
        addView(mTitleBar);
        addView(mMessageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(inputLayout);
        inputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                TIMManager.getInstance().sendMessage(new TIMMessage(TIMManager.getInstance().getLoginUser(),
                        mChatInfo.getId(), msg.getText(), msg.getDataPath()));
                // Sending is in-process and finished before this returns, so the list is redrawn
                // at once.
                mMessageLayout.refresh();
            }
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        mTitleBar.setTitle(chatInfo.getChatName());
        mConversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        mConversation.setReadMessage();
        mMessageLayout.setConversation(mConversation);
        TIMManager.getInstance().addMessageListener(mArrivals);
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public void exitChat() {
        TIMManager.getInstance().removeMessageListener(mArrivals);
    }
}
