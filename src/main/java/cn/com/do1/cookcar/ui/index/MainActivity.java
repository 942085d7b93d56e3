/*
 * Main screen: starts MainFragment in fl_content through Rigger, then requests runtime
 * permissions. When launched with the auto_login extra, it first logs in to Tencent IM with the
 * stored login's mobile number while showing a progress dialog. Only a successful login starts the
 * fragment, records auto_login in the userInfo preferences and requests permissions. init creates
 * kProgressUtil before anything else, so doTimLogin and its callbacks can use it. Construction
 * passes through the ActivityInjection aspect via MainActivity$AjcClosure1, as in the other
 * activities.
 */
package cn.com.do1.cookcar.ui.index;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.base.BaseActivity;
import cn.com.do1.cookcar.common.AppContext;
import cn.com.do1.cookcar.tim.signature.GenerateTestUserSig;
import cn.com.do1.cookcar.ui.fragment.MainFragment;
import cn.com.do1.cookcar.util.KProgressUtil;
import cn.com.do1.cookcar.util.permissions.RxPermissions;

import com.blankj.utilcode.util.ToastUtils;
import com.jkb.fragment.rigger.annotation.Puppet;
import com.jkb.fragment.rigger.aop.ActivityInjection;
import com.jkb.fragment.rigger.rigger.Rigger;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * 首页
 */
@Puppet(containerViewId = R.id.fl_content,stickyStack = true)
public class MainActivity extends BaseActivity {

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private RxPermissions rxPermissions;

    private MainFragment mainFragment;

    private KProgressUtil kProgressUtil;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MainActivity.java", MainActivity.class);
        ajc$tjp_0 = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "cn.com.do1.cookcar.ui.index.MainActivity", "", "", ""), 29);
    }

    // hands construction over to the fragment-rigger aspect
    public MainActivity() {
        try{
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            ActivityInjection.aspectOf().constructProcess(
                    new MainActivity$AjcClosure1(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        }catch (Throwable throwable){
            // rethrow$ never returns, so this throw only tells javac the catch cannot fall
            // through; the caught Throwable itself propagates unchanged.
            throw rethrow$(throwable);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Created first because doTimLogin shows it at once and both login callbacks hide it.
        kProgressUtil = new KProgressUtil(this);
        // A login restored at start logs in to IM first; its success starts the main fragment.
        if (getIntent().getBooleanExtra("auto_login", false)) {
            // The stored token's mobile number serves as the IM user id; this call sits outside
            // the try, so anything it throws leaves init.
            doTimLogin(AppContext.getInstance().getLoginToken().getMobile());
            // Returning here keeps the fragment from being started twice; onSuccess starts it
            // instead.
            return;
        }
        try{
            initView();
        }catch (Exception e){
        }
    }

    private void initView() throws Exception {
        mainFragment = MainFragment.newInstance();
        Rigger.getRigger(this).startFragment(mainFragment);
        applyPerms();
    }

    //申请权限
    private void applyPerms(){
        rxPermissions = new RxPermissions(this);
        // One Observer handles the result for all seven permissions; a false grant only shows a
        // toast telling the user to enable them in system settings, and errors are ignored.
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

    //登录腾讯IM
    private void doTimLogin(String userId){
        kProgressUtil.show();
        // The UserSig is computed on the device from the user id alone; login completes
        // asynchronously through the callback.
        TUIKit.login(userId, GenerateTestUserSig.genTestUserSig(userId),new IUIKitCallBack(){
            @Override
            public void onError(String module, final int code, final String desc) {
                // The error callback switches to the UI thread before hiding the dialog and
                // showing a toast with the error code and description.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressUtil.hide();
                        ToastUtils.showShort("登录失败, errCode = " + code + ", errInfo = " + desc);
                    }
                });
            }


            @Override
            public void onSuccess(Object data) {

                kProgressUtil.hide();
                try {
                    SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // commit writes synchronously; its boolean result is not checked.
                    editor.putBoolean("auto_login",true);
                    editor.commit();

                    // Same steps as initView, so an auto-login ends in the same state as a normal
                    // start.
                    mainFragment = MainFragment.newInstance();
                    Rigger.getRigger(MainActivity.this).startFragment(mainFragment);
                    applyPerms();
                }catch (Exception e){
                    Timber.e(e);
                }

            }
        });
    }

    /**
     * The closure's run calls this body; it has no statements, so proceeding adds nothing to
     * construction.
     */
    static final void init$_aroundBody0(MainActivity activity, JoinPoint joinPoint) {
    }

    // throws any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
