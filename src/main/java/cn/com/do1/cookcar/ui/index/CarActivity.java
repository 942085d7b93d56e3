/*
 * Hosts a single CarSourceFragment built from the intent extras. Construction runs through the
 * fragment-rigger ActivityInjection aspect: the static initializer prepares a join-point
 * descriptor, and the constructor wraps itself and a join point in CarActivity$AjcClosure1 and
 * hands it to constructProcess. Proceeding through that closure calls the empty init$_aroundBody0.
 * init then picks the fragment from the extras and starts it through Rigger, logging any failure.
 */
package cn.com.do1.cookcar.ui.index;

import android.os.Bundle;
import android.os.Parcelable;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.base.BaseActivity;
import cn.com.do1.cookcar.ui.bean.BrandInforBean;
import cn.com.do1.cookcar.ui.fragment.CarSourceFragment;

import com.jkb.fragment.rigger.annotation.Puppet;
import com.jkb.fragment.rigger.aop.ActivityInjection;
import com.jkb.fragment.rigger.rigger.Rigger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

@Puppet(containerViewId = R.id.fl_content,stickyStack = true)
public class CarActivity extends BaseActivity {

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        // Must run before any constructor, since each constructor passes ajc$tjp_0 to
        // Factory.makeJP.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CarActivity.java", CarActivity.class);
        ajc$tjp_0 = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "cn.com.do1.cookcar.ui.index.CarActivity", "", "", ""), 18);
    }

    // hands construction over to the fragment-rigger aspect
    public CarActivity() {
        try{
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            ActivityInjection.aspectOf().constructProcess(
                    new CarActivity$AjcClosure1(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        }catch (Throwable throwable){
            throw rethrow$(throwable);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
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
        //获取上个页面值
        Parcelable seriesVo = getIntent().getParcelableExtra("seriesVo");
        // keyword is null when the extra is absent, and it is passed to either factory method as
        // is.
        String keyword = getIntent().getStringExtra("keyword");
        if (seriesVo != null){
            // The extra is cast to BrandInforBean; a different Parcelable type throws
            // ClassCastException, which init catches and logs, so no fragment is started.
            CarSourceFragment carSourceFragment = CarSourceFragment.newInstance((BrandInforBean) seriesVo,keyword);
            Rigger.getRigger(this).startFragment(carSourceFragment);
        }else {
            CarSourceFragment carSourceFragment = CarSourceFragment.newInstance(keyword);
            Rigger.getRigger(this).startFragment(carSourceFragment);
        }

    }

    static final void init$_aroundBody0(CarActivity activity, JoinPoint joinPoint) {
    }

    // throws any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
