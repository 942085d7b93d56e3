/*
 * Sets the message list background of a TUIKit chat layout to the app's color_f8 resource, looked
 * up through the given context.
 */
package cn.com.do1.cookcar.tim.helper;

import android.content.Context;

import cn.com.do1.cookcar.R;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

/**
 * 聊天界面的样式定制
 */
public class ChatLayoutHelper {

    public static void customizeChatLayout(Context context, ChatLayout layout) {
        // 消息列表使用应用的浅灰底色
        layout.getMessageLayout().setBackgroundColor(context.getResources().getColor(R.color.color_f8));
    }
}
