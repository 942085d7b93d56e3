/*
 * Builds the home screen: a brand list with a letter index, an ad banner and two text ads for the
 * current city, plus buttons that open other screens. init loads the brand list from the cache and
 * then the network, and hooks up scroll and RxBus city events. onStart registers the location
 * listener and either reuses the saved city or starts location after a permission check. A located
 * or posted city updates tvLocation and calls doSearchBanner, which fills the text ads and the
 * banner. Tapping a brand fetches its details and pushes BrandTypeFragment through Rigger. onStop
 * unregisters the listener, stops location and pauses the banner.
 */
package cn.com.do1.cookcar.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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
import cn.com.do1.cookcar.service.LocationService;
import cn.com.do1.cookcar.ui.adapter.AlphaAdapter;
import cn.com.do1.cookcar.ui.adapter.ViewHolder;
import cn.com.do1.cookcar.ui.bean.BrandInforBean;
import cn.com.do1.cookcar.ui.bean.HttpResult;
import cn.com.do1.cookcar.ui.bean.MarkInfoBean;
import cn.com.do1.cookcar.ui.bean.VehicleBrandBean;
import cn.com.do1.cookcar.ui.login.LoginActivity;
import cn.com.do1.cookcar.util.KProgressUtil;
import cn.com.do1.cookcar.util.NetUtil;
import cn.com.do1.cookcar.util.ViewTools;
import cn.com.do1.cookcar.util.WebUtil;
import cn.com.do1.cookcar.widget.GlideImageLoader;
import cn.com.do1.cookcar.widget.LetterBarView;
import cn.com.do1.cookcar.widget.MyScrollView;
import cn.com.do1.cookcar.widget.WarmDialog;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jkb.fragment.rigger.rigger.Rigger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment {

    @Bind(R.id.listview)
    ListView mBrandListview;
    @Bind(R.id.letter_bar)
    LetterBarView mLetterBar;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.tv_advert)
    TextView tvAdvert;
    @Bind(R.id.tv_advert2)
    TextView tvAdvert2;
    @Bind(R.id.scrollView)
    MyScrollView myScrollView;
    /**
     * Stays true until the first onStart that finds a saved city and requests its banner, so later
     * onStart calls do not request it again.
     */
    private boolean isFirstEnter;

    /**
     * Created once per instance in initState, then registered in onStart and unregistered in
     * onStop.
     */
    private BDAbstractLocationListener mListener;
    /**
     * Assigned from AppContext only in onStart, so the location callback and startLocationPerm
     * depend on onStart having run first.
     */
    private LocationService locationService;
    /**
     * Becomes true after the first full banner setup; from then on initBanner also calls update
     * with the new images.
     */
    private boolean isBindBanner;
    private KProgressUtil kProgressUtil;

    /**
     * Serves as the fragment tag returned to callers and as the RxBus tag, so a String posted
     * under this tag is taken as a newly chosen city.
     */
    public static final String TAG = IndexFragment.class.getName();

    /**
     * Token-timeout handling for the brand list and the banner passes this dialog to
     * ViewTools.loginTips and stores what it returns.
     */
    private WarmDialog loginDialog;

    public static IndexFragment newInstance() {
        // The Bundle is empty, and no code shown here reads the arguments.
        Bundle args = new Bundle();
        IndexFragment fragment = new IndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    {
        // An instance initializer runs before the constructor body, so every new instance starts
        // with the flags reset and its own location listener.
        initState();
    }

    private void initState() {
        isFirstEnter = true;
        isBindBanner = false;
        mListener = new BDAbstractLocationListener() {

            @Override
            public void onReceiveLocation(final BDLocation location) {
                // With a city, it stores the coordinates, city and address in AppContext, saves
                // them, shows the city and loads its ads. With no city or no location, it shows a
                // toast and stops the service.
                try {
                    if (location != null) {
                        final String currCity = location.getCity();
                        final String add = location.getAddrStr();
                        // The coordinates are stored before the city check, so they are kept even
                        // when the city comes back empty.
                        AppContext.getInstance().setLongitude(location.getLongitude());
                        AppContext.getInstance().setLatitude(location.getLatitude());

                        if (StringUtils.isEmpty(currCity)) {
                            ToastUtils.showShort("\u5b9a\u4f4d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u5f00\u542f\u4e86\u624b\u673a\u5b9a\u4f4d");
                            // Stopping here ends this attempt. Location starts again only through
                            // startLocationPerm on a later onStart that finds no saved city.
                            locationService.stop();
                        } else {
                            AppContext.getInstance().setCurrCity(currCity);
                            AppContext.getInstance().setCurrAddress(add);
                            AppContext.getInstance().save();
                            tvLocation.setText(currCity);
                            doSearchBanner(currCity);
                        }
                    } else {
                        // When the location is null, the toast chosen depends on whether NetUtil
                        // reports a network.
                        if (NetUtil.isNetworkAvailable(IndexFragment.this.getContext())) {
                            ToastUtils.showShort("\u4e0a\u4e0b\u6587\u5c1a\u672a\u521d\u59cb\u5316\u5bfc\u81f4\u5b9a\u4f4d\u4e0d\u6210\u529f\uff0c\u8bf7\u91cd\u65b0\u542f\u52a8APP\u91cd\u8bd5");
                        } else {
                            ToastUtils.showShort("\u5b9a\u4f4d\u5931\u8d25\uff0c\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u5f00\u542f\u4e86\u624b\u673a\u5b9a\u4f4d");
                        }

                        locationService.stop();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Any exception from initView is printed rather than thrown, so the fragment stays up even
        // if its lists and listeners are only partly set.
        try {
            initView();
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    private void initView() throws Exception {
        kProgressUtil = KProgressUtil.newInstance(getContext());
        // The request runs asynchronously, so its callbacks arrive after the listeners below are
        // attached.
        doSearchCarModelList();

        // The listener keeps its own isShow flag and changes the letter bar only when y crosses
        // 1040. For example, y=1100 with isShow false shows the bar, a later y=900 hides it, and
        // further values on the same side do nothing.
        myScrollView.setOnMyScrollListener(new MyScrollView.MyScrollViewListener() {
            boolean isShow = false;
            @Override
            public void onMyScrollView(int y, int oldY, boolean isDragging) {
                if (y > 1040) {
                    if (!isShow) {
                        isShow = true;
                        mLetterBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (isShow) {
                        isShow = false;
                        mLetterBar.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Subscribes this fragment under TAG. A non-empty city updates the label and requests that
        // city's ads, and an empty string is ignored.
        RxBus.getDefault().subscribe(IndexFragment.this, TAG, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String city) {
                if (!StringUtils.isEmpty(city)) {
                    tvLocation.setText(city);
                    try {
                        doSearchBanner(city);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_dzfw, R.id.tv_wyxc, R.id.tv_fbcy, R.id.tv_wyyc, R.id.tv_keyword, R.id.tv_lccp, R.id.tv_location, R.id.tv_advert, R.id.tv_advert2})
    public void clickBindView(View view) {
        // Calls come from the generated binder's listeners and are routed by the tapped view's id.
        switch (view.getId()) {
            case R.id.tv_advert: {
                // doSearchBanner sets this tag to the ad's link. Until an ad has loaded the tag is
                // null, and the tap does nothing.
                Object link = view.getTag();
                if (link != null && !StringUtils.isEmpty(link.toString())) {
                    WebUtil.skipBrowser(getContext(), link.toString());
                }
            }
            break;
            case R.id.tv_advert2: {
                Object link = view.getTag();
                if (link != null && !StringUtils.isEmpty(link.toString())) {
                    WebUtil.skipBrowser(getContext(), link.toString());
                }
            }
            break;
            case R.id.tv_location:
                toLocationCity();
                break;
            case R.id.tv_keyword: {
                // The steps from here on go ahead only when ViewTools.authTips(getContext(),
                // level) returns true. tv_dzfw passes level 2 and the others pass 0.
                if (ViewTools.authTips(getContext(), 0)) {
                    try {
                        Rigger.getRigger(this).startFragment(SearchFragment.newInstance());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
            case R.id.tv_fbcy: {
                if (ViewTools.authTips(getContext(), 0)) {
                    WebUtil.skipPublishCar(getContext());
                }
            }
            break;
            case R.id.tv_lccp: {
                if (ViewTools.authTips(getContext(), 0)) {
                    WebUtil.skipAjsq(getContext());
                }
            }
            break;
            case R.id.tv_dzfw: {
                if (ViewTools.authTips(getContext(), 2)) {
                    WebUtil.skipFundedService(getContext());
                }
            }
            break;
            case R.id.tv_wyxc: {
                if (ViewTools.authTips(getContext(), 0)) {
                    WebUtil.skipWantCar(getContext());
                }
            }
            break;
            case R.id.tv_wyyc: {
                if (ViewTools.authTips(getContext(), 0)) {
                    WebUtil.skipLogisCar(getContext());
                }
            }
            break;
        }
    }

    /**
     * 去城市定位界面
     */
    private void toLocationCity() {
        try {
            // A failure to push the fragment through Rigger is printed and the tap does nothing.
            Rigger.getRigger(this).startFragment(LocationFragment.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doSearchCarModelList() throws Exception {
        String url = ApiConst.CAR_VEHICLE_BRAND;
        // With FIRST_CACHE_THEN_REQUEST, OkGo gives any cached body to onCacheSuccess and then
        // requests the network for onSuccess. initBrandList can therefore run twice, and the
        // second call replaces the first adapter.
        OkGo.<String>get(url)
                .headers("X-Auth0-Token", AppContext.getInstance().getToken())
                .cacheKey("CAR_VEHICLE_BRAND")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        try {
                            Gson gson = new Gson();
                            // Gson builds an ArrayList for a List-typed field, which is what makes
                            // the cast to ArrayList on the next lines hold.
                            HttpResult<List<VehicleBrandBean>> result = gson.fromJson(response.body(), new TypeToken<HttpResult<List<VehicleBrandBean>>>() {
                            }.getType());
                            if (result.isSuccess()) {
                                if (result.getData() != null) {
                                    ArrayList<VehicleBrandBean> vehicleBrandBeanArrayList = (ArrayList<VehicleBrandBean>) result.getData();
                                    initBrandList(vehicleBrandBeanArrayList);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Gson gson = new Gson();
                            HttpResult<List<VehicleBrandBean>> result = gson.fromJson(response.body(), new TypeToken<HttpResult<List<VehicleBrandBean>>>() {
                            }.getType());
                            if (result.isSuccess()) {
                                if (result.getData() != null) {
                                    ArrayList<VehicleBrandBean> vehicleBrandBeanArrayList = (ArrayList<VehicleBrandBean>) result.getData();
                                    initBrandList(vehicleBrandBeanArrayList);
                                }
                            } else if (result.isTokenTimeout()) {
                                loginDialog = ViewTools.loginTips(getContext(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getActivity().finish();
                                    }
                                }, loginDialog);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only the default error handling runs. There is no message, and any list
                        // already shown from the cache stays.
                        super.onError(response);
                    }

                });
    }

    @SuppressLint("NewApi")
    private void initBrandList(ArrayList<VehicleBrandBean> beans) throws Exception {
        // A null or empty list returns early and leaves the current adapter in place.
        if (beans == null || beans.size() == 0) return;

        // Each row's name and logo are bound from its VehicleBrandBean, and the logo is loaded
        // through a new GlideImageLoader.
        final AlphaAdapter<VehicleBrandBean> adapter = new AlphaAdapter(getContext(), beans) {
            @Override
            public void bindOriginData(int position, View view, Object data) {
                VehicleBrandBean bean = (VehicleBrandBean) data;
                ImageView iv_logo = (ImageView) ViewHolder.getView(view, R.id.iv_logo);
                TextView tv_name = (TextView) ViewHolder.getView(view, R.id.tv_name);
                tv_name.setText(bean.getVbmName());

                GlideImageLoader glideImageLoader = new GlideImageLoader();
                glideImageLoader.displayImage(IndexFragment.this.getContext(), bean.getVnLogo(), iv_logo);
            }
        };
        mBrandListview.setAdapter(adapter);
        // AlphaAdapter's wrapper listener hands the tapped row's VehicleBrandBean to onItemClick
        // instead of a position.
        mBrandListview.setOnItemClickListener(new AlphaAdapter.OnItemClickWrapperListener<VehicleBrandBean>() {
            @Override
            public void onItemClick(VehicleBrandBean data) {
                try {
                    if (ViewTools.authTips(getContext(), 0)) {
                        doSearchBrandInforList(data.getVnId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mLetterBar.setOnLetterSelectListener(new LetterBarView.OnLetterSelectListener() {
            @Override
            public void onLetterSelect(String letter) {
                // "#" (any case) jumps the list to row 0. A letter the adapter holds scrolls the
                // outer MyScrollView to y = position*100 + 1120, so alpha position 3 gives 1420.
                // Letters the adapter does not hold are ignored.
                if (letter.equalsIgnoreCase("#"))
                    mBrandListview.setSelection(0);
                else if (adapter.containsAlpha(letter)) {
                    myScrollView.smoothScrollTo(0, adapter.getAlphaPosition(letter) * 100 + 1120);
                }
            }
        });

    }

    private void doSearchBrandInforList(String vnId) {
        // The progress indicator is hidden again in each of the three callbacks below.
        kProgressUtil.show();

        // vnId fills the URL template and is also part of the cache key, so each brand's reply is
        // cached separately.
        String url = String.format(ApiConst.CAR_BRAND_INFOR, vnId);
        OkGo.<String>get(url)
                .headers("X-Auth0-Token", AppContext.getInstance().getToken())
                .cacheKey("CAR_BRAND_INFOR_" + vnId)
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .execute(new StringCallback() {

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        try {
                            kProgressUtil.hide();

                            Gson gson = new Gson();
                            HttpResult<List<BrandInforBean>> result = gson.fromJson(response.body(), new TypeToken<HttpResult<List<BrandInforBean>>>() {
                            }.getType());
                            if (result.isSuccess()) {
                                ArrayList<BrandInforBean> beans = (ArrayList<BrandInforBean>) result.getData();
                                showBrandTypeFragment(beans);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            kProgressUtil.hide();

                            Gson gson = new Gson();
                            HttpResult<List<BrandInforBean>> result = gson.fromJson(response.body(), new TypeToken<HttpResult<List<BrandInforBean>>>() {
                            }.getType());
                            if (result.isSuccess()) {
                                ArrayList<BrandInforBean> beans = (ArrayList<BrandInforBean>) result.getData();
                                showBrandTypeFragment(beans);
                            } else {
                                // A failure is not kept, so the next click asks the server again.
                                CacheManager.getInstance().remove("CAR_BRAND_INFOR_" + vnId);
                                if (result.isTokenTimeout()) {
                                    // This path keeps no dialog and passes null. Confirming calls
                                    // AppManager.killAll with LoginActivity.class instead of
                                    // finishing the activity.
                                    ViewTools.loginTips(getContext(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AppManager.getAppManager().killAll(LoginActivity.class);
                                        }
                                    }, null);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The indicator is hidden before the default handling and the failure
                        // toast.
                        kProgressUtil.hide();

                        super.onError(response);

                        ToastUtils.showShort("加载车系失败，请稍候重试");
                    }
                });
    }

    private void showBrandTypeFragment(ArrayList<BrandInforBean> result) throws Exception {
        // Passes the brand's detail list and the value 1 to BrandTypeFragment.newInstance.
        Rigger.getRigger(this).startFragment(BrandTypeFragment.newInstance(result, 1));
    }

    // 是否开启了定位权限
    private boolean startLocationPerm() throws Exception {
        // Both fine and coarse location must be granted. If either is missing, it shows a toast
        // and returns false without asking the user. Only when both are granted does it start the
        // service and return true.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showShort("定位没有权限，请进入系统设置中心设置");
            return false;
        }

        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showShort("定位没有权限，请进入系统设置中心设置");
            return false;
        }

        locationService.start();
        return true;
    }

    // 查询有有无该城市的广告信息
    final void doSearchBanner(final String cityName) throws Exception {
        String url = ApiConst.MARKET_INFO;
        // The city and type "1" go as query parameters, and no cache key or cache mode is set for
        // this request.
        OkGo.<String>get(url)
                .headers("X-Auth0-Token", AppContext.getInstance().getToken())
                .params("city", cityName)
                .params("type", "1")
                .execute(new StringCallback() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Gson gson = new Gson();
                            HttpResult<MarkInfoBean> result = gson.fromJson(response.body(), new TypeToken<HttpResult<MarkInfoBean>>() {
                            }.getType());
                            if (result.isSuccess()) {
                                MarkInfoBean bean = result.getData();
                                // A null data, banner or text object throws here. The catch below
                                // prints it, and the ads stay as they were.
                                MarkInfoBean.BannerBean banner = bean.getBanner();
                                List<MarkInfoBean.BannerBean.FileListBean> fileList = bean.getText().getFileList();
                                // The first item fills tvAdvert with its title and link tag, and
                                // the second fills tvAdvert2; further items are ignored. With one
                                // item, tvAdvert2 keeps its earlier text and tag.
                                if (fileList != null && fileList.size() > 0) {
                                    if (fileList.size() > 0) {
                                        tvAdvert.setText(fileList.get(0).getMdTitle());
                                        tvAdvert.setTag(fileList.get(0).getMdLinkUrl());
                                    }
                                    if (fileList.size() > 1) {
                                        tvAdvert2.setText(fileList.get(1).getMdTitle());
                                        tvAdvert2.setTag(fileList.get(1).getMdLinkUrl());
                                    }
                                }
                                // The banner is rebuilt only when there are images; otherwise the
                                // previous banner stays.
                                if (banner.getFileList() != null && banner.getFileList().size() > 0) {
                                    initBanner(banner.getFileList());
                                }

                            } else {
                                if (result.isTokenTimeout()) {
                                    IndexFragment.this.loginDialog = ViewTools.loginTips(getContext(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getActivity().finish();
                                        }
                                    }, loginDialog);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private void initBanner(final List<MarkInfoBean.BannerBean.FileListBean> images) throws Exception {
        // On later calls, update runs first and the full setup below then runs again with the same
        // list.
        if (isBindBanner) {
            banner.update(images);
        }

        //设置banner样式
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object imageUri, ImageView imageView) {
                try {
                    MarkInfoBean.BannerBean.FileListBean advertBean = (MarkInfoBean.BannerBean.FileListBean) imageUri;
                    Glide.with(context)
                            .load(advertBean.getMdPicUrl())
                            .into(imageView);
                } catch (Exception e) {
                }
            }
        });
        //设置banner图片的点击事件
        banner.setOnBannerListener(new OnBannerListener() {

            @Override
            public void OnBannerClick(int position) {
                try {
                    MarkInfoBean.BannerBean.FileListBean advertBean = images.get(position);
                    if (ViewTools.authTips(getContext(), 0)) {
                        WebUtil.skipCustom(getContext(), advertBean.getMdLinkUrl());
                    }
                } catch (Exception e) {
                }
            }
        });
        //设置要显示的图片
        banner.setImages(images);
        // 轮播图的所用动画
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        // 开始轮播
        banner.start();

        // Set only after start has run, so an exception earlier in setup leaves it false.
        isBindBanner = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The service is fetched from AppContext on every onStart, and the listener is
            // registered before any start call.
            locationService = AppContext.getInstance().locationService;
            // -----------location config ------------
            locationService.registerListener(mListener);

            String currCity = AppContext.getInstance().getCurrCity();
            // With a saved city, it shows the city and requests ads only on the first onStart.
            // Without one, location starts after the permission check, and the listener requests
            // ads when a city arrives.
            if (!StringUtils.isEmpty(currCity)) {
                tvLocation.setText(currCity);

                if (isFirstEnter) {
                    isFirstEnter = false;

                    doSearchBanner(currCity);
                }
            } else {
                startLocationPerm();
            }

            if (banner != null) {
                // Resumes the auto-play paused in onStop.
                banner.startAutoPlay();
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // The listener is removed before the service stops, so no location callbacks reach the
            // fragment while it is stopped.
            locationService.unregisterListener(mListener);
            locationService.stop();

            if (banner != null) {
                banner.stopAutoPlay();
            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_index;
    }

    public String getFragmentTag() {
        return TAG;
    }

    public boolean onRiggerBackPressed() {
        // Returns true when this fragment's Rigger stack holds any fragment;
        // onInterruptBackPressed below returns the opposite.
        return Rigger.getRigger(this).getFragmentStack().size() != 0;
    }

    public boolean onInterruptBackPressed() {
        return Rigger.getRigger(this).getFragmentStack().size() == 0;
    }

}
