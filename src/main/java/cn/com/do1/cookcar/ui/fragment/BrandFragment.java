/*
 * Shows vehicle brands as an alphabet-indexed list and, once a brand is chosen, that brand's
 * BrandInforBean list in a BrandTypeFragment. init reads the "flag" argument and requests the
 * brand list. Each parsed result fills mListView through an Alpha2Adapter, and mLetterBar jumps to
 * letter sections. Tapping a brand requests that brand's data, then starts a BrandTypeFragment
 * with it and mFlag via Rigger. The "all" text closes this fragment and posts an empty RxBus event
 * whose tag depends on mFlag.
 */
package cn.com.do1.cookcar.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.common.ApiConst;
import cn.com.do1.cookcar.base.BaseFragment;
import cn.com.do1.cookcar.common.AppContext;
import cn.com.do1.cookcar.common.AppManager;
import cn.com.do1.cookcar.ui.adapter.Alpha2Adapter;
import cn.com.do1.cookcar.ui.adapter.ViewHolder;
import cn.com.do1.cookcar.ui.bean.BrandInforBean;
import cn.com.do1.cookcar.ui.bean.HttpResult;
import cn.com.do1.cookcar.ui.bean.VehicleBrandBean;
import cn.com.do1.cookcar.ui.login.LoginActivity;
import cn.com.do1.cookcar.util.KProgressUtil;
import cn.com.do1.cookcar.util.ViewTools;
import cn.com.do1.cookcar.widget.GlideImageLoader;
import cn.com.do1.cookcar.widget.LetterBarView;

import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jkb.fragment.rigger.annotation.Puppet;
import com.jkb.fragment.rigger.aop.FragmentInjection;
import com.jkb.fragment.rigger.rigger.Rigger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Puppet
public class BrandFragment extends BaseFragment {

    /**
     * The class name, returned by getFragmentTag.
     */
    public static final String TAG = BrandFragment.class.getName();
    public static final int CAR_MODE = 1;

    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.letter_bar)
    LetterBarView mLetterBar;

    /**
     * onViewClicked tests only for 0, so every other value behaves like the find-car case. The
     * value is also handed on to BrandTypeFragment.
     */
    private int mFlag;  //选择标志

    /**
     * Created in init; the brand detail requests show and hide it, so they must not start before
     * init.
     */
    private KProgressUtil kProgressUtil;

    /**
     * The field defaults run only when FragmentInjection.constructProcess proceeds the closure
     * into initAroundBody.
     */
    public BrandFragment() {
        try {
            JoinPoint joinPoint = Factory.makeJP(constructorJoinPoint, this, this);
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] state = {this, joinPoint};
            // 69648 are the closure flags emitted by the AspectJ weaver
            injection.constructProcess(new BrandFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 保证每次实例化都有默认值
     *
     * @param flag 0车源页面 1找车页面
     */
    public static BrandFragment newInstance(final int flag) {
        // The flag goes into the arguments, which the platform keeps when it recreates the
        // fragment, and init reads it back from there.
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        BrandFragment frag = new BrandFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_brand;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //获取参数
        if (getArguments() != null) {
            // Without arguments or without the key, mFlag keeps the 0 set by initAroundBody.
            mFlag = getArguments().getInt("flag", 0);
        }
        kProgressUtil = KProgressUtil.newInstance(getContext());
        doSearchCarModelList();
    }

    /**
     * 获取车型列表
     */
    private void doSearchCarModelList() {
        // With FIRST_CACHE_THEN_REQUEST, a cached list is drawn first and the network answer then
        // rebuilds it. So initBrandModeList can run twice, each time replacing the adapter.
        GetRequest request = OkGo.get(ApiConst.CAR_VEHICLE_BRAND)
                .headers("X-Auth0-Token", AppContext.getInstance().getToken())
                .cacheKey("CAR_VEHICLE_BRAND")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.execute(new StringCallback() {
            @Override
            public void onCacheSuccess(Response<String> response) {
                try {
                    Gson gson = new Gson();
                    HttpResult<List<VehicleBrandBean>> httpResult = gson.fromJson(response.body(),
                            new TypeToken<HttpResult<List<VehicleBrandBean>>>() {
                            }.getType());
                    // A cached body that reports failure is ignored, and the network request still
                    // follows.
                    if (httpResult.isSuccess()) {
                        // Gson builds a List-typed value as an ArrayList, which this raw cast
                        // relies on.
                        ArrayList<VehicleBrandBean> list = (ArrayList) httpResult.getData();
                        initBrandModeList(list);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Gson gson = new Gson();
                    HttpResult<List<VehicleBrandBean>> httpResult = gson.fromJson(response.body(),
                            new TypeToken<HttpResult<List<VehicleBrandBean>>>() {
                            }.getType());
                    if (httpResult.isSuccess()) {
                        ArrayList<VehicleBrandBean> list = (ArrayList) httpResult.getData();
                        initBrandModeList(list);
                    } else {
                        // An expired token shows a login prompt; its confirm action calls killAll
                        // with LoginActivity.class.
                        if (httpResult.isTokenTimeout()) {
                            ViewTools.loginTips(getContext(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppManager.getAppManager().killAll(LoginActivity.class);
                                }
                            }, null);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors, including a null body, are only printed, and the list keeps
                    // any cached contents.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request only shows a toast; a list already drawn from the cache stays
                // on screen.
                super.onError(response);
                ToastUtils.showShort("加载车型失败，请稍候重试");
            }
        });
    }

    /**
     * 获取厂商列表
     */
    private void doSearchBrandInforList(String vnId) {
        // Shown before the request; each of the three callbacks hides it again.
        kProgressUtil.show();
        // The cache key is per brand, for example vnId "12" gives "CAR_BRAND_INFOR_12". With
        // IF_NONE_CACHE_REQUEST, a cached brand is served from the cache and not requested again;
        // only a successful answer stays cached.
        GetRequest request = OkGo.get(String.format(ApiConst.CAR_BRAND_INFOR, vnId))
                .headers("X-Auth0-Token", AppContext.getInstance().getToken())
                .cacheKey("CAR_BRAND_INFOR_" + vnId)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST);
        request.execute(new StringCallback() {
            @Override
            public void onCacheSuccess(Response<String> response) {
                try {
                    kProgressUtil.hide();
                    Gson gson = new Gson();
                    HttpResult<List<BrandInforBean>> httpResult = gson.fromJson(response.body(),
                            new TypeToken<HttpResult<List<BrandInforBean>>>() {
                            }.getType());
                    if (httpResult.isSuccess()) {
                        ArrayList<BrandInforBean> list = (ArrayList) httpResult.getData();
                        // Each successful answer, from the cache or the network, starts a new
                        // BrandTypeFragment.
                        showBrandTypeFragment(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    kProgressUtil.hide();
                    Gson gson = new Gson();
                    HttpResult<List<BrandInforBean>> httpResult = gson.fromJson(response.body(),
                            new TypeToken<HttpResult<List<BrandInforBean>>>() {
                            }.getType());
                    if (httpResult.isSuccess()) {
                        ArrayList<BrandInforBean> list = (ArrayList) httpResult.getData();
                        showBrandTypeFragment(list);
                    } else {
                        // A failure is not kept, so the next click asks the server again.
                        CacheManager.getInstance().remove("CAR_BRAND_INFOR_" + vnId);
                        if (httpResult.isTokenTimeout()) {
                            ViewTools.loginTips(getContext(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppManager.getAppManager().killAll(LoginActivity.class);
                                }
                            }, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Hidden first, so the spinner does not outlive a failed request.
                kProgressUtil.hide();
                super.onError(response);
                ToastUtils.showShort("加载车系失败，请稍候重试");
            }
        });
    }

    /**
     * 车型列表
     */
    @SuppressLint("NewApi")
    private void initBrandModeList(ArrayList<VehicleBrandBean> list) throws Exception {
        // Null or empty data leaves the list and letter bar untouched, keeping any adapter set by
        // an earlier call.
        if (list == null || list.size() == 0) {
            return;
        }
        Alpha2Adapter adapter = new Alpha2Adapter<VehicleBrandBean>(getContext(), list) {
            @Override
            public void bindOriginData(int position, View convertView, VehicleBrandBean bean) {
                try {
                    // Each row shows the brand name and its logo loaded from getVnLogo. Any
                    // exception while binding a row is swallowed, so the row keeps whatever it
                    // showed before.
                    ImageView imgLogo = (ImageView) ViewHolder.getView(convertView, R.id.iv_logo);
                    TextView tvName = (TextView) ViewHolder.getView(convertView, R.id.tv_name);
                    tvName.setText(bean.getVbmName());
                    GlideImageLoader imageLoader = new GlideImageLoader();
                    imageLoader.displayImage(BrandFragment.this.getContext(), bean.getVnLogo(), imgLogo);
                } catch (Exception e) {

                }
            }

        };
        mListView.setAdapter(adapter);
        // The wrapper listener hands over the bean of the clicked row rather than its position.
        mListView.setOnItemClickListener(new Alpha2Adapter.OnItemClickWrapperListener<VehicleBrandBean>() {
            @Override
            public void onItemClick(VehicleBrandBean bean) {
                try {
                    // The brand's vnId selects both the URL, formatted into
                    // ApiConst.CAR_BRAND_INFOR, and the per-brand cache key.
                    doSearchBrandInforList(bean.getVnId());
                } catch (Exception e) {

                }
            }
        });
        mLetterBar.setOnLetterSelectListener(new LetterBarView.OnLetterSelectListener() {
            @Override
            public void onLetterSelect(String alpha) {
                // "#" jumps to the top. Any other letter moves the list only if the adapter has a
                // section for it; for example, tapping "Z" with no Z brands leaves the list where
                // it is.
                if (alpha.equalsIgnoreCase("#")) {
                    mListView.setSelection(0);
                } else if (adapter.containsAlpha(alpha)) {
                    mListView.setSelection(adapter.getAlphaPosition(alpha));
                }
            }
        });
    }

    /**
     * Holds the BrandTypeFragment started last; each brand answer replaces it.
     */
    private BrandTypeFragment mTypeFragment;

    /**
     * 跳转到车型界面
     */
    private void showBrandTypeFragment(ArrayList<BrandInforBean> list) throws Exception {
        // The same mFlag goes with the list, so the next screen knows which page the pick is for.
        mTypeFragment = BrandTypeFragment.newInstance(list, mFlag);
        Rigger rigger = Rigger.getRigger(this);
        rigger.startFragment(mTypeFragment);
    }

    public String getFragmentTag() {
        return TAG;
    }

    @OnClick({R.id.iv_back, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back only closes this fragment and posts no event.
                Rigger.getRigger(this).close();
                break;
            case R.id.tv_all:
                if (mFlag == 0) {
                    Rigger.getRigger(this).close();
                    // Closes first, then posts an empty payload; the tag alone picks the receiver,
                    // CarSourceFragment for flag 0.
                    RxBus.getDefault().post("", CarSourceFragment.TAG);
                } else {
                    Rigger.getRigger(this).close();
                    // Any non-zero flag sends the event to FindCarFragment's tag.
                    RxBus.getDefault().post("", FindCarFragment.TAG);
                }

                break;
        }
    }

    /**
     * Set only by initJoinPoints when the class loads; each constructor pairs it with the new
     * instance.
     */
    private static JoinPoint.StaticPart constructorJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory constructorFactory = new Factory("BrandFragment.java", BrandFragment.class);
        // The static part describes the no-argument constructor of this class and is reused for
        // every instance.
        constructorJoinPoint = constructorFactory.makeSJP("constructor-execution",
                constructorFactory.makeConstructorSig("1", "cn.com.do1.cookcar.ui.fragment.BrandFragment", "", "", ""), 56);
    }

    // Constructor body run by the aspect: field initializers
    static final void initAroundBody(BrandFragment fragment, JoinPoint thisJoinPoint) {
        // Sets mFlag's default of 0 during construction, before init may overwrite it from the
        // arguments.
        fragment.mFlag = 0;
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
