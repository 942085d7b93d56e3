/*
 * Shows a searchable, letter-indexed city list and lets the user pick a city or locate the current
 * one. Either way, the chosen name is shown, stored in AppContext and posted over RxBus to
 * IndexFragment's tag. init loads city.json into sourceList and an adapter, and a search filters
 * sourceList into a new list handed to the adapter. Location runs through AppContext's
 * LocationService: onStart registers mListener and starts a fix when no city is stored, onStop
 * unregisters and stops it, and mListener writes back the result. Picking a list item also closes
 * the fragment through Rigger.
 */
package cn.com.do1.cookcar.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.base.BaseFragment;
import cn.com.do1.cookcar.common.AppContext;
import cn.com.do1.cookcar.service.LocationService;
import cn.com.do1.cookcar.ui.adapter.CityAdapter;
import cn.com.do1.cookcar.ui.adapter.ViewHolder;
import cn.com.do1.cookcar.ui.bean.CityBean;
import cn.com.do1.cookcar.util.GetJsonDataUtil;
import cn.com.do1.cookcar.util.KProgressUtil;
import cn.com.do1.cookcar.widget.LetterBarView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jkb.fragment.rigger.aop.FragmentInjection;
import com.jkb.fragment.rigger.rigger.Rigger;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * ****************************************
 * 功    能：地址位置
 *****************************************
 */
public class LocationFragment extends BaseFragment {

    /**
     * Static join point for the constructor, filled by ajc$preClinit from the static block before
     * any instance is built.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    public static final String TAG = LocationFragment.class.getName();
    @Bind(R.id.et_keyword)
    EditText etKeyword;
    @Bind(R.id.ll_reply)
    LinearLayout llReply;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.letter_bar)
    LetterBarView letterBar;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.iv_refresh)
    ImageView ivRefresh;
    /**
     * Created in init and shown while a fix is pending; mListener and notifyCityList hide it.
     */
    KProgressUtil kProgressUtil;
    private CityAdapter<CityBean> mAdapter;
    private LocationService locationService;
    private BDAbstractLocationListener mListener;
    /**
     * Full city list from city.json plus the nationwide entry; searches filter this list, not the
     * adapter's current contents.
     */
    private ArrayList<CityBean> sourceList;

    // Prepares the join point for the constructor that FragmentInjection wraps
    private static void ajc$preClinit() {
        Factory factory = new Factory("LocationFragment.java", LocationFragment.class);
        ajc$tjp_0 = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "cn.com.do1.cookcar.ui.fragment.LocationFragment", "", "", ""), 67);
    }

    /**
     * Construction goes through FragmentInjection; the field setup in init$_aroundBody0 happens
     * when the closure runs, and anything thrown passes out unchanged through rethrow$.
     */
    public LocationFragment() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] state = {this, point};
            injection.constructProcess(new LocationFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Field initialisation, run by FragmentInjection around the constructor
    static final void init$_aroundBody0(final LocationFragment fragment, JoinPoint point) {
        fragment.sourceList = new ArrayList<>();
        // The listener exists for the fragment's whole life but is registered with the location
        // service only between onStart and onStop.
        fragment.mListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Every result callback ends the wait, hiding the dialog and stopping the refresh
                // spin, whether or not a city came back.
                fragment.kProgressUtil.hide();
                try {
                    fragment.ivRefresh.clearAnimation();
                    // A null result, a server error or any other failed fix, which has no city,
                    // leaves both the shown city and the stored current city as they were.
                    if (null != location && location.getLocType() != BDLocation.TypeServerError
                            && !StringUtils.isEmpty(location.getCity())) {
                        String currCity = location.getCity();
                        fragment.tvCity.setText(currCity);
                        // Storing the city lets the next onStart show it without starting another
                        // fix.
                        AppContext.getInstance().setCurrCity(currCity);
                        //通知首页选择的城市
                        RxBus.getDefault().post(currCity, IndexFragment.TAG);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
                super.onConnectHotSpotMessage(s, i);
            }

            @Override
            public void onLocDiagnosticMessage(int errorCode, int predictLevel, String errorDetails) {
                super.onLocDiagnosticMessage(errorCode, predictLevel, errorDetails);
                // A diagnostic message ends the wait the same way as a result but changes no city.
                try {
                    fragment.kProgressUtil.hide();
                    fragment.ivRefresh.clearAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public static LocationFragment newInstance() {
        Bundle args = new Bundle();
        LocationFragment fragment = new LocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_location;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        kProgressUtil = KProgressUtil.newInstance(getContext());
        try {
            // A failure while loading the list is only printed, and the steps after the failing
            // one, such as hooking up the letter bar or search box, are then skipped.
            initCityList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCityList() throws Exception {
        String json = new GetJsonDataUtil().getJson(getContext(), "city.json");
        Gson gson = new Gson();
        // Gson maps the JSON array into CityBean objects; the nationwide entry is appended after
        // them, at the end of sourceList.
        sourceList = gson.fromJson(json, new TypeToken<ArrayList<CityBean>>() {
        }.getType());
        CityBean nationwide = new CityBean();
        nationwide.setName("全国");
        nationwide.setPinyin("quanguo");
        sourceList.add(nationwide);
        // The adapter gets sourceList itself, and each row shows only the city name in tv_name.
        mAdapter = new CityAdapter<CityBean>(getContext(), sourceList) {

            @Override
            public void bindOriginData(int position, View convertView, CityBean item) {
                TextView tvName = (TextView) ViewHolder.getView(convertView, R.id.tv_name);
                tvName.setText(item.getName());
            }
        };
        listview.setAdapter(mAdapter);
        // A tapped city becomes the current city and closes the fragment, through
        // changeCurrCityTxt.
        listview.setOnItemClickListener(new CityAdapter.OnItemClickWrapperListener<CityBean>() {
            @Override
            public void onItemClick(CityBean city) {
                changeCurrCityTxt(city.getName());
            }
        });
        letterBar.setOnLetterSelectListener(new LetterBarView.OnLetterSelectListener() {
            @Override
            public void onLetterSelect(String letter) {
                // '#' jumps to the top; any other letter jumps to the position the adapter gives
                // for it, and a letter with no cities is ignored so the list stays put.
                if (letter.equalsIgnoreCase("#")) {
                    listview.setSelection(0);
                } else if (mAdapter.containsAlpha(letter)) {
                    listview.setSelection(mAdapter.getAlphaPosition(letter));
                }
            }
        });
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search and is consumed; other actions
                // return false so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    try {
                        KeyboardUtils.hideSoftInput(getActivity());
                        onSearchKeyword();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The cast relies on the caller passing an ArrayList, as onSearchKeyword does; any exception
     * from the adapter update is swallowed after the dialog is hidden.
     */
    private void notifyCityList(List<CityBean> result) {
        kProgressUtil.hide();
        try {
            mAdapter.notifyListData((ArrayList<CityBean>) result);
        } catch (Exception e) {
        }
    }

    /**
     * Dispatches by view id: back closes the fragment, search filters the list, and ll_reply
     * restarts location; exceptions from the last two are printed, not thrown.
     */
    @OnClick({R.id.iv_back, R.id.tv_search, R.id.ll_reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPreFragment();
                break;
            case R.id.tv_search:
                try {
                    onSearchKeyword();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_reply:
                try {
                    onStartLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Each city is tested in order by exact code, then by pinyin containing the keyword ignoring
     * case, then by name containing it, and is added at most once. For example, 'QUAN' matches the
     * nationwide entry through its pinyin 'quanguo', and '全' matches it by name. An empty keyword
     * lists every city again.
     */
    private void onSearchKeyword() throws Exception {
        String keyWord = etKeyword.getText().toString();
        List<CityBean> result = new ArrayList<CityBean>();
        if (StringUtils.isEmpty(keyWord)) {
            //显示全部
            result.addAll(sourceList);
        } else {
            //显示筛选
            for (CityBean cityBean : sourceList) {
                // The nationwide entry has no code set, so it can match only by pinyin or name.
                if (keyWord.equals(cityBean.getCode())) {
                    result.add(cityBean);
                } else {
                    if (cityBean.getPinyin().toLowerCase().contains(keyWord.toLowerCase())) {
                        result.add(cityBean);
                    } else {
                        if (cityBean.getName().contains(keyWord)) {
                            result.add(cityBean);
                        }
                    }
                }
            }
        }
        notifyCityList(result);
    }

    private void onStartLocation() throws Exception {
        // Does nothing until onStart has fetched the service.
        if (null != locationService) {
            //启动定位
            if (locationService.isStart()) {
                // A running request is stopped first, so the new start begins a fresh fix.
                locationService.stop();
            }
            // The dialog and spin start only when the permission checks pass and the service has
            // started; otherwise a toast has been shown and nothing waits.
            if (startLocationPerm()) {
                kProgressUtil.show("正在定位中,请稍候...");
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
                if (null != anim) {
                    ivRefresh.startAnimation(anim);
                } else {
                    ivRefresh.setAnimation(anim);
                    ivRefresh.startAnimation(anim);
                }
            }
        }
    }


    public void onBackPreFragment() {
        // Closes this fragment through Rigger; used by the back button and after a city is picked.
        Rigger.getRigger(this).close();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The service is looked up and the listener registered again on every start, to pair
            // with the unregister in onStop.
            locationService = AppContext.getInstance().locationService;
            locationService.registerListener(mListener);
            String currCity = AppContext.getInstance().getCurrCity();
            // A stored city, whether picked or located earlier, is shown as is; only when none is
            // stored does the fragment start locating by itself, without the progress dialog.
            if (!StringUtils.isEmpty(currCity)) {
                tvCity.setText(currCity);
            } else {
                startLocationPerm();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both fine and coarse location must already be granted; the fragment does not request them,
     * it only toasts and returns false. On true the service has been started.
     */
    private boolean startLocationPerm() throws Exception {
        //定位权限
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showShort("定位没有权限，请进入系统设置中心设置");
            return false;
        }
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showShort("定位没有权限，请进入系统设置中心设置");
            return false;
        }
        locationService.start();
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Detaches mListener so results reach this fragment only while it is started, then
            // stops any request in flight.
            locationService.unregisterListener(mListener);
            locationService.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same update as a located city, but the fragment closes right after posting the name.
     */
    private void changeCurrCityTxt(String name) {
        tvCity.setText(name);
        AppContext.getInstance().setCurrCity(name);
        //通知首页选择的城市
        RxBus.getDefault().post(name, IndexFragment.TAG);
        onBackPreFragment();
    }

    public String getFragmentTag() {
        return TAG;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable, checked or not, leave the constructor unwrapped;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
