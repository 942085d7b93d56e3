/*
 * Entry point for signing in. If AppContext reports a stored login, it forwards to MainActivity
 * with auto_login set and finishes. Otherwise it adds the code-login and password-login fragments
 * to fl_content, shows the code-login one and requests runtime permissions. Any exception from
 * this setup is logged through Timber rather than escaping init. Construction goes through the
 * ActivityInjection aspect using LoginActivity$AjcClosure1.
 */
package cn.com.do1.cookcar.ui.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.base.BaseActivity;
import cn.com.do1.cookcar.common.AppContext;
import cn.com.do1.cookcar.ui.index.MainActivity;
import cn.com.do1.cookcar.ui.login.fragment.LoginCodeFragment;
import cn.com.do1.cookcar.ui.login.fragment.LoginPwdFragment;
import cn.com.do1.cookcar.util.permissions.RxPermissions;

import com.blankj.utilcode.util.ToastUtils;
import com.jkb.fragment.rigger.annotation.Puppet;
import com.jkb.fragment.rigger.aop.ActivityInjection;
import com.jkb.fragment.rigger.rigger.Rigger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

@Puppet(containerViewId = R.id.fl_content,stickyStack = true)
public class LoginActivity extends BaseActivity {

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private RxPermissions rxPermissions;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LoginActivity.java", LoginActivity.class);
        ajc$tjp_0 = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "cn.com.do1.cookcar.ui.login.LoginActivity", "", "", ""), 29);
    }

    // hands construction over to the fragment-rigger aspect
    public LoginActivity() {
        try{
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            // The aspect receives this activity and the join point inside the closure; proceeding
            // through it ends in the empty init$_aroundBody0.
            ActivityInjection.aspectOf().constructProcess(
                    new LoginActivity$AjcClosure1(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        }catch (Throwable throwable){
            throw rethrow$(throwable);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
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
        // A stored, unexpired login goes on to the main screen, which logs in to IM with it.
        if (AppContext.getInstance().isLogin()) {
            // Without the auto_login extra, MainActivity would skip the IM login and start its
            // fragment directly.
            startActivity(new Intent(this, MainActivity.class).putExtra("auto_login", true));
            // Finishing removes the login screen, so Back from the main screen does not return to
            // it.
            finish();
            // Returning skips the fragments and the permission request; MainActivity requests
            // permissions after its IM login succeeds.
            return;
        }

        LoginCodeFragment loginCodeFragment = LoginCodeFragment.newInstance();
        LoginPwdFragment loginPwdFragment = LoginPwdFragment.newInstance();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(loginCodeFragment);
        fragments.add(loginPwdFragment);
		
		// Both fragments are added to the same container in one call, and the next call picks the
		// code-login one to show first.
		Rigger.getRigger(this).addFragment(R.id.fl_content,fragments.toArray(new Fragment[0]));
        Rigger.getRigger(this).showFragment(loginCodeFragment,R.id.fl_content);

        // Permissions are requested only on this path, after the login fragments are in place.
        applyPerms();
    }


   //申请权限
    private void  applyPerms()throws Exception{
        rxPermissions = new RxPermissions(this);
        // A false grant shows a toast asking the user to enable permissions in system settings;
        // onError and onComplete do nothing.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (!granted){
                            ToastUtils.showShort("获取权限失败，请进入系统设置中心打开");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    static final void init$_aroundBody0(LoginActivity activity, JoinPoint joinPoint) {
    }

    // throws any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast is erased, so the caught object is rethrown as is; T is inferred as
        // RuntimeException at the call, so no throws clause is needed.
        throw (T) thrown;
    }

}
