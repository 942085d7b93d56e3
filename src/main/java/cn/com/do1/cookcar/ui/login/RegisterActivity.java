/*
 * Registration screen: init starts RegStep1Fragment in fl_content through Rigger and logs any
 * failure. The back button, bound to onViewClicked, steps back from the confirmation fragment to
 * step one when RegSureFragment is open, and otherwise finishes the activity. Construction passes
 * through the ActivityInjection aspect via RegisterActivity$AjcClosure1.
 */
package cn.com.do1.cookcar.ui.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.OnClick;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.base.BaseActivity;
import cn.com.do1.cookcar.ui.login.fragment.RegStep1Fragment;
import cn.com.do1.cookcar.ui.login.fragment.RegSureFragment;

import com.jkb.fragment.rigger.annotation.Puppet;
import com.jkb.fragment.rigger.aop.ActivityInjection;
import com.jkb.fragment.rigger.rigger.Rigger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

@Puppet(containerViewId = R.id.fl_content,stickyStack = true)
public class RegisterActivity extends BaseActivity {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("RegisterActivity.java", RegisterActivity.class);
        ajc$tjp_0 = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "cn.com.do1.cookcar.ui.login.RegisterActivity", "", "", ""), 21);
    }

    // hands construction over to the fragment-rigger aspect
    public RegisterActivity() {
        try{
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            ActivityInjection.aspectOf().constructProcess(
                    new RegisterActivity$AjcClosure1(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        }catch (Throwable throwable){
            // rethrow$ never returns; the throw only lets the catch block end without falling
            // through.
            throw rethrow$(throwable);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        try{
            initView();
        }catch (Exception e){
            Timber.e(e);
        }
    }

    private void initView() throws Exception {
        RegStep1Fragment regStep1Fragment = RegStep1Fragment.newInstance();
        Rigger.getRigger(this).startFragment(regStep1Fragment);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // A null result means the confirmation step is not open, so Back leaves the screen.
        Fragment regSureFragment = Rigger.getRigger(this).findFragmentByTag(RegSureFragment.TAG);
        if (regSureFragment != null){
            // The confirmation fragment is closed first, then step one is shown again by its tag,
            // which needs RegStep1Fragment still held by Rigger under RegStep1Fragment.TAG.
            Rigger.getRigger(this).close(regSureFragment);
            Rigger.getRigger(this).showFragment(RegStep1Fragment.TAG);
        }else {
            finish();
        }
    }

    static final void init$_aroundBody0(RegisterActivity activity, JoinPoint joinPoint) {
    }

    // throws any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so checked exceptions leave the constructor without a
        // throws clause.
        throw (T) thrown;
    }
}
