/*
 * Shows the brand series passed in through arguments and hands the chosen one on. newInstance
 * packs a list, a route flag and a title into a Bundle, and initView reads them back, fills
 * mDataList and attaches the adapter and click listener. A click either opens CarActivity or goes
 * through onBackPreFragment, which closes the brand fragment, posts the bean over RxBus to the
 * fragment picked by mFlag and closes this one. Field defaults are set in initFields, which the
 * constructor reaches through the aspect and InitClosure.
 */
package cn.com.do1.cookcar.ui.pxjk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.base.BaseFragment;
import cn.com.do1.cookcar.ui.adapter.Alpha3Adapter;
import cn.com.do1.cookcar.ui.adapter.ViewHolder;
import cn.com.do1.cookcar.ui.bean.BrandInforBean;
import cn.com.do1.cookcar.ui.fragment.CarSourceFragment;
import cn.com.do1.cookcar.ui.fragment.FindCarFragment;
import cn.com.do1.cookcar.ui.index.CarActivity;
import cn.com.do1.cookcar.widget.LoadingLayout;

import com.blankj.rxbus.RxBus;
import com.jkb.fragment.rigger.aop.FragmentInjection;
import com.jkb.fragment.rigger.rigger.Rigger;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @Description: 品牌车系fragment
 */
public class PxjkBrandTypeFragment extends BaseFragment {
    /**
     * Describes the constructor-execution join point; it is filled once by ajc$preClinit and
     * shared by every instance.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Runs at class load, so ajc$tjp_0 is set before any constructor builds a JoinPoint from
        // it.
        ajc$preClinit();
    }

    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.toolbar_title)
    TextView mTvTitle;
    @Bind(R.id.loading)
    LoadingLayout mLoadingLayout;

    public static final String TAG = PxjkBrandTypeFragment.class.getName();

    private List<BrandInforBean> mDataList;
    private int mFlag;
    private CommonAdapter mCommonAdapter;

    private static void ajc$preClinit() {
        Factory factory = new Factory("PxjkBrandTypeFragment.java", PxjkBrandTypeFragment.class);
        ajc$tjp_0 = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "cn.com.do1.cookcar.ui.pxjk.PxjkBrandTypeFragment", "", "", ""), 44);
    }

    // The constructor body runs through the FragmentInjection aspect
    public PxjkBrandTypeFragment() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] state = {this, point};
            injection.constructProcess(new PxjkBrandTypeFragment$InitClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns; the throw keyword only satisfies the compiler, while the
            // original throwable, checked or not, is what propagates.
            throw rethrow(throwable);
        }
    }

    /**
     * Gives mDataList an empty ArrayList and mFlag 0; initView needs mDataList non-null and an
     * ArrayList for its adapter cast.
     */
    static final void initFields(PxjkBrandTypeFragment fragment, JoinPoint point) {
        fragment.mDataList = new ArrayList<>();
        fragment.mFlag = 0;
    }

    /**
     * Keys must match those read in initView. A flag of 0 returns the bean to
     * CarSourceFragment, 1 opens CarActivity, and any other value returns it to
     * FindCarFragment.
     */
    public static PxjkBrandTypeFragment newInstance(ArrayList<BrandInforBean> brandInforList, int flag, String title) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("brandInforList", brandInforList);
        args.putInt("flag", flag);
        args.putString("title", title);

        PxjkBrandTypeFragment fragment = new PxjkBrandTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() throws Exception {
        Bundle arguments = getArguments();
        // Without arguments mFlag keeps its initFields value of 0, the title is left unset and the
        // list stays empty.
        if (arguments != null) {
            // A missing flag counts as 0, the CarSourceFragment route.
            mFlag = arguments.getInt("flag", 0);
            String title = arguments.getString("title", "选择车系");
            ArrayList<BrandInforBean> brandInforList = arguments.getParcelableArrayList("brandInforList");
            // A null or empty list shows the empty state with the retry button hidden; any other
            // list shows the content.
            if (brandInforList == null || brandInforList.size() == 0) {
                mLoadingLayout.showEmpty();
                mLoadingLayout.isShowRetryButton(false);
            } else {
                mLoadingLayout.showContent();
            }

            if (brandInforList != null) {
                mDataList.addAll(brandInforList);
            }
            mTvTitle.setText(title);
        }

        // The adapter works on mDataList itself, filled just above; the raw ArrayList cast holds
        // because initFields creates an ArrayList.
        Alpha3Adapter<BrandInforBean> adapter = new Alpha3Adapter<BrandInforBean>(getContext(), (ArrayList) mDataList) {
            @Override
            public void bindOriginData(int position, View view, BrandInforBean item) {
                try {
                    TextView tvName = (TextView) ViewHolder.getView(view, R.id.tv_name);
                    TextView tvNum = (TextView) ViewHolder.getView(view, R.id.tv_num);

                    tvName.setText(item.getBiName());
                    // The count is shown as the number followed by 条, e.g. a vehicle count of 12
                    // shows 12条.
                    tvNum.setText(item.getVehicleNum() + "条");
                } catch (Exception e) {

                }
            }
        };
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new Alpha3Adapter.OnItemClickWrapperListener<BrandInforBean>() {
            @Override
            public void onItemClick(BrandInforBean bean) {
                try {
                    // Flag 1 opens CarActivity with the bean as seriesVo; 0 and every other value
                    // go through onBackPreFragment, which checks mFlag again to pick the receiver.
                    if (mFlag == 0) {
                        onBackPreFragment(bean);
                    } else if (mFlag == 1) {
                        Intent intent = new Intent(getContext(), CarActivity.class);
                        intent.putExtra("seriesVo", bean);
                        startActivity(intent);
                    } else {
                        onBackPreFragment(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 返回到前一个fragment，并发送rxbus事件
     *
     * @param bean
     * @throws Exception
     */
    private void onBackPreFragment(BrandInforBean bean) throws Exception {
        // 跳转前关闭2个fragment.
        Rigger.getRigger(getActivity()).close(Rigger.getRigger(getActivity()).findFragmentByTag(PxjkBrandFragment.TAG));

        // Here mFlag is never 1, so the else branch sends the bean to FindCarFragment for every
        // flag but 0.
        if (mFlag == 0) {
            RxBus.getDefault().post(bean, CarSourceFragment.TAG);
        } else {
            RxBus.getDefault().post(bean, FindCarFragment.TAG);
        }
        // This fragment closes itself only after the brand fragment has been closed and the bean
        // posted.
        Rigger.getRigger(this).close();
    }

    public String getFragmentTag() {
        return TAG;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes only this fragment and posts nothing, so the receiving fragment gets no bean.
        Rigger.getRigger(this).close();
    }

    @Override
    protected int getContentView() {
        // The layout must hold listview, toolbar_title, loading and iv_back, since the view binder
        // requires each of them.
        return R.layout.fragment_brand_type;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the throwable is thrown as is while T is inferred
        // as RuntimeException at the call site.
        throw (T) thrown;
    }
}
