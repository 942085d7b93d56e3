/*
 * Stand-in for the Tencent IM SDK's TIMFriendshipManager (the SDK cannot be had here): keeps each
 * user's nickname.
 */
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

public class TIMFriendshipManager {
    public static final String TIM_PROFILE_TYPE_KEY_NICK = "Tag_Profile_IM_Nick";

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Map<String, String> mNicks = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public synchronized void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user == null) {
            callBack.onError(6014, "not logged in");
            return;
        }
        Object nick = profile.get(TIM_PROFILE_TYPE_KEY_NICK);
        if (nick != null) {
            mNicks.put(user, nick.toString());
        }
        callBack.onSuccess();
    }

    /** The user's nickname, or the user id when none is set. */
    public synchronized String getNickName(String user) {
        String nick = mNicks.get(user);
        return nick == null ? user : nick;
    }
}
