/*
 * Stand-in for TUIKit's InputLayout (the IM UI kit cannot be had here): a text box and a send
 * button that hands the text to the message handler.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    private final EditText mInput;
    private MessageHandler mHandler;

    public InputLayout(Context context) {
        super(context);
        // Text only: TUIKit's InputLayout also offers voice, emoji and more-action inputs, which
        // this stub lacks.
        mInput = new EditText(context);
        mInput.setHint("请输入消息");
        Button send = new Button(context);
        send.setText("发送");
        addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(send);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mInput.getText().toString().trim();
                if (!text.isEmpty() && mHandler != null) {
                    mHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
                    mInput.setText("");
                }
            }
        });
    }

    public void setMessageHandler(MessageHandler handler) {
        mHandler = handler;
    }
}
