/*
 * Application subclass that starts the process-wide libraries (JPush, Timber, X5 web core, Baidu
 * location and map, OkGo over OkHttp, Tencent IM, Bugly) in onCreate and keeps a static handle to
 * itself. Through that handle other code reaches the login token, current city and located
 * position. Each of these is cached in a field and mirrored to the default SPUtils store under the
 * key constants below. setLoginToken, isLogin and logout keep the cache and the store in step and
 * turn JPush alias registration on or off. A nested lifecycle callback counts started activities
 * to tell the IM SDK when the app moves between foreground and background.
 */
package cn.com.do1.cookcar.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.webkit.WebView;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.service.LocationService;
import cn.com.do1.cookcar.tim.helper.ConfigHelper;
import cn.com.do1.cookcar.ui.bean.LoginToken;
import cn.com.do1.cookcar.ui.index.MainActivity;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.tencent.bugly.Bugly;
import com.tencent.imsdk.TIMBackgroundParam;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.smtt.sdk.QbSdk;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import timber.log.Timber;

public class AppContext extends MultiDexApplication {
    /**
     * Created in initBaidu, so it is null until onCreate has run.
     */
    public LocationService locationService;
    public Vibrator mVibrator;
    /**
     * Keys in the default SPUtils store; logout clears the whole store, so every entry stored
     * under these keys is removed together.
     */
    public static final String CURR_CITY = "curr_city";
    public static final String LOGIN_TOKEN = "login_token";
    public static final String CURR_ADDRESS = "curr_address";
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    private static final String TAG = AppContext.class.getSimpleName();
    /**
     * Assigned at the start of onCreate; both static accessors below return it, so they give null
     * before the Application exists.
     */
    private static AppContext instance;
    private String currCity;
    private String currAddress;
    private double longitude;
    private double latitude;
    /**
     * In-memory copy of the login; null means either not yet restored or logged out, and isLogin
     * then falls back to the stored JSON.
     */
    private LoginToken loginToken;
    /**
     * Compared with the current process name in initPieWebView; any other process gets its own
     * WebView data directory.
     */
    private static final String PROCESS = "cn.com.do1.cookcar";
    /**
     * Written by initX5 from the device brand and read elsewhere through this public static field.
     */
    public static boolean loadX5 = true;

    public static AppContext getInstance() {
        return instance;
    }

    public static AppContext instance(){
        return instance;
    }


    /**
     * instance is assigned before the init calls, so any code they trigger that calls getInstance
     * receives this object rather than null.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);            // 初始化 JPush
        initTimber();
        initX5();
        initBaidu();
        initOkHttp();
        initTim();
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
        initPieWebView();
    }


    private void initTimber() {
        Timber.plant(new Timber.DebugTree());
    }

    private void initOkHttp() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        //log打印级别，决定了log显示的详细程度；请求和应答带着登录凭证，只有可调试的构建才记下
        loggingInterceptor.setPrintLevel((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(java.util.logging.Level.INFO);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // All three timeouts are 30000 ms, that is 30 seconds each.
        builder.readTimeout(30000L, TimeUnit.MILLISECONDS);  //全局的读取超时时
        builder.writeTimeout(30000L, TimeUnit.MILLISECONDS);   //全局的写入超时时
        builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);  //全局的连接超时时
        builder.addInterceptor(loggingInterceptor);
        // OkGo is given this client, so every OkGo request shares the 30-second timeouts and the
        // logging interceptor.
        OkGo.getInstance()
                .init(this)
                .setOkHttpClient(builder.build());

    }

    /**
     * 初始化 X5
     */
    private void initX5() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.d("app", " onViewInitFinished is " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {
            }

        };
        // The brand match ignores case, so "huawei" also sets loadX5 to false; only the flag
        // changes, and the X5 environment below is initialized for every brand.
        String brand = Build.BRAND;
        if (brand.equalsIgnoreCase("HUAWEI")) {
            loadX5 = false;
        } else {
            loadX5 = true;
        }
        //x5內核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }


    private void initBaidu() {
        /***
         * 初始化定位sdk
         */
        locationService = new LocationService(getApplicationContext());
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        SDKInitializer.initialize(getApplicationContext());
        // Set after initialize, so the map and location SDKs work in BD09LL coordinates.
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }


    /**
     * The main-process check keeps secondary processes from starting the IM SDK, vendor push and
     * the lifecycle callback.
     */
    private void initTim() {
        //仅在主进程初始化 TIM
        if (SessionWrapper.isMainProcess(getApplicationContext())) {
            TUIKit.init(this, 1400451577, new ConfigHelper().getConfigs());

            //小米离线推送
            if (IMFunc.isBrandXiaoMi()) {
                MiPushClient.registerPush(this, "", "");
            }

            //华为不做处理
            else if (IMFunc.isBrandHuawei()) {


            }
            //魅族离线推送
            else if (MzSystemUtils.isBrandMeizu(this)) {
                PushManager.register(this, "", "");
            }
            //VIVO 离线推送
            else if (IMFunc.isBrandVivo()) {
                PushClient.getInstance(getApplicationContext()).initialize();
            }


            registerActivityLifecycleCallbacks(new StatisticActivityLifecycleCallback());

        }
    }

    public void logout() {
        loginToken = null;
        SPUtils.getInstance().clear();
        if (!JPushInterface.isPushStopped(this)) {
            JPushInterface.stopPush(this);
        }


    }

    public LoginToken getLoginToken() {
        return loginToken;
    }

    /**
     * A non-null token is saved as JSON and registers the push alias; passing null clears only
     * memory, so the stored JSON stays and isLogin can restore it.
     */
    public void setLoginToken(LoginToken loginToken) {
        this.loginToken = loginToken;
        if (loginToken != null) {
            SPUtils.getInstance().put(LOGIN_TOKEN, GsonUtils.toJson(loginToken));
            jpushLogin();
        }

    }


    /**
     * The stored token is parsed and checked for expiry only while the in-memory copy is null.
     * Once it is cached, this returns true without checking expiry again. An expired stored token
     * is deleted and not kept in memory, and every successful restore re-registers the push alias.
     */
    public boolean isLogin() {
        if (loginToken == null) {
            String loginTokenStr = SPUtils.getInstance().getString(LOGIN_TOKEN);
            if (StringUtils.isEmpty(loginTokenStr)) {
                return false;
            } else {
                loginToken = GsonUtils.fromJson(loginTokenStr, LoginToken.class);
                // The parsed expiry is compared with the device clock; a time already passed
                // removes the stored token.
                if (TimeUtils.string2Date(loginToken.getExpireTime()).before(new Date())) {
                    SPUtils.getInstance().remove(LOGIN_TOKEN);
                    loginToken = null;
                    return false;
                } else {
                    jpushLogin();
                    return true;
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Precondition: loginToken is non-null, which both callers ensure, since its mobile number
     * becomes the alias; a stopped JPush service is resumed first.
     */
    private void jpushLogin(){

        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);   // 恢复 JPush 服务
        }
        JPushInterface.setAlias(this, 0, loginToken.getMobile());   // 设置手机号为别名
    }

    /**
     * Returns "" rather than null when not logged in; calling it may restore the token from the
     * store through isLogin.
     */
    public String getToken() {
        if (isLogin()) {
            return loginToken.getToken();
        } else {
            return "";
        }

    }


    /**
     * An empty cached city re-reads the store on every call; with nothing stored the result is "".
     */
    public String getCurrCity() {
        if (!StringUtils.isEmpty(currCity)) {
            return currCity;
        } else {
            String cityName = SPUtils.getInstance().getString(CURR_CITY, "");
            currCity = cityName;
            return cityName;
        }
    }

    /**
     * The city is written to the store at once, unlike address and coordinates, which wait for
     * save.
     */
    public void setCurrCity(String currCity) {
        this.currCity = currCity;
        SPUtils.getInstance().put(CURR_CITY, currCity);
    }

    public void setCurrAddress(String currAddress) {
        this.currAddress = currAddress;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Stores the located address and coordinates, as setCurrCity stores the city.
     */
    public void save() {
        // A null address is stored as "", and doubles are stored as text, e.g. 113.25 becomes
        // "113.25" and an unset coordinate becomes "0.0".
        SPUtils.getInstance().put(CURR_ADDRESS, currAddress == null ? "" : currAddress);
        SPUtils.getInstance().put(LONGITUDE, String.valueOf(longitude));
        SPUtils.getInstance().put(LATITUDE, String.valueOf(latitude));
    }

    /**
     * Registered only in the main process; its counters describe activities of that process alone.
     */
    class StatisticActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
        /**
         * Started minus stopped activities; 0 means none visible, and a change to 1 marks a return
         * to the foreground.
         */
        private int foregroundActivities = 0;
        /**
         * Whether the last stopped activity stopped for a configuration change, so the start that
         * follows it is not treated as a return to the foreground.
         */
        private boolean isChangingConfiguration;
        /**
         * False until the first activity of this process is created, which lets onActivityCreated
         * tell a restored process from a rotation.
         */
        private boolean activityCreated;

        /**
         * 应用在后台时收到新消息，弹出通知
         */
        private IMEventListener mIMEventListener = new IMEventListener() {
            // Attached only while the app is in the background; each incoming message becomes its
            // own notification with the default user icon.
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                for (TIMMessage message : msgs) {
                    TIMOfflinePushNotification notification = new TIMOfflinePushNotification(AppContext.this, message);
                    notification.doNotify(AppContext.this, R.drawable.default_user_icon);
                }
            }
        };

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            Timber.tag(TAG).i("onActivityCreated bundle: " + bundle);
            // Saved state in the first activity of this process means the system restored the app
            // after its process was gone. MainActivity is then launched in a new task, and the
            // restored activity still proceeds. One recreated in a living process, as on
            // rotation, opens nothing.
            if (null != bundle && !activityCreated) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            activityCreated = true;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            foregroundActivities++;
            // Counting started minus stopped activities, 0 to 1 means the app came to the
            // foreground. A restart caused by a configuration change skips the foreground call and
            // the listener removal, as the stop before it skipped the background work.
            if (foregroundActivities == 1 && !isChangingConfiguration) {
                Timber.tag(TAG).i("application enter foreground");

                TIMManager.getInstance().doForeground(new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Timber.tag(TAG).e("doForeground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        Timber.tag(TAG).i("doForeground success");
                    }
                });

                // Leaving the background, notifications for new messages stop because the listener
                // is detached here.
                TUIKit.removeIMEventListener(mIMEventListener);
            }
            isChangingConfiguration = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            foregroundActivities--;
            // activity.isChangingConfigurations keeps a rotating last activity from counting as
            // the app leaving the foreground.
            if (foregroundActivities == 0 && !activity.isChangingConfigurations()) {
                Timber.tag(TAG).i("application enter background");

                //获取未读消息数
                List<TIMConversation> conversationList = TIMManager.getInstance().getConversationList();
                // Unread counts of all conversations are summed, e.g. 2 and 3 give 5, and passed
                // to doBackground as the C2C unread count.
                int unReadC2c = 0;
                for (TIMConversation conversation : conversationList) {
                    unReadC2c += conversation.getUnreadMessageNum();
                }
                TIMBackgroundParam param = new TIMBackgroundParam();
                param.setC2cUnread(unReadC2c);
                TIMManager.getInstance().doBackground(param, new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        Timber.tag(TAG).e("doBackground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        Timber.tag(TAG).i("doBackground success");
                    }
                });
                // Attached while in the background and removed again in onActivityStarted on the
                // return to the foreground.
                TUIKit.addIMEventListener(mIMEventListener);
            }
            // Read by the next onActivityStarted to skip the foreground work after a configuration
            // change.
            isChangingConfiguration = activity.isChangingConfigurations();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

    }

    private void initPieWebView() {
        // From Android P, processes sharing one WebView data directory conflict, so each non-main
        // process gets a suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (!PROCESS.equals(processName)) {//判断不等于默认进程名称
                // When the process name cannot be found it is null, and the suffix falls back to
                // "appweb".
                String suffix = getString(processName, "appweb");
                WebView.setDataDirectorySuffix(suffix);
            }
        }
    }

    /**
     * Finds this process by matching its pid among running app processes; a null context or no
     * match returns null.
     */
    public String getProcessName(Context context) {
        if (context == null)
            return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Returns dest when src is null or only whitespace, otherwise src unchanged.
     */
    public String getString(String src, String dest) {
        if (isEmpty(src)) {
            return dest;
        } else {
            return src;
        }
    }

    public boolean isEmpty(String src) {
        // Because of trim, "  " counts as empty as well as null and "".
        if (src == null || src.trim().length() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
