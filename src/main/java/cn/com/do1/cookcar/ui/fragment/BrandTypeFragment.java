/*
 * Lists brand entries passed in through fragment arguments and routes a tapped entry by mFlag.
 * With flag 1 it opens CarActivity with the entry. With any other flag it closes the brand
 * fragment, posts the entry on RxBus to the page the flag selects, and closes itself. Construction
 * goes through the FragmentInjection aspect, whose closure calls init$_aroundBody0 to create
 * mDataList, so the list exists before init reads the arguments into it.
 */
package cn.com.do1.cookcar.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.base.BaseFragment;
import cn.com.do1.cookcar.ui.bean.BrandInforBean;
import cn.com.do1.cookcar.ui.index.CarActivity;

import com.blankj.rxbus.RxBus;
import com.jkb.fragment.rigger.aop.FragmentInjection;
import com.jkb.fragment.rigger.rigger.Rigger;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 作用：品牌类型详情
 */

public class BrandTypeFragment extends BaseFragment {

    @Override
    protected int getContentView() {
        return R.layout.fragment_brand_type;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Any exception from initView is printed and dropped, so the fragment stays open with
        // whatever initView had set up before the failure.
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getFragmentTag() {
        return TAG;
    }


    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * The full class name, returned by getFragmentTag.
     */
    public static final String TAG = BrandTypeFragment.class.getName();

    static {
        // This must run before any constructor, because each constructor builds its join point
        // from ajc$tjp_0.
        ajc$preClinit();
    }

    private List<BrandInforBean> mDataList;
    private int mFlag;
    private CommonAdapter mCommonAdapter;

    private static void ajc$preClinit() {
        Factory factory = new Factory("BrandTypeFragment.java", BrandTypeFragment.class);
        // Describes execution of the public no-argument constructor as the join point that
        // FragmentInjection advises.
        ajc$tjp_0 = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "cn.com.do1.cookcar.ui.fragment.BrandTypeFragment", "", "", ""), 38);
    }

    /**
     * 构造过程交给 FragmentInjection 切面处理，字段初始化在 init$_aroundBody0 中完成
     */
    public BrandTypeFragment() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] state = {this, point};
            // The closure carries this fragment and the join point, so field setup happens when
            // the aspect runs that closure.
            injection.constructProcess(new BrandTypeFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // A checked Throwable from the aspect leaves the constructor unchanged, without a
            // throws clause.
            throw rethrow$(throwable);
        }
    }

    /**
     * Sets the starting state: an empty list that initView later fills, and flag 0.
     */
    static final void init$_aroundBody0(BrandTypeFragment fragment, JoinPoint point) {
        fragment.mDataList = new ArrayList<>();
        fragment.mFlag = 0;
    }

    @Bind(R.id.listview)
    ListView mListView;

    /**
     * Example: newInstance(list, 1) gives a fragment whose taps open CarActivity, while
     * newInstance(list, 0) returns the tapped entry to CarSourceFragment.
     */
    public static BrandTypeFragment newInstance(ArrayList<BrandInforBean> dataList, int flag) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("brandInforList", dataList);
        args.putInt("flag", flag);
        BrandTypeFragment fragment = new BrandTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() throws Exception {

        // With no arguments, mFlag stays 0 and mDataList stays empty, so the list shows no rows.
        if (getArguments() != null) {
            mFlag = getArguments().getInt("flag");
            ArrayList<BrandInforBean> list = getArguments().getParcelableArrayList("brandInforList");
            mDataList.addAll(list);
        }
        /**
         * 品牌名称 显示
         */
        mCommonAdapter = new CommonAdapter<BrandInforBean>(getContext(), R.layout.item_list_brand_type, mDataList) {
            @Override
            protected void convert(ViewHolder viewHolder, BrandInforBean item, int position) {
                ((TextView) viewHolder.getView(R.id.tv_name)).setText(item.getBiName());
            }
        };
        mListView.setAdapter(mCommonAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Flags 0 and 2 or higher both go back through onBackPreFragment; only flag 1
                    // opens an activity.
                    if (mFlag == 0) {
                        // 点击品牌类型
                        onBackPreFragment(mDataList.get(i));
                    } else if (mFlag == 1) {
                        //选中车源信息
                        Intent intent = new Intent(getContext(), CarActivity.class);
                        // The extra key is seriesVo, and it carries the whole tapped
                        // BrandInforBean.
                        intent.putExtra("seriesVo", mDataList.get(i));
                        startActivity(intent);
                    } else {
                        onBackPreFragment(mDataList.get(i));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 返回前一个页面并将品牌类型加载到上一个页面
     */
    private void onBackPreFragment(BrandInforBean seriesVo) throws Exception {
        // Closes the fragment registered under BrandFragment.TAG in the activity's stack before
        // the entry is posted.
        Rigger.getRigger(getActivity()).close(Rigger.getRigger(getActivity()).findFragmentByTag(BrandFragment.TAG));

        // Flag 0 delivers to subscribers tagged CarSourceFragment.TAG; any other flag delivers to
        // FindCarFragment.TAG.
        if (mFlag == 0) {
            RxBus.getDefault().post(seriesVo, CarSourceFragment.TAG);
        } else {
            RxBus.getDefault().post(seriesVo, FindCarFragment.TAG);
        }
        // Last, this fragment removes itself from the stack.
        Rigger.getRigger(this).close();


    }


    /**
     * The view binder calls this through a debounced listener on the back button.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // this func use to delete self from stack
        Rigger.getRigger(this).close();
    }

    /**
     * 将受检异常原样抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
