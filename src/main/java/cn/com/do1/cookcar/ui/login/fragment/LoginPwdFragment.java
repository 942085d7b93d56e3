/*
 * Runs the password login screen: the user enters an 11-digit phone number and a password, and the
 * phone plus an MD5Utils digest of the password are posted to the login endpoint. A successful
 * reply is parsed into a LoginToken held in a field, then a TUIKit IM login runs, then an
 * auto_login flag is saved and the IM nickname is set. Finally the token is stored in AppContext
 * and MainActivity replaces the host activity. The progress dialog shown before the request stays
 * up across these chained callbacks, and each branch that ends the flow hides it. Construction
 * passes through the FragmentInjection aspect, with the empty initBody as the real constructor
 * body.
 */
package cn.com.do1.cookcar.ui.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.tencent.qcloud.tim.uikit.utils.MD5Utils;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 * The fragment is also the TextWatcher for both input fields.
 */
public class LoginPwdFragment extends BaseFragment implements TextWatcher {

    //构造函数的切入点
    private static JoinPoint.StaticPart constructorPart;

    static {
        // Runs once at class load, so constructorPart exists before any constructor builds its
        // join point from it.
        initStaticParts();
    }

    private static void initStaticParts() {
        // Describes the constructor-execution join point of this class. The resulting static part
        // is shared by every instance.
        Factory factory = new Factory("LoginPwdFragment.java", LoginPwdFragment.class);
        constructorPart = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "cn.com.do1.cookcar.ui.login.fragment.LoginPwdFragment", "", "", ""),
                51);
    }

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.btn_login)
    TextView btnLogin;

    /**
     * Created in init, so the login flow depends on init having run before any click.
     */
    private KProgressUtil kProgressUtil;
    /**
     * Stays null until a successful password login fills it; doTimProfile and toMain read it
     * afterwards.
     */
    private LoginToken loginToken;

    public static final String TAG = LoginPwdFragment.class.getName();

    //构造过程交给FragmentInjection切面处理
    public LoginPwdFragment() {
        try {
            // Each construction gets its own join point, with this fragment as both this and
            // target, and the closure carries it alongside the fragment.
            JoinPoint joinPoint = Factory.makeJP(constructorPart, this, this);
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] args = {this, joinPoint};
            // constructProcess decides when the closure runs; running it only calls initBody,
            // which is empty.
            injection.constructProcess(new LoginPwdFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows any Throwable from the aspect unchanged, including checked
            // ones, without a throws clause on the constructor.
            throw sneakyThrow(throwable);
        }
    }

    //构造函数原本的内容(为空)
    static final void initBody(LoginPwdFragment fragment, JoinPoint joinPoint) {
    }

    public static LoginPwdFragment newInstance() {
        Bundle args = new Bundle();
        LoginPwdFragment fragment = new LoginPwdFragment();
        // Setting an empty Bundle means getArguments returns a non-null bundle for this fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_login_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        this.kProgressUtil = KProgressUtil.newInstance(getContext());
        // Both fields share this fragment as their watcher, so an edit in either field re-checks
        // the button against both texts.
        this.etPhone.addTextChangedListener(this);
        this.etPwd.addTextChangedListener(this);
        // The button starts enabled while both fields are still empty. onTextChanged only adjusts
        // it after the first edit, so the click handler still validates the input itself.
        ViewTools.enableTextView(this.btnLogin);
    }

    @OnClick({R.id.tv_login, R.id.tv_reg, R.id.tv_forget, R.id.btn_login})
    public void onViewClicked(View view) {
        // One handler serves all four bound ids, and the clicked view's id picks the action.
        switch (view.getId()) {
            case R.id.tv_login:
                this.toCodeLogin();
                break;
            case R.id.tv_reg:
                this.startActivity(new Intent(this.getActivity(), RegisterActivity.class));
                break;
            case R.id.tv_forget:
                WebUtil.skipForget(this.getContext());
                break;
            case R.id.btn_login:
                String phoneNumber = this.etPhone.getText().toString();
                String pwd = this.etPwd.getText().toString();
                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                } else {
                    //匹配11位数字
                    boolean isChina = phoneNumber.matches("\\d{11}");
                    if (!isChina) {
                        ToastUtils.showShort("手机号码格式不正确");
                        return;
                    }
                }

                // The password is checked only for emptiness, with no trim.
                if (StringUtils.isEmpty(pwd)) {
                    ToastUtils.showShort("请输入密码");
                    return;
                }

                //密码登录
                this.doLogin(phoneNumber, pwd);
                break;
        }
    }

    //跳转到验证码登录
    private void toCodeLogin() {
        try {
            // Switches the host activity to the fragment registered under LoginCodeFragment.TAG.
            // Any exception is only logged, and this screen stays.
            Rigger.getRigger(this.getActivity()).showFragment(LoginCodeFragment.TAG);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    //登录
    private void doLogin(final String phone, String pwd) {
        // The dialog stays visible through the HTTP call, the IM login and the profile update.
        this.kProgressUtil.show("正在登录中,请稍候...");
        PostRequest<String> request = OkGo.<String>post(ApiConst.LOGIN_PWD)
                .params("mobile", phone)
                .params("pwd", MD5Utils.getMD5String(pwd));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    Gson gson = new Gson();
                    // A malformed or empty body, or a reply with null data, throws here or at
                    // setMobile and ends in the catch below, which hides the dialog and shows the
                    // server-error toast.
                    HttpResult<LoginToken> httpResult = gson.fromJson(response.body(), new TypeToken<HttpResult<LoginToken>>() {
                    }.getType());
                    // The dialog is not hidden on this path, because doTimLogin continues the
                    // flow.
                    if (httpResult.isSuccess()) {
                        //登录成功,做即时通讯系统的登录:
                        loginToken = httpResult.getData();
                        // The typed phone is stored on the token before toMain hands the token to
                        // AppContext.
                        loginToken.setMobile(phone);
                        doTimLogin(phone);
                    } else {
                        kProgressUtil.hide();
                        // A business failure shows the message the server returned.
                        ToastUtils.showShort(httpResult.getMsg());
                    }
                } catch (Exception e) {
                    kProgressUtil.hide();
                    Timber.e(e);
                    ToastUtils.showShort("服务器异常，请稍候重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // onError covers transport and HTTP failures and always shows the same generic
                // toast.
                super.onError(response);
                //响应错误时:
                ToastUtils.showShort("服务器异常，请稍候重试");
                kProgressUtil.hide();
            }
        });
    }

    /**
     * 即时通讯产品的登录
     */
    private void doTimLogin(final String phone) {
        // The phone number serves as the IM user id, and the signature comes from
        // GenerateTestUserSig.genTestUserSig for that same id.
        TUIKit.login(phone, GenerateTestUserSig.genTestUserSig(phone), new IUIKitCallBack() {
            @Override
            public void onError(String module, final int code, final String desc) {
                // The dialog and toast are touched only after posting to the UI thread.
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
                    // commit writes synchronously, and auto_login is saved before the nickname
                    // update, so the flag stays set even if that update fails. A detached fragment
                    // gives a null context here, and the catch then hides the dialog and shows the
                    // failure toast.
                    SharedPreferences.Editor editor = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
                    //用于自动登录
                    editor.putBoolean("auto_login", true);
                    editor.commit();
                    doTimProfile(phone);
                } catch (Exception e) {
                    Timber.e(e);
                    kProgressUtil.hide();
                    ToastUtils.showShort("登录失败");
                }
            }
        });
    }

    /**
     * 更新用户资料
     */
    private void doTimProfile(String phone) throws Exception {
        HashMap<String, Object> profile = new HashMap<>();
        // Picks the nickname from the token: with both personal and enterprise info, imName A and
        // entName B give A(B). With only personal info it is imName, and otherwise the phone
        // number itself is used.
        if (loginToken.getInfoMyEntity() != null && loginToken.getInfoEnterpriseEntity() != null) {
            //同时存在个人信息和企业信息:
            phone = loginToken.getInfoMyEntity().getImName() + "(" + loginToken.getInfoEnterpriseEntity().getEntName() + ")";
        } else if (loginToken.getInfoMyEntity() != null) {
            //只存在个人信息:
            phone = loginToken.getInfoMyEntity().getImName();
        }
        //设置IM昵称
        profile.put("Tag_Profile_IM_Nick", phone);
        // Success and failure both hide the dialog and go to the main screen.
        TIMFriendshipManager.getInstance().modifySelfProfile(profile, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                kProgressUtil.hide();
                //虽然发生错误，但也去跳转主页面
                this.toMain();
            }

            @Override
            public void onSuccess() {
                kProgressUtil.hide();
                this.toMain();
            }

            // Stores the token in AppContext, starts MainActivity and finishes the host activity.
            // Exceptions, such as a null context or activity, are only logged.
            private void toMain() {
                try {
                    AppContext.getInstance().setLoginToken(loginToken);
                    ToastUtils.showShort("登录成功");
                    Intent intent = new Intent(getContext(), MainActivity.class);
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

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are read on every edit, whichever one changed, and text made only of spaces
        // counts as empty.
        String phone = this.etPhone.getText().toString();
        String pwd = this.etPwd.getText().toString();
        //判空
        if (phone.trim().length() == 0 || pwd.trim().length() == 0) {
            ViewTools.disableTextView(btnLogin);
        } else {
            ViewTools.enableTextView(btnLogin);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Returns TAG, the fully qualified class name.
     */
    public String getFragmentTag() {return TAG;}

    //把受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
