/*
 * Drives login by phone number and SMS code. The user requests a code and then submits phone and
 * code; on success the fragment logs into the Tencent IM UIKit, saves an auto-login flag, sets the
 * IM nickname and opens MainActivity. Each step starts the next from inside the previous step's
 * success callback, and the shared loginToken field is written in doLogin before doTimProfile and
 * toMain read it. Construction and onDestroy are routed through the FragmentInjection aspect,
 * whose closures run initBody to build the 60-second resend timer and onDestroyBody to cancel it.
 */
package cn.com.do1.cookcar.ui.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.common.ApiConst;
import cn.com.do1.cookcar.base.BaseFragment;
import cn.com.do1.cookcar.common.AppContext;
import cn.com.do1.cookcar.tim.signature.GenerateTestUserSig;
import cn.com.do1.cookcar.ui.bean.HttpResult;
import cn.com.do1.cookcar.ui.bean.LoginToken;
import cn.com.do1.cookcar.ui.index.MainActivity;
import cn.com.do1.cookcar.ui.login.RegisterActivity;
import cn.com.do1.cookcar.util.KProgressUtil;
import cn.com.do1.cookcar.util.ViewTools;
import cn.com.do1.cookcar.util.WebUtil;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jkb.fragment.rigger.aop.FragmentInjection;
import com.jkb.fragment.rigger.rigger.Rigger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * <b>验证码登录fragment</b>
 */
public class LoginCodeFragment extends BaseFragment implements TextWatcher {

    /**
     * Join-point descriptors built once by the static initializer. The constructor and onDestroy
     * pass them to Factory.makeJP, and class initialization makes sure they exist before any
     * instance is created.
     */
    private static JoinPoint.StaticPart constructorStaticPart;
    private static JoinPoint.StaticPart onDestroyStaticPart;

    static {
        initStaticParts();
    }

    public static final String TAG = LoginCodeFragment.class.getName();
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.btn_login)
    TextView btnLogin;
    @Bind(R.id.btn_getcode)
    TextView btnGetCode;

    private LoginToken loginToken;
    private KProgressUtil kProgressUtil;
    /**
     * Resend countdown that initBody creates through the constructor's closure, so it already
     * exists when doSmsCode starts it. onDestroyBody cancels it.
     */
    CountDownTimer timer;

    //切面连接点：构造方法与onDestroy
    private static void initStaticParts() {
        Factory factory = new Factory("LoginCodeFragment.java", LoginCodeFragment.class);
        constructorStaticPart = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "cn.com.do1.cookcar.ui.login.fragment.LoginCodeFragment", "", "", ""),
                334);
        onDestroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "cn.com.do1.cookcar.ui.login.fragment.LoginCodeFragment", "",
                        "", "", "void"), 349);
    }

    /**
     * Sets up nothing directly. It packs this instance and a fresh join point into the closure and
     * hands it to constructProcess, so initBody, and with it the timer, runs only when the aspect
     * proceeds. Any throwable from the aspect is rethrown unchanged.
     */
    public LoginCodeFragment() {
        //构造过程交给FragmentInjection切面处理
        try {
            JoinPoint point = Factory.makeJP(constructorStaticPart, this, this);
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] state = {this, point};
            injection.constructProcess(new LoginCodeFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static LoginCodeFragment newInstance() {
        Bundle args = new Bundle();
        LoginCodeFragment fragment = new LoginCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both text fields report to this fragment's onTextChanged, which re-evaluates the login
     * button on every edit in either field. The button starts disabled until that check sees text
     * in both fields.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        kProgressUtil = KProgressUtil.newInstance(getContext());

        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        //默认让登录按钮无法点击
        ViewTools.disableTextView(btnLogin);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_login_code;
    }

    /**
     * One handler serves all seven ids bound in the view binder and branches on the clicked view's
     * id. The two EditText ids have no case, so tapping a field does nothing here.
     */
    @OnClick({R.id.btn_getcode, R.id.btn_login, R.id.tv_forget, R.id.tv_reg, R.id.tv_login, R.id.et_phone, R.id.et_code})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_getcode:
                // Validation stops at the first problem and shows a toast: first the empty check,
                // then the pattern, which must match the whole string as exactly eleven digits.
                // For example, 1380013800 (ten digits) fails the second check, while 13800138000
                // passes.
                String phoneCode = etPhone.getText().toString();
                if (StringUtils.isEmpty(phoneCode)) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                } else if (!phoneCode.matches("\\d{11}")) {
                    ToastUtils.showShort("手机号码格式不正确");
                    return;
                }
                doSmsCode(phoneCode);
                break;
            case R.id.btn_login:
                // Login applies the same two phone checks and then only requires the code to be
                // non-empty; the code's content is not checked here.
                String phone = etPhone.getText().toString();
                String code = etCode.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                } else if (!phone.matches("\\d{11}")) {
                    ToastUtils.showShort("手机号码格式不正确");
                    return;
                } else if (StringUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入短信验证码");
                    return;
                }
                doLogin(phone, code);
                break;
            case R.id.tv_forget:
                //跳转到忘记密码H5页面
                WebUtil.skipForget(getContext());
                break;
            case R.id.tv_login:
                toPwdLogin();
                break;
            case R.id.tv_reg:
                //跳转到注册页面
                intent = new Intent(getContext(), RegisterActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks Rigger for the host activity to show the fragment tagged LoginPwdFragment.TAG. Any
     * exception is only logged, so on failure the screen stays as it is.
     */
    private void toPwdLogin() {
        try {
            Rigger.getRigger(getActivity()).showFragment(LoginPwdFragment.TAG);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    //获取短信验证码
    private void doSmsCode(String phone) {
        // Posts mobile plus type 1 to the ACQUIRE endpoint. Both callbacks hide the progress
        // dialog shown here.
        kProgressUtil.show("正在获取验证码,请稍候...");
        PostRequest<String> request = OkGo.<String>post(ApiConst.ACQUIRE)
                .params("mobile", phone)
                .params("type", "1");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                kProgressUtil.hide();
                try {
                    // On success the returned data appears in the toast and is also written into
                    // the code field. The button is restyled with setSmsCodeStyle(false), which
                    // the timer's onFinish reverses with true, and the 60-second count starts. A
                    // parse failure is only logged, and the dialog is already hidden by then.
                    HttpResult result = new Gson().fromJson(response.body(), HttpResult.class);
                    if (result.isSuccess()) {
                        ToastUtils.showShort("获取验证码成功," + (String) result.getData());
                        ViewTools.setSmsCodeStyle(btnGetCode, false);
                        timer.start();
                        etCode.setText((CharSequence) result.getData());
                    } else {
                        ToastUtils.showShort(result.getMsg());
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort("服务器异常，请稍候重试");
                kProgressUtil.hide();
            }
        });
    }

    //执行登录
    private void doLogin(final String mobile, String code) {
        // Starts the login chain. A successful response stores the token with the mobile attached
        // and moves on to doTimLogin, with the dialog still showing. A failure message, a parse
        // error or a network error each hide the dialog and show a toast.
        kProgressUtil.show("正在登录中,请稍候...");
        PostRequest<String> request = OkGo.<String>post(ApiConst.LOGIN_CODE)
                .params("mobile", mobile)
                .params("code", code);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The TypeToken keeps the generic LoginToken type, so Gson fills getData()
                    // with a LoginToken instead of a generic map.
                    HttpResult<LoginToken> result = new Gson().fromJson(response.body(), new TypeToken<HttpResult<LoginToken>>() {
                    }.getType());
                    if (result.isSuccess()) {
                        loginToken = result.getData();
                        loginToken.setMobile(mobile);
                        doTimLogin(mobile);
                    } else {
                        kProgressUtil.hide();
                        ToastUtils.showShort(result.getMsg());
                    }
                } catch (Exception e) {
                    Timber.e(e);
                    kProgressUtil.hide();
                    ToastUtils.showShort("服务器异常，请稍候重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Timber.e("=======" + response.code() + " " + response.body() + " " + response.message());
                ToastUtils.showShort("服务器异常，请稍候重试");
                kProgressUtil.hide();
            }
        });
    }

    //IM登录
    private void doTimLogin(final String mobile) {
        // The IM user id is the mobile number, and its signature comes from GenerateTestUserSig
        // for that same id. Errors are switched to the UI thread before the dialog and toast are
        // touched. The success path writes auto_login=true to the userInfo preferences with
        // commit, which writes synchronously, and then updates the profile.
        TUIKit.login(mobile, GenerateTestUserSig.genTestUserSig(mobile), new IUIKitCallBack() {
            @Override
            public void onError(final String module, final int code, final String desc) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressUtil.hide();
                        ToastUtils.showShort("登录失败, errCode = " + code + ", errInfo = " + desc);
                    }
                });
            }

            @Override
            public void onSuccess(Object data) {
                try {
                    SharedPreferences.Editor editor = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("auto_login", true);
                    editor.commit();

                    doTimProfile(mobile);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        });
    }

    //修改昵称
    private void doTimProfile(String mobile) throws Exception {
        // Chooses the IM nickname. With both entities present it is imName followed by the
        // enterprise name in parentheses, so imName A and entName B give A(B). With only the
        // personal entity it is imName alone. Otherwise the mobile number is kept.
        HashMap<String, Object> map = new HashMap<>();
        if (loginToken.getInfoMyEntity() != null && loginToken.getInfoEnterpriseEntity() != null) {
            mobile = loginToken.getInfoMyEntity().getImName() + "(" + loginToken.getInfoEnterpriseEntity().getEntName() + ")";
        } else {
            if (loginToken.getInfoMyEntity() != null) {
                mobile = loginToken.getInfoMyEntity().getImName();
            }
        }
        map.put("Tag_Profile_IM_Nick", mobile);
        // Both outcomes hide the dialog and call toMain, so a failed nickname update does not stop
        // the login.
        TIMFriendshipManager.getInstance().modifySelfProfile(map, new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                kProgressUtil.hide();
                toMain();
            }

            @Override
            public void onSuccess() {
                kProgressUtil.hide();
                toMain();
            }

            // Publishes the token through AppContext before MainActivity starts, then finishes the
            // host activity so it is removed from the back stack. An exception here is only
            // logged.
            private void toMain() {
                try {
                    AppContext.getInstance().setLoginToken(loginToken);
                    ToastUtils.showShort("登录成功");

                    final Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Enables the login button only when both fields hold non-blank text after trimming; a phone
     * field of three spaces, for example, keeps it disabled. It reads both fields rather than s
     * because this one watcher is attached to each field.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String userName = etPhone.getText().toString();
        String password = etCode.getText().toString();
        if (userName.trim().length() != 0 && password.trim().length() != 0) {
            ViewTools.enableTextView(btnLogin);
        } else {
            ViewTools.disableTextView(btnLogin);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public String getFragmentTag() {
        return TAG;
    }

    //构造方法主体：验证码倒计时
    static final void initBody(final LoginCodeFragment fragment, JoinPoint point) {
        // Runs as the constructor body through the aspect closure. The timer counts 60000 ms in
        // 1000 ms ticks, and each tick shows the whole seconds left, so 59400 ms shows 59.
        // onFinish restores the resend text and style.
        fragment.timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                fragment.btnGetCode.setText(millisUntilFinished / 1000 + "s后获取");
            }

            @Override
            public void onFinish() {
                fragment.btnGetCode.setText("重新获取");
                ViewTools.setSmsCodeStyle(fragment.btnGetCode, true);
            }
        };
    }

    //onDestroy主体
    static final void onDestroyBody(LoginCodeFragment fragment, JoinPoint point) {
        // Calls the base onDestroy first, then cancels the timer so no later tick writes to
        // btnGetCode. The null check covers a timer that was never created.
        fragment.superOnDestroy();

        //释放
        if (fragment.timer != null) {
            fragment.timer.cancel();
        }
    }

    /**
     * Like the constructor, defers to the aspect: onDestroyBody runs only when onDestroyProcess
     * proceeds through the closure, and throwables pass through unchanged.
     */
    @Override
    public void onDestroy() {
        //销毁过程交给FragmentInjection切面处理
        try {
            JoinPoint point = Factory.makeJP(onDestroyStaticPart, this, this);
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] state = {this, point};
            injection.onDestroyProcess(new LoginCodeFragment$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    //不经包装地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, and callers infer T as RuntimeException. A checked
        // throwable therefore leaves the constructor or onDestroy unwrapped, and the return type
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Lets the static onDestroyBody reach the base onDestroy, which a static method cannot call
     * through super.
     */
    private void superOnDestroy() {
        super.onDestroy();
    }
}
