/*
 * Base class for the Robolectric tests. Once per JVM it starts an ApiServer and sets system
 * properties naming its hosts, a random key and a fixed location. Before each test it grants
 * permissions, and after each test it destroys the activities it launched and clears the
 * preferences. Tests drive the app through launch, launchNext, fragment and view lookup, type and
 * click, and because network answers arrive on other threads they poll with waitFor, which runs
 * the main looper between checks. answerNext installs a one-shot OkGo interceptor to fake a single
 * answer, login stores a real login fetched straight from the server, and texts flattens what a
 * screen shows.
 */
package cn.com.do1.cookcar;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.ApiServer;

import cn.com.do1.cookcar.common.AppContext;
import cn.com.do1.cookcar.ui.bean.HttpResult;
import cn.com.do1.cookcar.ui.bean.LoginToken;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the API server stand-in once, points the app at it, and gives the tests a few helpers
 * for reaching and reading screens.
 */
public abstract class AppTest {
    /**
     * Static so one server serves every test class in the JVM; startServer starts it only while it
     * is null.
     */
    protected static ApiServer server;
    /** A debuggable build logs every request and answer; the tests keep only warnings. */
    private static final Logger HTTP_LOG = Logger.getLogger("OkGo");
    /**
     * Holds the controllers of activities this test launched so teardown can destroy them. JUnit
     * makes a new instance per test, so the list starts empty.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            // Set before the server and the app start, so request logging stays at warnings unless
            // a test raises it.
            HTTP_LOG.setLevel(Level.WARNING);
            server = ApiServer.start();
            System.setProperty("api.host", server.apiHost());
            System.setProperty("h5.host", server.h5Host());
            // A random value, generated once per JVM.
            System.setProperty("im.secretKey", UUID.randomUUID().toString());
            System.setProperty("location.city", "广州市");
            System.setProperty("location.address", "广州市天河区天河路");
            System.setProperty("location.longitude", "113.33");
            System.setProperty("location.latitude", "23.14");
        }
    }

    /** The user grants what the app asks for at start. */
    @Before
    public void grantPermissions() {
        shadowOf(AppContext.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    /** Each test leaves as a fresh install would start: SPUtils keeps its preferences across tests. */
    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) {
            // Activities already destroyed are skipped; the rest go through pause, stop and
            // destroy in that order.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Runs the work those callbacks posted before the preferences are cleared.
        idle();
        SPUtils.getInstance().clear();
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible, as a real launch
        // does.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        // Runs tasks queued during start-up so the views are ready when this returns.
        idle();
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(AppContext.getInstance(), type));
    }

    /** Launches the activity that the given one asked to start, checking its class. */
    protected <T extends Activity> T launchNext(Activity from, Class<T> type) {
        // get removes the intent from Robolectric's record while peek in waitForStart leaves it,
        // so waitForStart followed by launchNext sees the same intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity was started", next != null);
        assertTrue("started " + next.getComponent(), next.getComponent().getClassName().equals(type.getName()));
        return launch(type, next);
    }

    /** The fragment with the tag, searched through the activity's fragments and theirs. */
    protected static Fragment fragment(FragmentActivity activity, String tag) {
        return find(activity.getSupportFragmentManager(), tag);
    }

    private static Fragment find(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        // Searches depth first through each fragment's children and stops at the first match. Null
        // means no fragment at any depth has the tag.
        for (int i = 0; found == null && i < manager.getFragments().size(); i++) {
            found = find(manager.getFragments().get(i).getChildFragmentManager(), tag);
        }
        return found;
    }

    protected static View view(FragmentActivity activity, String fragmentTag, int id) {
        // Throws a NullPointerException if no fragment has the tag or the fragment has no view
        // yet.
        return fragment(activity, fragmentTag).getView().findViewById(id);
    }

    /**
     * Sets the text directly without idling. Text watchers run at once, but posted work waits for
     * the next click or idle.
     */
    protected static void type(View view, String text) {
        ((EditText) view).setText(text);
    }

    protected static void click(View view) {
        // performClick runs the listener synchronously, and idle then drains what it posted, but
        // not answers still on the network.
        view.performClick();
        idle();
    }

    protected static void waitForStart(final Activity from, final Class<?> type) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent in place for launchNext.
                Intent next = shadowOf(from).peekNextStartedActivity();
                return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
            }
        });
    }

    /** The url and title the last started page was opened with. */
    protected static void assertPage(Activity from, String url, String title) {
        // Removes the intent it reads, so each opened page is checked only once.
        Intent page = shadowOf(from).getNextStartedActivity();
        assertTrue("no page was opened", page != null);
        assertEquals(url, page.getStringExtra("url"));
        assertEquals(title, page.getStringExtra("title"));
    }

    /** Selects the bottom tab as a tap does. */
    protected static void openTab(Activity main, int itemId) {
        ((BottomNavigationView) main.findViewById(R.id.bnve)).setSelectedItemId(itemId);
        // Drains the looper so the tab's fragment switch has run before the caller checks it.
        idle();
    }

    protected static void idle() {
        // Runs the tasks currently queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as network answers arrive. */
    protected static void waitFor(Callable<Boolean> condition) {
        // A ten-second deadline, with the condition polled every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                // assertTrue throws an Error, which the catch below does not take, so a timeout
                // fails with its own message.
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(20);
                idle();
            }
        } catch (Exception e) {
            // Exceptions from the condition, and an interrupted sleep, fail the test with the
            // cause attached.
            throw new AssertionError(e);
        }
    }

    protected static String toast() {
        idle();
        // A toast made from text alone has no custom view, so its text comes from the shadow.
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        // A custom view without the standard message TextView falls back to the shadow's text.
        return message == null ? ShadowToast.getTextOfLatestToast() : message.getText().toString();
    }

    protected static void waitForItems(final ListView list, final int count) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Needs an exact count, not merely at least that many items.
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }

    protected static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // toast idles on every call, so posted work keeps moving while this waits.
                return text.equals(toast());
            }
        });
    }

    /**
     * The app's next request to the address, query aside, gets the body as its answer, or fails as
     * with no network when the body is null; later requests reach the server.
     */
    protected static void answerNext(final String url, final String body) {
        // Makes the interceptor one-shot: the first matching request sets the flag, and later
        // matches pass through.
        final AtomicBoolean used = new AtomicBoolean();
        // Each call rebuilds the shared client with one more interceptor. Spent ones stay in place
        // but only forward requests.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                // Compares only the part before the first '?', so a/b?x=1 matches a/b.
                if (!chain.request().url().toString().split("\\?")[0].equals(url) || used.getAndSet(true)) {
                    return chain.proceed(chain.request());
                }
                if (body == null) {
                    // An IOException thrown from an interceptor reaches the app as a failed
                    // request, like a lost connection.
                    throw new IOException("no network");
                }
                // A 200 JSON answer built here, so the server never sees this request.
                return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                        .message("OK").body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
            }
        }).build());
    }

    /** Logs in through the API with a seed user's password, and stores the login as the app does. */
    protected static LoginToken login(String mobile) throws IOException {
        // Uses a plain OkHttpClient, so none of the app's OkGo interceptors or logging apply.
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.apiHost() + "/sys-authorize/userApp/loginPwd")
                .post(new FormBody.Builder().add("mobile", mobile).add("pwd", "e10adc3949ba59abbe56e057f20f883e").build())
                .build()).execute().body().string();
        // If the server answers without data, the call to setMobile below throws a
        // NullPointerException.
        HttpResult<LoginToken> result = new Gson().fromJson(body, new TypeToken<HttpResult<LoginToken>>() {
        }.getType());
        LoginToken token = result.getData();
        token.setMobile(mobile);
        AppContext.getInstance().setLoginToken(token);
        return token;
    }

    /** Every text shown under the view, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText extends TextView, so an EditText holding text takes this branch, and only an
        // empty one reaches the hint branch.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
            // An empty field hinted Phone appears as [Phone] on its own line.
            out.append('[').append(((EditText) view).getHint()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            // Children are visited in order, so the lines follow the view tree depth first.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
