/*
 * Collects a display name and a password entered twice for a mobile number supplied by
 * newInstance, then registers the user and opens the main screen. A tap on the sure button
 * validates the fields and then chains three asynchronous steps: an IM login for the mobile
 * through TUIKit, a POST to the registration endpoint, and an update of the IM nickname from the
 * returned LoginToken. Each step starts the next one from its success callback, and mobile and
 * loginToken are shared through fields. One progress dialog is shown at the start and hidden on
 * each failure path and at the end. Text watchers on the three fields keep the sure button enabled
 * only while every field has non-blank text.
 */
package cn.com.do1.cookcar.ui.login.fragment;

import android.app.Activity;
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
import cn.com.do1.cookcar.common.AppManager;
import cn.com.do1.cookcar.tim.signature.GenerateTestUserSig;
import cn.com.do1.cookcar.ui.bean.HttpResult;
import cn.com.do1.cookcar.ui.bean.LoginToken;
import cn.com.do1.cookcar.ui.index.MainActivity;
import cn.com.do1.cookcar.ui.login.LoginActivity;
import cn.com.do1.cookcar.util.KProgressUtil;
import cn.com.do1.cookcar.util.ViewTools;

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
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.utils.MD5Utils;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

public class RegSureFragment extends BaseFragment implements TextWatcher {

    /**
     * Static descriptor of the constructor-execution join point; ajc$preClinit fills it in during
     * class loading, so it is set before any constructor builds its JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    public static final String TAG = RegSureFragment.class.getName();
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_pwd2)
    EditText etPwd2;
    @Bind(R.id.btn_sure)
    TextView btnSure;

    private String mobile;//手机号
    /**
     * Set from the registration response and read later by doTimProfile and toMain; null until
     * doReg succeeds.
     */
    private LoginToken loginToken;
    /**
     * Created in init and shared by all three steps, so any step that fails must hide it itself.
     */
    private KProgressUtil kProgressUtil;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("RegSureFragment.java", RegSureFragment.class);
        ajc$tjp_0 = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "cn.com.do1.cookcar.ui.login.fragment.RegSureFragment", "", "", ""), 69);
    }

    /**
     * Wraps this fragment and its join point in a RegSureFragment$AjcClosure1 and passes it to
     * FragmentInjection.constructProcess; the field setup in init$_aroundBody0 happens only when
     * that closure is run. Any Throwable, checked or not, is rethrown unwrapped through rethrow$.
     */
    public RegSureFragment() {
        //构造过程交由FragmentInjection切面处理
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            FragmentInjection injection = FragmentInjection.aspectOf();
            Object[] closureState = {this, joinPoint};
            injection.constructProcess(new RegSureFragment$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Runs through the closure and gives mobile a non-null starting value before init reads the
     * arguments.
     */
    static final void init$_aroundBody0(RegSureFragment fragment, JoinPoint joinPoint) {
        fragment.mobile = "";
    }

    /**
     * The mobile is stored in the arguments Bundle, which the platform keeps when the fragment is
     * recreated; init reads it back under the same "mobile" key.
     */
    public static RegSureFragment newInstance(String mobile) {
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        RegSureFragment fragment = new RegSureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_reg_sure;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        kProgressUtil = KProgressUtil.newInstance(getContext());
        if (getArguments() != null) {
            // getString with a default turns a missing or null argument into an empty string, so
            // mobile stays non-null.
            mobile = getArguments().getString("mobile", "");
        }
        etName.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
        etPwd2.addTextChangedListener(this);
        // The button starts disabled because all fields are empty; onTextChanged re-evaluates it
        // after each edit.
        ViewTools.disableTextView(btnSure);
    }


    @OnClick({R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                String name = etName.getText().toString();
                String pwd = etPwd.getText().toString();
                String pwd2 = etPwd2.getText().toString();
                // The checks run in order and stop at the first failure, showing one toast; the
                // chain starts with doTimLogin only when all of them pass. Example: a pwd of
                // "abc12" has 5 characters, so it fails the 6 to 20 length rule and pwd2 is never
                // examined.
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.showShort("请输入用户名称");
                } else if (StringUtils.isEmpty(pwd)) {
                    ToastUtils.showShort("请输入密码");
                } else if (!pwd.matches(".{6,20}")) {
                    ToastUtils.showShort("密码长度应为6~20个字符");
                } else if (StringUtils.isEmpty(pwd2)) {
                    ToastUtils.showShort("请再次输入密码");
                } else if (!pwd.equals(pwd2)) {
                    ToastUtils.showShort("两次填写的密码不一致");
                } else {
                    doTimLogin(mobile, name, pwd);
                }
                break;
        }
    }

    /**
     * 进行注册
     *
     * @param mobile
     * @param name
     * @param pwd
     */
    private void doReg(final String mobile, final String name, final String pwd) {
        // This runs while the dialog from doTimLogin is still up; only the failure branches below
        // hide it, and the success branch leaves it for doTimProfile to hide.
        kProgressUtil.show("正在注册中,请稍候...");
        OkGo.<String>post(ApiConst.REG)
                .params("mobile", mobile)
                .params("name", name)
                .params("pwd", MD5Utils.getMD5String(pwd))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            Gson gson = new Gson();
                            // A malformed or empty body, or null data in a successful result,
                            // throws here or at setMobile and goes to the catch, which hides the
                            // dialog.
                            HttpResult<LoginToken> result = gson.fromJson(response.body(), new TypeToken<HttpResult<LoginToken>>() {
                            }.getType());
                            if (result.isSuccess()) {
                                loginToken = result.getData();
                                loginToken.setMobile(mobile);
                                // doTimProfile declares Exception, so anything it throws before
                                // registering its callback is handled by the catch below.
                                doTimProfile(mobile);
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
                        ToastUtils.showShort("服务器异常，请稍候重试");
                        kProgressUtil.hide();
                    }
                });
    }

    /**
     * 使用腾讯IM进行验证
     *
     * @param mobile
     * @param name
     * @param pwd
     */
    private void doTimLogin(final String mobile, final String name, final String pwd) {
        kProgressUtil.show("正在验证中,请稍候...");
        // The mobile serves as the IM identifier, and its user signature is generated locally from
        // that same mobile.
        TUIKit.login(mobile, GenerateTestUserSig.genTestUserSig(mobile), new IUIKitCallBack() {
            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                // Posts to the UI thread before hiding the dialog and showing the toast.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        kProgressUtil.hide();
                        ToastUtils.showShort("登录失败, errCode = " + errCode + ", errInfo = " + errMsg);
                    }
                });
            }

            @Override
            public void onSuccess(Object data) {
                try {
                    // The auto-login flag is saved as soon as the IM login succeeds, before
                    // registration runs, and commit writes it synchronously. If anything here
                    // throws, the dialog is hidden and doReg is not called.
                    SharedPreferences preferences = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("auto_login", true);// 保存自动登录标志
                    editor.commit();
                    doReg(mobile, name, pwd);
                } catch (Exception e) {
                    Timber.e(e);
                    kProgressUtil.hide();
                }
            }
        });
    }

    /**
     * 注册成功后
     * 利用网络获取的个人信息及企业信息
     * 更新腾讯IM中的信息
     *
     * @param mobile
     */
    private void doTimProfile(String mobile) throws Exception {
        // Nickname rule: with both entities it is imName(entName), so imName "Wang" and entName
        // "Shop" give "Wang(Shop)". With only the personal entity it is imName. Otherwise,
        // including when only the enterprise entity exists, it stays the mobile.
        String nickName = mobile;
        if (loginToken.getInfoMyEntity() != null && loginToken.getInfoEnterpriseEntity() != null) {
            nickName = loginToken.getInfoMyEntity().getImName() + "(" + loginToken.getInfoEnterpriseEntity().getEntName() + ")";
        } else if (loginToken.getInfoMyEntity() != null) {
            nickName = loginToken.getInfoMyEntity().getImName();
        }
        HashMap<String, Object> profileFields = new HashMap<>();
        profileFields.put("Tag_Profile_IM_Nick", nickName);
        // Both outcomes hide the dialog and call toMain, so a failed profile update does not block
        // entry to the main screen.
        TIMFriendshipManager.getInstance().modifySelfProfile(profileFields, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                kProgressUtil.hide();
                toMain();//腾讯IM失败
            }

            @Override
            public void onSuccess() {
                kProgressUtil.hide();
                toMain();//腾讯IM成功
            }

            // Stores the token app-wide before launching MainActivity, then removes LoginActivity
            // from AppManager's list if it is present and finishes the hosting activity. Any
            // exception is only logged.
            private void toMain() {
                try {
                    //跳入主界面
                    AppContext.getInstance().setLoginToken(loginToken);
                    ToastUtils.showShort("注册成功");
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                    Activity loginActivity = AppManager.getAppManager().findActivity(LoginActivity.class);
                    if (loginActivity != null) {
                        AppManager.getAppManager().removeActivity(loginActivity);
                    }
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
        // Runs on every edit in any of the three fields, because this fragment is the watcher for
        // all of them.
        notifyBtnSureStatus();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public String getFragmentTag() {
        return TAG;
    }

    public boolean onInterruptBackPressed() {
        Rigger.getRigger(this).close();//点击返回关闭当前页面
        return true;
    }

    public boolean onRiggerBackPressed() {
        return true;
    }

    private void notifyBtnSureStatus() {
        String name = etName.getText().toString();
        String pwd = etPwd.getText().toString();
        String pwd2 = etPwd2.getText().toString();
        // Uses trim, so whitespace-only input keeps the button disabled, while onViewClicked tests
        // the untrimmed text with isEmpty.
        if (name.trim().length() == 0 || pwd.trim().length() == 0 || pwd2.trim().length() == 0) {
            ViewTools.disableTextView(btnSure);
        } else {
            ViewTools.enableTextView(btnSure);
        }
    }

    //不经包装直接重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
