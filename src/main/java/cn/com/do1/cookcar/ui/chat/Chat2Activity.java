/*
 * Hosts the chat screen. The activity shows its layout, then reads a ChatInfo from the launching
 * intent's extras. Only when one is present does it start a Chat2Fragment, built from the same
 * extras, in the container named by @Puppet. Construction is routed through ActivityInjection's
 * around advice, and Chat2Activity$AjcClosure1 carries the instance and the join point back to
 * initAroundBody.
 */
package cn.com.do1.cookcar.ui.chat;

import android.os.Bundle;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.base.BaseActivity;

import com.jkb.fragment.rigger.annotation.Puppet;
import com.jkb.fragment.rigger.aop.ActivityInjection;
import com.jkb.fragment.rigger.rigger.Rigger;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * 聊天界面
 *
 */
@Puppet(containerViewId = R.id.fl_content, stickyStack = true)
public class Chat2Activity extends BaseActivity {

    /**
     * Static part of the constructor join point, set once by the static block below before any
     * instance exists; each constructor call pairs it with the new instance.
     */
    private static JoinPoint.StaticPart constructorJoinPoint = null;

    private ChatInfo mChatInfo;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("Chat2Activity.java", Chat2Activity.class);
        constructorJoinPoint = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "cn.com.do1.cookcar.ui.chat.Chat2Activity", "", "", ""), 15);
    }

    @Override
    protected int getContentView() {
        return R.layout.chat2_activity;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        try {
            // Any failure while reading the extras or starting the fragment is only logged, and
            // the activity stays open with whatever was shown.
            initView();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public Chat2Activity() {
        try {
            // The constructor body itself runs only if constructProcess proceeds the closure,
            // which calls initAroundBody with this instance and join point.
            JoinPoint joinPoint = Factory.makeJP(constructorJoinPoint, this, this);
            ActivityInjection injection = ActivityInjection.aspectOf();
            Object[] state = {this, joinPoint};
            // 69648 are the closure flags emitted by the AspectJ weaver
            injection.constructProcess(new Chat2Activity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the advice leave the constructor as they are, without being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    private void initView() throws Exception {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
            // Without a ChatInfo under "chatInfo", no fragment is started and the container stays
            // empty.
            if (mChatInfo != null) {   //聊天详情页
                // The whole extras bundle, not just the ChatInfo, becomes the fragment's
                // arguments, so the fragment reads "chatInfo" from it again.
                Chat2Fragment chatFragment = Chat2Fragment.newInstance(bundle);
                Rigger.getRigger(this).startFragment(chatFragment);
            }
        }
    }

    // Constructor body run by the aspect; this class has no field initializers
    static final void initAroundBody(Chat2Activity activity, JoinPoint thisJoinPoint) {
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
