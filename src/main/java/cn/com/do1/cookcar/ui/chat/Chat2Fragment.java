/*
 * Shows one conversation in a ChatLayout. newInstance puts the ChatInfo into the arguments under
 * "chatInfo", and init applies it to the layout. init also wires the title bar's back button to
 * finish the host activity and wires a long press on a message to a popup menu. Construction and
 * onDestroy both pass through FragmentInjection's around advice via closure classes. onDestroy's
 * real work, leaving the chat and then the base teardown, lives in onDestroyAroundBody. Audio
 * playback stops whenever the fragment pauses.
 */
package cn.com.do1.cookcar.ui.chat;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.base.BaseFragment;
import cn.com.do1.cookcar.tim.helper.ChatLayoutHelper;

import com.jkb.fragment.rigger.aop.FragmentInjection;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * 聊天界面
 */
public class Chat2Fragment extends BaseFragment {


    private View mBaseView;
    private TitleBarLayout mTitleBar;
    private ChatInfo mChatInfo;
    /**
     * Filled by Chat2Fragment$$ViewBinder from R.id.chat_layout; it is null before binding and
     * after unbind.
     */
    @Bind(R.id.chat_layout)
    ChatLayout mChatLayout;

    @Override
    protected int getContentView() {
        return R.layout.chat_fragment;
    }


    public Chat2Fragment() {
        try {
            // The advice decides when the constructor body runs; it does so by proceeding the
            // closure, which calls initAroundBody.
            JoinPoint joinPoint = Factory.makeJP(constructorJoinPoint, this, this);
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] state = {this, joinPoint};
            // 69648 are the closure flags emitted by the AspectJ weaver
            injection.constructProcess(new Chat2Fragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static Chat2Fragment newInstance(final Bundle args) {
        Chat2Fragment chatFragment = new Chat2Fragment();
        chatFragment.setArguments(args);
        return chatFragment;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        try {
            // The root view is kept after the layout has been inflated by the time init runs.
            mBaseView = getView();
            // With no arguments, mChatInfo stays null.
            if (getArguments() != null) {
                mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
            }

            // Any exception from initView is only logged, including one thrown when mChatInfo is
            // null and reaches getType. The fragment then stays as far as it was set up.
            initView();
        } catch (Exception e) {
            Timber.e(e);
        }
    }


    private void initView() throws Exception {
        //初始化聊天面板
        mChatLayout.initDefault();
        //自定义扩展输入框布局
        ChatLayoutHelper.customizeChatLayout(getActivity(), mChatLayout);
        // The layout is first given its defaults and customised by ChatLayoutHelper, and only then
        // receives the conversation to show.
        mChatLayout.setChatInfo(mChatInfo);
        mTitleBar = mChatLayout.getTitleBar();

        //隐藏右方扩展按钮
        mChatLayout.getTitleBar().getRightGroup().setVisibility(View.GONE);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

        if (mChatInfo.getType() == TIMConversationType.C2C) { //C2C单聊
            mTitleBar.setOnRightClickListener(v -> {

            });
        }
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            //点击消息头像
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
            }

            //长按消息
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // The menu is asked for position - 1, so a long press at adapter position 3 opens
                // the menu for index 2.
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the shared AudioPlayer, so a voice message does not keep playing once the screen
        // is left or covered.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] state = {this, joinPoint};
            // Proceeding the advice runs onDestroyAroundBody through Chat2Fragment$AjcClosure3. If
            // the advice never proceeds, neither exitChat nor the base onDestroy runs.
            injection.onDestroyProcess(new Chat2Fragment$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static parts for the two advised join points. They are set only by initJoinPoints and are
     * read on every construction and every onDestroy.
     */
    private static JoinPoint.StaticPart constructorJoinPoint = null;

    private static JoinPoint.StaticPart onDestroyJoinPoint = null;

    private static void initJoinPoints() {
        Factory factory = new Factory("Chat2Fragment.java", Chat2Fragment.class);
        constructorJoinPoint = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1",
                        "cn.com.do1.cookcar.ui.chat.Chat2Fragment", "", "", ""), 25);
        onDestroyJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy",
                        "cn.com.do1.cookcar.ui.chat.Chat2Fragment", "", "", "", "void"), 121);
    }

    static {
        // Runs when the class loads, so both static parts exist before the first constructor or
        // onDestroy builds a join point from them.
        initJoinPoints();
    }

    // Constructor body run by the aspect; this class has no field initializers
    static final void initAroundBody(Chat2Fragment fragment, JoinPoint thisJoinPoint) {
    }

    /**
     * Leaves the conversation before the base class teardown. mChatLayout must still be bound
     * here, because a null field would throw before superOnDestroy.
     */
    static final void onDestroyAroundBody(Chat2Fragment fragment, JoinPoint thisJoinPoint) {
        fragment.mChatLayout.exitChat();
        fragment.superOnDestroy();
    }

    /**
     * Gives the static around body a way to reach BaseFragment.onDestroy, which a static method
     * cannot call through super.
     */
    private void superOnDestroy() {
        super.onDestroy();
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
