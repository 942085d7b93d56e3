/*
 * Stand-in for the Tencent IM SDK's TIMManager (the SDK and its servers cannot be had here): an
 * IM kept in this process's memory. sendMessage files a message in the sender's and the
 * receiver's conversations; one that reaches the logged-in user counts as unread and goes to the
 * message listeners.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private final Map<String, Map<String, TIMConversation>> mConversations = new LinkedHashMap<>();
    private final List<TIMMessageListener> mListeners = new CopyOnWriteArrayList<>();
    private String mLoginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            callBack.onError(6017, "identifier or userSig is empty");
            return;
        }
        mLoginUser = identifier;
        callBack.onSuccess();
    }

    public void logout(TIMCallBack callBack) {
        if (mLoginUser == null) {
            callBack.onError(6014, "not logged in");
            return;
        }
        mLoginUser = null;
        callBack.onSuccess();
    }

    public String getLoginUser() {
        return mLoginUser;
    }

    /** Offline push would stop here; there is no push server to tell. */
    public void doForeground(TIMCallBack callBack) {
        callBack.onSuccess();
    }

    /** The unread count would go to offline push; there is no push server to tell. */
    public void doBackground(TIMBackgroundParam param, TIMCallBack callBack) {
        callBack.onSuccess();
    }

    public void addMessageListener(TIMMessageListener listener) {
        mListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        mListeners.remove(listener);
    }

    /** The logged-in user's conversations, or none when logged out. */
    public synchronized List<TIMConversation> getConversationList() {
        Map<String, TIMConversation> own = mLoginUser == null ? null : mConversations.get(mLoginUser);
        return own == null ? Collections.<TIMConversation>emptyList() : new ArrayList<>(own.values());
    }

    /** The logged-in user's conversation with peer, made when first asked for; all are C2C here. */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversation(mLoginUser, peer);
    }

    public void sendMessage(TIMMessage message) {
        boolean toMe;
        synchronized (this) {
            conversation(message.getSender(), message.getReceiver()).add(message, false);
            toMe = message.getReceiver().equals(mLoginUser);
            conversation(message.getReceiver(), message.getSender()).add(message, toMe);
        }
        if (toMe) {
            List<TIMMessage> messages = Collections.singletonList(message);
            for (TIMMessageListener listener : mListeners) {
                if (listener.onNewMessages(messages)) {
                    break;
                }
            }
        }
    }

    private TIMConversation conversation(String owner, String peer) {
        Map<String, TIMConversation> own = mConversations.get(owner);
        if (own == null) {
            own = new LinkedHashMap<>();
            mConversations.put(owner, own);
        }
        TIMConversation conversation = own.get(peer);
        if (conversation == null) {
            conversation = new TIMConversation();
            own.put(peer, conversation);
        }
        return conversation;
    }
}
