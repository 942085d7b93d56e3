/*
 * Drives the login and registration screens end to end under Robolectric, against the server that
 * AppTest starts. It covers login by code and by password, registration, the web pages behind
 * links, restoring or refusing a stored login, the expired-session dialog and the toasts for bad
 * input. Each test reaches views through fragment tags and acts with the base class's type and
 * click helpers. It waits for network-driven results with waitFor before asserting on toasts,
 * started intents, instant-messaging state and stored preferences. AppTest's teardown clears the
 * preferences, so no stored login carries over between tests.
 */
package cn.com.do1.cookcar;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.do1.cookcar.common.ApiConst;
import cn.com.do1.cookcar.common.AppContext;
import cn.com.do1.cookcar.common.WebConst;
import cn.com.do1.cookcar.ui.fragment.MainFragment;
import cn.com.do1.cookcar.ui.index.MainActivity;
import cn.com.do1.cookcar.ui.login.LoginActivity;
import cn.com.do1.cookcar.ui.login.RegisterActivity;
import cn.com.do1.cookcar.ui.login.fragment.LoginCodeFragment;
import cn.com.do1.cookcar.ui.login.fragment.LoginPwdFragment;
import cn.com.do1.cookcar.ui.login.fragment.RegStep1Fragment;
import cn.com.do1.cookcar.ui.login.fragment.RegSureFragment;

import com.blankj.utilcode.util.SPUtils;
import com.jkb.fragment.rigger.rigger.Rigger;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    @Test
    public void logsInWithSmsCode() {
        LoginActivity login = launch(LoginActivity.class);
        String tag = LoginCodeFragment.TAG;
        type(view(login, tag, R.id.et_phone), "13800000001");
        click(view(login, tag, R.id.btn_getcode));
        final EditText code = (EditText) view(login, tag, R.id.et_code);
        // The screen fills the code field itself once the code request answers, so the test waits
        // for six characters instead of typing a code.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return code.getText().length() == 6;
            }
        });
        // The success toast ends with the received code, so the expected text is built from the
        // field.
        assertEquals("获取验证码成功," + code.getText(), toast());
        // A zero code with null data is an answer the app cannot turn into a login. answerNext
        // serves it only once, so the second tap reaches the server.
        answerNext(ApiConst.LOGIN_CODE, "{\"code\":0,\"msg\":\"\",\"data\":null}");
        click(view(login, tag, R.id.btn_login));
        waitForToast("服务器异常，请稍候重试");
        assertFalse("an answer the app cannot read ends the wait", ShadowDialog.getLatestDialog().isShowing());
        click(view(login, tag, R.id.btn_login));
        waitForStart(login, MainActivity.class);

        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        // Logging in also signs the user into instant messaging under the phone number and sets
        // the nickname from the account.
        assertEquals("13800000001", TIMManager.getInstance().getLoginUser());
        assertEquals("张三(广州车行)", TIMFriendshipManager.getInstance().getNickName("13800000001"));
        // The stored login is JSON text that includes the phone number.
        assertTrue(SPUtils.getInstance().getString(AppContext.LOGIN_TOKEN).contains("13800000001"));
        assertTrue(AppContext.getInstance().isLogin());
    }

    @Test
    public void logsInWithPassword() {
        LoginActivity login = launch(LoginActivity.class);
        // tv_login on the code screen switches to the password screen, which the next two checks
        // confirm by visibility.
        click(view(login, LoginCodeFragment.TAG, R.id.tv_login));
        assertTrue(login.getSupportFragmentManager().findFragmentByTag(LoginPwdFragment.TAG).isVisible());
        assertFalse(login.getSupportFragmentManager().findFragmentByTag(LoginCodeFragment.TAG).isVisible());

        type(view(login, LoginPwdFragment.TAG, R.id.et_phone), "13800000002");
        type(view(login, LoginPwdFragment.TAG, R.id.et_pwd), "123456");
        final List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // This is the same logger that AppTest keeps at WARNING. Raising it to ALL captures every
        // line a debuggable build would write during the login.
        Logger http = Logger.getLogger("OkGo");
        Level level = http.getLevel();
        http.setLevel(Level.ALL);
        http.addHandler(handler);
        try {
            click(view(login, LoginPwdFragment.TAG, R.id.btn_login));
            waitForStart(login, MainActivity.class);
        } finally {
            http.removeHandler(handler);
            http.setLevel(level);
        }
        // The token exists only after the login, so it is read once capture ends and then searched
        // for in every captured line.
        String token = AppContext.getInstance().getToken();
        for (String line : logged) {
            assertFalse("a release build logs no login token", line.contains(token));
        }
        assertEquals("李四(广州车行)", TIMFriendshipManager.getInstance().getNickName("13800000002"));
        assertEquals("13800000002", AppContext.getInstance().getLoginToken().getMobile());
    }

    @Test
    public void registersAndOpensTheMainScreen() {
        LoginActivity login = launch(LoginActivity.class);
        click(view(login, LoginCodeFragment.TAG, R.id.tv_reg));
        // The register link starts RegisterActivity rather than a fragment, so the test launches
        // it from the recorded intent.
        RegisterActivity register = launchNext(login, RegisterActivity.class);

        type(view(register, RegStep1Fragment.TAG, R.id.et_phone), "13900000001");
        click(view(register, RegStep1Fragment.TAG, R.id.btn_getcode));
        final EditText code = (EditText) view(register, RegStep1Fragment.TAG, R.id.et_code);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return code.getText().length() == 6;
            }
        });
        View next = view(register, RegStep1Fragment.TAG, R.id.btn_step);
        // The next-step button stays unclickable until the agreement box is ticked.
        assertFalse("the agreement is not ticked yet", next.isClickable());
        click(view(register, RegStep1Fragment.TAG, R.id.cb_agree));
        assertTrue(next.isClickable());
        click(next);
        // The second step appears asynchronously, so the test polls until its fragment exists.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return register.getSupportFragmentManager().findFragmentByTag(RegSureFragment.TAG) != null;
            }
        });

        type(view(register, RegSureFragment.TAG, R.id.et_name), "赵六");
        type(view(register, RegSureFragment.TAG, R.id.et_pwd), "secret1");
        type(view(register, RegSureFragment.TAG, R.id.et_pwd2), "secret1");
        click(view(register, RegSureFragment.TAG, R.id.btn_sure));
        waitForStart(register, MainActivity.class);
        assertEquals("注册成功", toast());
        // Finishing registration also finishes the login screen that opened RegisterActivity.
        assertTrue(login.isFinishing());
        // A new account's stored profile reports getImIdStatus as "0".
        assertEquals("0", AppContext.getInstance().getLoginToken().getInfoMyEntity().getImIdStatus());
    }

    @Test
    public void opensForgotPasswordAndUserAgreementPages() {
        LoginActivity login = launch(LoginActivity.class);
        click(view(login, LoginCodeFragment.TAG, R.id.tv_forget));
        // assertPage takes the intent started by the forgot-password link and checks its url and
        // title extras.
        assertPage(login, WebConst.FORGET, "找回密码");

        click(view(login, LoginCodeFragment.TAG, R.id.tv_reg));
        RegisterActivity register = launchNext(login, RegisterActivity.class);
        click(view(register, RegStep1Fragment.TAG, R.id.tv_protocol));
        assertPage(register, WebConst.USER_PROTOCOL, "用户协议");
    }

    @Test
    public void aStoredLoginOpensTheMainScreenAndAnExpiredOneStaysOnLogin() throws Exception {
        // login gets and stores a fresh token through the API, just as the app stores one after a
        // password login.
        String token = login("13800000003").getToken();
        // Clears the login held by AppContext, while the stored preference written by login stays.
        AppContext.getInstance().setLoginToken(null);
        LoginActivity start = launch(LoginActivity.class);
        // With a valid stored login, the start screen finishes at once and opens MainActivity.
        assertTrue(start.isFinishing());
        MainActivity main = launchNext(start, MainActivity.class);
        assertEquals("13800000003", TIMManager.getInstance().getLoginUser());
        assertNotNull(fragment(main, MainFragment.TAG));
        assertEquals(token, AppContext.getInstance().getToken());

        // A stored entry whose expiry time has already passed.
        SPUtils.getInstance().put(AppContext.LOGIN_TOKEN, "{\"token\":\"old\",\"mobile\":\"13800000001\","
                + "\"expireTime\":\"2020-01-01 00:00:00\"}");
        AppContext.getInstance().setLoginToken(null);
        assertFalse(launch(LoginActivity.class).isFinishing());
        assertFalse("an expired login stays refused", AppContext.getInstance().isLogin());
        // The expired entry is wiped from both AppContext and the preferences, leaving empty
        // strings.
        assertEquals("", AppContext.getInstance().getToken());
        assertEquals("", SPUtils.getInstance().getString(AppContext.LOGIN_TOKEN));
    }

    @Test
    public void anExpiredLoginLeadsBackToTheLoginScreen() {
        // The expiry lies in the future, so only the server's refusal of the unknown token can end
        // this session and raise the dialog below.
        SPUtils.getInstance().put(AppContext.LOGIN_TOKEN, "{\"token\":\"unknown\",\"mobile\":\"13800000001\","
                + "\"expireTime\":\"2099-01-01 00:00:00\"}");
        SPUtils.getInstance().put(AppContext.CURR_CITY, "广州");
        MainActivity main = launch(MainActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog text ends with a newline, and the comparison is exact.
        assertEquals("登录已过期，请重新登录\n", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        click(dialog.findViewById(R.id.btn_ok));
        // Confirming the dialog starts LoginActivity, and launchNext fails if some other screen
        // was started.
        launchNext(main, LoginActivity.class);
        assertFalse(AppContext.getInstance().isLogin());
    }

    @Test
    public void screensCheckTheirInputs() {
        LoginActivity login = launch(LoginActivity.class);
        String code = LoginCodeFragment.TAG;
        // Checks run in order: an empty phone, then the phone's format, then a missing code. Each
        // failing tap shows one toast.
        click(view(login, code, R.id.btn_getcode));
        assertEquals("请输入手机号码", toast());
        // Seven digits fail the format check.
        type(view(login, code, R.id.et_phone), "1380000");
        click(view(login, code, R.id.btn_getcode));
        assertEquals("手机号码格式不正确", toast());
        type(view(login, code, R.id.et_phone), "13800000001");
        click(view(login, code, R.id.btn_login));
        assertEquals("请输入短信验证码", toast());

        String pwd = LoginPwdFragment.TAG;
        type(view(login, pwd, R.id.et_phone), "13800000001");
        click(view(login, pwd, R.id.btn_login));
        assertEquals("请输入密码", toast());
        type(view(login, pwd, R.id.et_pwd), "wrong-password");
        click(view(login, pwd, R.id.btn_login));
        // The server rejects a wrong password, so the toast arrives after a network round trip and
        // has to be waited for.
        waitForToast("手机号或密码错误");

        click(view(login, code, R.id.tv_reg));
        RegisterActivity register = launchNext(login, RegisterActivity.class);
        // Starts the confirm step directly with a phone number, skipping the code step, so its
        // fields are checked on their own.
        RegSureFragment sure = RegSureFragment.newInstance("13900000002");
        Rigger.getRigger(register).startFragment(sure);
        // Each row holds name, password, repeat and the expected toast. Each row fixes the
        // previous row's first failing field, so the toasts follow the screen's order of checks.
        // Five characters fall below the six-character minimum.
        String[][] cases = {
                {"", "", "", "请输入用户名称"},
                {"赵六", "", "", "请输入密码"},
                {"赵六", "12345", "", "密码长度应为6~20个字符"},
                {"赵六", "123456", "", "请再次输入密码"},
                {"赵六", "123456", "654321", "两次填写的密码不一致"}};
        for (String[] c : cases) {
            type(sure.getView().findViewById(R.id.et_name), c[0]);
            type(sure.getView().findViewById(R.id.et_pwd), c[1]);
            type(sure.getView().findViewById(R.id.et_pwd2), c[2]);
            click(sure.getView().findViewById(R.id.btn_sure));
            assertEquals(c[3], toast());
        }
    }
}
