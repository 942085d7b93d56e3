/*
 * Hosts the main screen: a bottom navigation bar that swaps five tab pages into fl_content through
 * Rigger. The home page is created and shown in init. The other four are created on their first
 * selection and kept in fields, so reselecting a tab shows the same instance. The car and
 * transport tabs are gated by ViewTools.authTips. Other code can switch tabs by posting an item
 * index as a string to this class's RxBus tag, and two back presses within two seconds finish the
 * activity.
 */
package cn.com.do1.cookcar.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import butterknife.Bind;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.base.BaseFragment;
import cn.com.do1.cookcar.util.ViewTools;

import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.jkb.fragment.rigger.aop.FragmentInjection;
import com.jkb.fragment.rigger.rigger.Rigger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * ****************************************
 * 功    能：首页
 *****************************************
 */

public class MainFragment extends BaseFragment {
    /**
     * Constructor join point, set by ajc$preClinit in the static block before any instance exists.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    public static final String TAG = MainFragment.class.getName();
    @Bind(R.id.bnve)
    BottomNavigationViewEx bnve;
    //首页
    private IndexFragment indexFragment;
    private FindCarFragment carFragment;
    private TransFragment transFragment;
    //消息中心
    private MessageFragment messageFragment;
    //我的
    private MyFragment myFragment;

    // Prepares the join point for the constructor that FragmentInjection wraps
    private static void ajc$preClinit() {
        Factory factory = new Factory("MainFragment.java", MainFragment.class);
        ajc$tjp_0 = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "cn.com.do1.cookcar.ui.fragment.MainFragment", "", "", ""), 27);
    }

    /**
     * Construction runs through FragmentInjection; the field defaults in init$_aroundBody0 are
     * applied when its closure runs, and throwables pass out unchanged through rethrow$.
     */
    public MainFragment() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] state = {this, point};
            injection.constructProcess(new MainFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Field initialisation, run by FragmentInjection around the constructor
    static final void init$_aroundBody0(MainFragment fragment, JoinPoint point) {
        // Starting with no tab pages and exitTime 0 means every page but home is built lazily, and
        // the first back press always shows the exit toast.
        fragment.indexFragment = null;
        fragment.carFragment = null;
        fragment.transFragment = null;
        fragment.messageFragment = null;
        fragment.myFragment = null;
        fragment.exitTime = 0L;
    }

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A setup failure is only logged through Timber, which can leave the bar without its
        // listener or RxBus subscription.
        try {
            initView();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void initView() throws Exception {
        // A new home page is made on each init, replacing any earlier one held in indexFragment.
        indexFragment = IndexFragment.newInstance();
        Rigger.getRigger(this).showFragment(indexFragment, R.id.fl_content);
        bnve.enableAnimation(false);
        bnve.enableShiftingMode(false);
        bnve.enableItemShiftingMode(false);
        // A null tint list keeps each icon's own colours instead of tinting them.
        bnve.setItemIconTintList(null);
        bnve.setTextSize(12);
        bnve.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                try {
                    if (item.getItemId() == R.id.i_cz) {
                        //首页
                        Rigger.getRigger(MainFragment.this).showFragment(indexFragment, R.id.fl_content);
                        return true;
                    }
                    if (item.getItemId() == R.id.i_xc) {
                        // The car and transport tabs open only when authTips passes. Otherwise the
                        // item is not selected, so the bar keeps the tab whose page shows.
                        if (ViewTools.authTips(getContext(), 0)) {
                            // Created once and kept, so switching back shows the same page with
                            // its state.
                            if (null == carFragment) {
                                carFragment = FindCarFragment.newInstance(0);
                            }
                            Rigger.getRigger(MainFragment.this).showFragment(carFragment, R.id.fl_content);
                            return true;
                        }
                        return false;
                    }
                    if (item.getItemId() == R.id.i_ys) {
                        if (ViewTools.authTips(getContext(), 0)) {
                            if (null == transFragment) {
                                transFragment = TransFragment.newInstance();
                            }
                            Rigger.getRigger(MainFragment.this).showFragment(transFragment, R.id.fl_content);
                            return true;
                        }
                        return false;
                    }
                    if (item.getItemId() == R.id.i_msg) {
                        //消息
                        if (null == messageFragment) {
                            messageFragment = MessageFragment.newInstance();
                        }
                        Rigger.getRigger(MainFragment.this).showFragment(messageFragment, R.id.fl_content);
                        return true;
                    }
                    if (item.getItemId() == R.id.i_my) {
                        //我的
                        if (null == myFragment) {
                            myFragment = MyFragment.newInstance();
                        }
                        Rigger.getRigger(MainFragment.this).showFragment(myFragment, R.id.fl_content);
                        return true;
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
                // Returns true for unknown ids and after an exception, so the tapped item stays
                // highlighted.
                return true;
            }
        });

        // The event is the index of the item to select; for example, posting "3" selects the
        // fourth item, and a non-numeric string is logged and ignored.
        RxBus.getDefault().subscribe(this, TAG, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String tag) {
                if (!StringUtils.isEmpty(tag)) {
                    try {
                        bnve.setCurrentItem(Integer.parseInt(tag));
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
            }
        });
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast.
     */
    private long exitTime;

    /**
     * A press more than 2000 ms after the last toast shows the toast again and returns true; a
     * press within that window finishes the activity and returns false. For example, presses at
     * 10,000 ms and 11,500 ms are 1,500 ms apart, so the second one exits; a press at 12,500 ms
     * would toast again.
     */
    public boolean onRiggerBackPressed() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showShort("再点一次返回将退出系统");
            exitTime = System.currentTimeMillis();
            return true;
        } else {
            getActivity().finish();
            return false;
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable, checked or not, leave the constructor unwrapped;
        // the declared RuntimeException result only lets the caller write throw.
        throw (T) thrown;
    }
}
