/*
 * Runs the first step of phone-number registration. The user enters an 11-digit mobile number,
 * requests an SMS code, types the code, ticks the agreement box and submits. Every text change in
 * either field and every checkbox toggle goes through notifyBtnSureStatus, which enables the
 * submit button only when both fields hold non-blank text and the box is ticked. Requesting a code
 * posts to ACQUIRE and on success starts a 60-second countdown on the get-code button. Submitting
 * posts the number and code to CHECK_CODE and on success opens RegSureFragment with the number.
 * Both requests send type "2".
 */
package cn.com.do1.cookcar.ui.login.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.common.ApiConst;
import cn.com.do1.cookcar.base.BaseFragment;
import cn.com.do1.cookcar.ui.bean.HttpResult;
import cn.com.do1.cookcar.util.KProgressUtil;
import cn.com.do1.cookcar.util.ViewTools;
import cn.com.do1.cookcar.util.WebUtil;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.jkb.fragment.rigger.rigger.Rigger;

public class RegStep1Fragment extends BaseFragment implements TextWatcher {
    public static final String TAG = RegStep1Fragment.class.getName();
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.btn_step)
    TextView btnStep;
    @Bind(R.id.btn_getcode)
    TextView btnGetCode;
    @Bind(R.id.cb_agree)
    CheckBox cbAgree;
    /**
     * Created in init and shared by both requests. Each request shows it before posting and hides
     * it in both the success and error callbacks.
     */
    private KProgressUtil kProgressUtil;

    /**
     * Returning false from both back-press hooks leaves back handling to the default behaviour.
     */
    public boolean onInterruptBackPressed() {
        return false;
    }

    public boolean onRiggerBackPressed() {
        return false;
    }

    /**
     * The arguments bundle is empty; the fragment needs no input to start.
     */
    public static RegStep1Fragment newInstance() {

        Bundle args = new Bundle();

        RegStep1Fragment fragment = new RegStep1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        kProgressUtil = KProgressUtil.newInstance(getContext());
        // The fragment itself is the text watcher for both fields, so typing in either one
        // re-evaluates the submit button.
        etPhone.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                notifyBtnSureStatus();
            }
        });
        // Starts disabled because both fields begin empty. It stays disabled until
        // notifyBtnSureStatus sees all three conditions met.
        ViewTools.disableTextView(btnStep);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_reg_step1;
    }


    @OnClick({R.id.btn_step, R.id.btn_getcode, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_step: {
                String mobile = etPhone.getText().toString();
                String code = etCode.getText().toString();
                if (StringUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }
                if (!mobile.matches("\\d{11}")) {
                    ToastUtils.showShort("手机号码格式不正确");
                    return;
                }
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入短信验证码");
                    return;
                }
                doValidCode(mobile, code);
                break;
            }
            case R.id.btn_getcode: {
                String mobile = etPhone.getText().toString();
                if (StringUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }
                if (!mobile.matches("\\d{11}")) {
                    ToastUtils.showShort("手机号码格式不正确");
                    return;
                }
                doSmsCode(mobile);
                break;
            }
            case R.id.tv_protocol:
                WebUtil.skipUserProtocol(getContext());
                break;
        }
    }

    /**
     * Moves to the next registration step, passing the verified number on.
     */
    private void toRegSure(String mobile) {
        try {
            Rigger.getRigger(this).startFragment(RegSureFragment.newInstance(mobile));
        } catch (Exception e) {

        }
    }

    /**
     * Shows the progress dialog before posting so the user sees the wait. On a success result it
     * shows a toast, switches the button to its disabled SMS style and starts the 60-second timer.
     * On a failure result it shows the server's message.
     */
    private void doSmsCode(String mobile) {
        kProgressUtil.show("正在获取验证码,请稍候...");
        OkGo.<String>post(ApiConst.ACQUIRE)
                .params("mobile", mobile)
                .params("type", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        kProgressUtil.hide();
                        try {
                            Gson gson = new Gson();
                            HttpResult result = gson.fromJson(response.body(), HttpResult.class);
                            if (result.isSuccess()) {
                                ToastUtils.showShort("获取验证码成功," + (String) result.getData());
                                ViewTools.setSmsCodeStyle2(btnGetCode, false);
                                timer.start();
                                etCode.setText((CharSequence) result.getData());
                            } else {
                                ToastUtils.showShort(result.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Sends the typed code with the same number to the server for checking. Only a success result
     * moves the user on to the confirmation step.
     */
    private void doValidCode(String mobile, String code) {
        kProgressUtil.show("正在登录中,请稍候...");
        OkGo.<String>post(ApiConst.CHECK_CODE)
                .params("mobile", mobile)
                .params("code", code)
                .params("type", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        kProgressUtil.hide();
                        try {
                            Gson gson = new Gson();
                            HttpResult<String> result = gson.fromJson(response.body(), HttpResult.class);
                            if (result.isSuccess()) {
                                ToastUtils.showShort("检验成功");
                                toRegSure(mobile);
                            } else {
                                ToastUtils.showShort(result.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        notifyBtnSureStatus();
    }

    /**
     * Uses trim, so whitespace-only input counts as empty. With phone "   ", any code and the box
     * ticked, the button stays disabled.
     */
    private void notifyBtnSureStatus() {
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        boolean isCheck = cbAgree.isChecked();
        if (phone.trim().length() != 0 && code.trim().length() != 0 && isCheck) {
            ViewTools.enableTextView(btnStep);
        } else {
            ViewTools.disableTextView(btnStep);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    // 60 second countdown before the SMS code can be requested again
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        // millisUntilFinished is divided by 1000 with integer division, so 59500 ms left shows as
        // "59s" followed by the suffix text.
        @Override
        public void onTick(long millisUntilFinished) {
            btnGetCode.setText(millisUntilFinished / 1000 + "s后获取");
        }

        @Override
        public void onFinish() {
            btnGetCode.setText("重新获取");
            ViewTools.setSmsCodeStyle2(btnGetCode, true);
        }
    };

    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to btnGetCode after the fragment is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
