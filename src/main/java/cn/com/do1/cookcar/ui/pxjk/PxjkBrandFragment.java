/*
 * Shows a letter-indexed list of vehicle brands loaded from the server; tapping a brand loads that
 * brand's series and opens it in a PxjkBrandTypeFragment through the rigger. init reads the flag
 * argument, creates the progress helper and starts the brand request, whose success path builds
 * the adapter and wires item taps and the letter bar. mFlag is shared state: it picks which tag
 * the all button posts to and is handed on to the series fragment. Construction passes through an
 * AspectJ join point so the rigger aspect can wrap the constructor body.
 */
package cn.com.do1.cookcar.ui.pxjk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.base.BaseFragment;
import cn.com.do1.cookcar.common.AppContext;
import cn.com.do1.cookcar.common.AppManager;
import cn.com.do1.cookcar.ui.adapter.Alpha2Adapter;
import cn.com.do1.cookcar.ui.adapter.ViewHolder;
import cn.com.do1.cookcar.ui.bean.BrandInforBean;
import cn.com.do1.cookcar.ui.bean.HttpResult;
import cn.com.do1.cookcar.ui.bean.VehicleBrandBean;
import cn.com.do1.cookcar.ui.fragment.CarSourceFragment;
import cn.com.do1.cookcar.ui.fragment.FindCarFragment;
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

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Puppet
public class PxjkBrandFragment extends BaseFragment {
    /**
     * Returned by getFragmentTag; it is the fully qualified class name.
     */
    public final static String TAG = PxjkBrandFragment.class.getName();

    public static final int CAR_MODE = 1;
    /**
     * Filled by the generated view binder and nulled by its unbind; initBrandModeList uses both
     * views, so it relies on the binding being in place when a response arrives.
     */
    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.letter_bar)
    LetterBarView mLetterBar;
    /**
     * Replaced on each successful series load, keeping a reference to the most recently opened
     * series fragment.
     */
    private PxjkBrandTypeFragment mTypeFragment;
    /**
     * 0 makes "all" post to CarSourceFragment.TAG; any other value posts to
     * FindCarFragment.TAG. It is also handed on to the series fragment.
     */
    private int mFlag;
    /**
     * Created in init before the first request, because every request calls show on it and every
     * callback calls hide.
     */
    private KProgressUtil kProgressUtil;

    // Join point of the constructor, routed through the fragment rigger aspect
    private static final JoinPoint.StaticPart constructorPoint;

    static {
        // Builds the static description of the constructor join point once, when the class loads;
        // each constructor call turns it into a concrete join point with makeJP.
        Factory factory = new Factory("PxjkBrandFragment.java", PxjkBrandFragment.class);
        constructorPoint = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "cn.com.do1.cookcar.ui.pxjk.PxjkBrandFragment", "", "", ""), 57);
    }

    /**
     * The flag goes into the arguments bundle rather than a field, so it survives the framework
     * re-creating the fragment; init reads it back with a default of 0.
     */
    public static PxjkBrandFragment newInstance(int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        PxjkBrandFragment fragment = new PxjkBrandFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The field setup is not done inline: this instance and its join point go into a closure
     * handed to FragmentInjection.constructProcess, and the closure's run calls initAroundBody.
     * Any throwable from that path is rethrown unchanged through rethrow.
     */
    public PxjkBrandFragment() {
        try {
            JoinPoint point = Factory.makeJP(constructorPoint, this, this);
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] state = {this, point};
            injection.constructProcess(new PxjkBrandFragmentConstructorClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Constructor body reached through the closure; setting mFlag to 0 means a fragment built
     * without arguments takes the CarSourceFragment branch of the all button.
     */
    static final void initAroundBody(PxjkBrandFragment fragment, JoinPoint point) {
        fragment.mFlag = 0;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_brand;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // With no arguments mFlag keeps its constructor value of 0, and a bundle without the key
        // also yields 0 from getInt.
        if (getArguments() != null) {
            mFlag = getArguments().getInt("flag", 0);
        }
        kProgressUtil = KProgressUtil.newInstance(getContext());

        // Every init starts a fresh brand request, after the progress helper exists.
        doSearchCarModelList();
    }

    /****
     * 品牌列表
     */
    private void doSearchCarModelList() {
        kProgressUtil.show();
        // The user's token goes in a request header; with CacheMode.NO_CACHE the cache key
        // supplies no response, so each call goes to the network.
        OkGo.<String>get("https://api.carapp.example/api/car/vehicleBrandManagement/getPxList")
                .headers("X-Auth0-Token", AppContext.getInstance().getToken())
                .cacheKey("PXJK_CAR_VEHICLE_BRAND")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        kProgressUtil.hide();
                        try {
                            // Parse errors and cast failures fall into the catch and are only
                            // printed, so the list stays empty while the dialog is already hidden.
                            HttpResult<List<VehicleBrandBean>> result = new Gson().fromJson(response.body(), new TypeToken<HttpResult<List<VehicleBrandBean>>>() {
                            }.getType());
                            if (result.isSuccess()) {
                                initBrandModeList((ArrayList<VehicleBrandBean>) result.getData());
                            } else if (result.isTokenTimeout()) {
                                ViewTools.loginTips(getContext(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AppManager.getAppManager().killAll(LoginActivity.class);
                                    }
                                }, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        // Handles a cached body the same way as onSuccess but without the
                        // token-timeout branch.
                        kProgressUtil.hide();
                        try {
                            HttpResult<List<VehicleBrandBean>> result = new Gson().fromJson(response.body(), new TypeToken<HttpResult<List<VehicleBrandBean>>>() {
                            }.getType());
                            if (result.isSuccess()) {
                                initBrandModeList((ArrayList<VehicleBrandBean>) result.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        kProgressUtil.hide();
                        // The dialog is hidden before the base handler runs, then a short failure
                        // toast is shown.
                        super.onError(response);
                        ToastUtils.showShort("加载车型失败，请稍候重试");
                    }
                });
    }

    /****
     * 品牌系列列表
     * @param brandId
     * @param modeName
     */

    private void doSearchBrandInforList(String brandId, final String modeName) {
        kProgressUtil.show();
        // The brand id goes into both the path and the cache key, so each brand caches separately:
        // id 12 is stored under PXJK_CAR_BRAND_INFOR_12. IF_NONE_CACHE_REQUEST serves a stored
        // list when one exists and asks the network only otherwise.
        OkGo.<String>get(String.format("https://api.carapp.example/api/car/brandInformation/%s-pxList", brandId))
                .headers("X-Auth0-Token", AppContext.getInstance().getToken())
                .cacheKey("PXJK_CAR_BRAND_INFOR_" + brandId)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // hide sits before parsing inside the try, so a parse failure cannot
                            // leave the dialog showing.
                            kProgressUtil.hide();
                            HttpResult<List<BrandInforBean>> result = new Gson().fromJson(response.body(), new TypeToken<HttpResult<List<BrandInforBean>>>() {
                            }.getType());
                            if (result.isSuccess()) {
                                showBrandTypeFragment((ArrayList<BrandInforBean>) result.getData(), modeName);
                            } else {
                                // A failure is not kept, so the next tap asks the server again.
                                CacheManager.getInstance().remove("PXJK_CAR_BRAND_INFOR_" + brandId);
                                // The token check sits inside the failure branch, after the cache
                                // entry for this brand has been removed.
                                if (result.isTokenTimeout()) {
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
                    public void onCacheSuccess(Response<String> response) {
                        try {
                            // A cached successful list opens the series screen straight away,
                            // without waiting for the network.
                            kProgressUtil.hide();
                            HttpResult<List<BrandInforBean>> result = new Gson().fromJson(response.body(), new TypeToken<HttpResult<List<BrandInforBean>>>() {
                            }.getType());
                            if (result.isSuccess()) {
                                showBrandTypeFragment((ArrayList<BrandInforBean>) result.getData(), modeName);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        kProgressUtil.hide();
                        super.onError(response);
                        ToastUtils.showShort("加载车系失败，请稍候重试");
                    }
                });
    }

    @SuppressLint("NewApi")
    private void initBrandModeList(ArrayList<VehicleBrandBean> bm_list) throws Exception  {
        // Null or empty data sets no adapter and no listeners, so item taps and the letter bar
        // then do nothing.
        if (bm_list == null || bm_list.size() == 0) {
            return;
        } else {
            // bindOriginData fills each brand row with its name, its count followed by a unit
            // character, and its logo loaded through GlideImageLoader; any exception is swallowed,
            // so a bad row does not stop the list from drawing.
            final Alpha2Adapter adapter = new Alpha2Adapter<VehicleBrandBean>(getContext(), bm_list) {
                @Override
                public void bindOriginData(int originPosition, View originView, VehicleBrandBean itemData) {
                    try {
                        ImageView iv_logo = (ImageView) ViewHolder.getView(originView, R.id.iv_logo);
                        TextView tv_name = (TextView) ViewHolder.getView(originView, R.id.tv_name);
                        TextView tv_num = (TextView) ViewHolder.getView(originView, R.id.tv_num);
                        tv_name.setText(itemData.getVbmName());
                        tv_num.setText(itemData.getVehicleNum() + "条");
                        new GlideImageLoader().displayImage(getContext(), itemData.getVnLogo(), iv_logo);
                    } catch (Exception e) {
                    }
                }
            };
            mListView.setAdapter(adapter);
            // A tap starts the series request with the brand's id and passes the brand name
            // through to showBrandTypeFragment.
            mListView.setOnItemClickListener(new Alpha2Adapter.OnItemClickWrapperListener<VehicleBrandBean>() {

                @Override
                public void onItemClick(VehicleBrandBean adapterItem) {
                    try {
                        doSearchBrandInforList(adapterItem.getVnId(), adapterItem.getVbmName());
                    } catch (Exception e) {
                    }
                }
            });
            mLetterBar.setOnLetterSelectListener(new LetterBarView.OnLetterSelectListener() {
                @Override
                public void onLetterSelect(String letter) {
                    // '#' jumps to the first row; any other letter scrolls only if the adapter has
                    // a position for it, so a letter with no brands leaves the list where it is.
                    if (letter.equalsIgnoreCase("#")) {
                        mListView.setSelection(0);
                    } else {
                        if (adapter.containsAlpha(letter)) {
                            mListView.setSelection(adapter.getAlphaPosition(letter));
                        }
                    }
                }
            });
        }
    }

    private void showBrandTypeFragment(ArrayList<BrandInforBean> bi_list, String modeName) throws Exception {
        // The series list, mFlag and the brand name go into the new fragment, which the rigger
        // then starts from this one.
        mTypeFragment = PxjkBrandTypeFragment.newInstance(bi_list, mFlag, modeName);
        Rigger.getRigger(this).startFragment(mTypeFragment);
    }

    public String getFragmentTag() {
        return TAG;
    }

    @OnClick({R.id.iv_back, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Rigger.getRigger(this).close();
                break;
            case R.id.tv_all:
                // Both branches close this fragment first and then post an empty string as the
                // event; only the tag they post to differs.
                if (mFlag == 0) {
                    Rigger.getRigger(this).close();
                    RxBus.getDefault().post("", CarSourceFragment.TAG);
                } else {
                    Rigger.getRigger(this).close();
                    RxBus.getDefault().post("", FindCarFragment.TAG);
                }
                break;
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics are erased, so this cast does nothing at runtime and the original throwable
        // propagates as it is; the RuntimeException return type only lets callers write throw
        // rethrow(t).
        throw (T) thrown;
    }
}
