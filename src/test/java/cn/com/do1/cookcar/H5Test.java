/*
 * Drives BrowserActivity under Robolectric through the messages its page can send, and checks the
 * toolbar, back handling, closing, account data, navigation, uploads and file download. Each test
 * logs in, opens the browser with open, and injects a handler call with fromPage. fromPage sends
 * the data with the callback id "cb_" plus the handler name, then idles the main looper. The reply
 * is read as the last JavaScript evaluated on the system WebView, which page and find dig out of
 * the browser's view. Replies that arrive off the main thread, such as uploads and the download,
 * are polled with waitForAnswer or waitFor instead of relying on one idle.
 */
package cn.com.do1.cookcar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.do1.cookcar.common.AppContext;
import cn.com.do1.cookcar.common.WebConst;
import cn.com.do1.cookcar.ui.chat.Chat2Activity;
import cn.com.do1.cookcar.ui.fragment.MyFragment;
import cn.com.do1.cookcar.ui.h5.BrowserActivity;
import cn.com.do1.cookcar.ui.h5.PicturePreviewActivity;
import cn.com.do1.cookcar.ui.index.CarActivity;
import cn.com.do1.cookcar.ui.index.MainActivity;
import cn.com.do1.cookcar.ui.login.LoginActivity;

import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.component.video.CameraActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class H5Test extends AppTest {

    /**
     * The test on the settings page shows both extras taking effect: the "title" text becomes the
     * toolbar title and the "url" becomes the page's last loaded address.
     */
    private BrowserActivity open(String url, String title) {
        Intent intent = new Intent(AppContext.getInstance(), BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return launch(BrowserActivity.class, intent);
    }

    /** The system web view inside the X5 view, which holds what the page was sent. */
    private static WebView page(BrowserActivity browser) {
        return find(browser.getWebView());
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the subtree
     * has none. The loop condition re-checks instanceof ViewGroup, so a leaf view ends the loop
     * before any cast.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Delivers a message from the page, as its script would, and runs the handler. */
    private static void fromPage(BrowserActivity browser, String handler, String data) {
        // The "cb_" id is what answers carry as responseId, for example "cb_getLoginUser". idle()
        // runs the queued main-looper work so the handler has acted before the caller asserts.
        browser.getWebView().send(handler, data, "cb_" + handler);
        idle();
    }

    /** What the page was last answered for the call. */
    private static String answer(BrowserActivity browser) {
        // Only the most recent script is kept, so any later evaluation overwrites an earlier
        // answer and callers read it right after the call they check.
        return shadowOf(page(browser)).getLastEvaluatedJavascript();
    }

    /**
     * Used for answers produced after background work. A null answer counts as not yet answered,
     * and polling goes on until the text contains part.
     */
    private static void waitForAnswer(final BrowserActivity browser, final String part) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String answer = answer(browser);
                return answer != null && answer.contains(part);
            }
        });
    }

    /**
     * Writes a 40x30 ARGB_8888 bitmap as PNG at quality 100 into the cache directory, replacing
     * any file of that name. try-with-resources closes the stream before the file is returned, so
     * the PNG is complete when the test hands it out.
     */
    private static File picture(String name) throws Exception {
        File file = new File(AppContext.getInstance().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void showsThePageWithItsTitleAndGoesBackInIt() throws Exception {
        login("13800000001");
        BrowserActivity browser = open(WebConst.SETTING, "设置");
        TextView title = browser.findViewById(R.id.toolbar_title);
        assertEquals("设置", title.getText().toString());
        assertEquals(WebConst.SETTING, shadowOf(page(browser)).getLastLoadedUrl());

        // A getWebTitle message replaces the toolbar text that came from the "title" extra.
        fromPage(browser, "getWebTitle", "{\"title\":\"账号设置\"}");
        assertEquals("账号设置", title.getText().toString());

        // While the page can go back, the back icon is handed to the page as onClickLeftIcon and
        // the activity stays open. Once canGoBack is false, the same tap finishes it.
        shadowOf(page(browser)).setCanGoBack(true);
        click(browser.findViewById(R.id.iv_back));
        assertTrue(answer(browser).contains("\"handlerName\":\"onClickLeftIcon\""));
        assertFalse(browser.isFinishing());
        shadowOf(page(browser)).setCanGoBack(false);
        click(browser.findViewById(R.id.iv_back));
        assertTrue(browser.isFinishing());
    }

    @Test
    public void closingHandlersLeaveThePageOrTheApp() throws Exception {
        login("13800000001");
        // Each handler gets a fresh browser, so one finishing cannot hide the result of the next.
        for (String handler : new String[]{"close", "backToOriginal"}) {
            BrowserActivity browser = open(WebConst.SETTING, "设置");
            fromPage(browser, handler, "{}");
            assertTrue(handler, browser.isFinishing());
        }
        // MainActivity is launched first so the test can see that quit finishes it as well as the
        // browser.
        MainActivity main = launch(MainActivity.class);
        BrowserActivity browser = open(WebConst.SETTING, "设置");
        fromPage(browser, "quit", "{}");
        assertTrue(main.isFinishing());
        assertTrue(browser.isFinishing());
    }

    @Test
    public void accountHandlersGiveTheLoginAndLogOut() throws Exception {
        String token = login("13800000001").getToken();
        // The IM session is started with empty callbacks so that the final assertNull can show
        // that logout ended it.
        TIMManager.getInstance().login("13800000001", "sig", new com.tencent.imsdk.TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        BrowserActivity browser = open(WebConst.MY_INFO, "个人信息");
        fromPage(browser, "getLoginUser", "{}");
        assertTrue(answer(browser).contains("\"responseId\":\"cb_getLoginUser\""));
        assertTrue(answer(browser).contains(token));
        // After the web view moves to a page of another host, the same request under the id
        // cb_foreign must not be answered, so login data goes only to the app's own pages.
        browser.getWebView().loadUrl("https://pages.example/");
        browser.getWebView().send("getLoginUser", "{}", "cb_foreign");
        idle();
        assertFalse("a page of another site gets no login", answer(browser).contains("cb_foreign"));

        fromPage(browser, "login", "{}");
        launchNext(browser, LoginActivity.class);

        // logout shows a toast, opens LoginActivity, finishes the browser and clears both the app
        // login and the IM user.
        fromPage(browser, "logout", "{}");
        assertEquals("登出成功", toast());
        launchNext(browser, LoginActivity.class);
        assertTrue(browser.isFinishing());
        assertFalse(AppContext.getInstance().isLogin());
        assertNull(TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void navigationHandlersOpenTheirScreens() throws Exception {
        login("13800000001");
        BrowserActivity browser = open(WebConst.SETTING, "设置");
        // The key "tephone" is used as it stands. call opens the dialer with a tel: URI rather
        // than placing the call.
        fromPage(browser, "call", "{\"tephone\":\"13800000002\"}");
        Intent dial = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        fromPage(browser, "IMChat", "{\"tephone\":\"13800000002\"}");
        // The chat intent is started from the application context, not the activity, so it is read
        // from AppContext's shadow. The ChatInfo id is the phone number sent.
        Intent chat = shadowOf(AppContext.getInstance()).getNextStartedActivity();
        assertEquals(Chat2Activity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13800000002", ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());

        // With index 1 and two image URLs, the preview starts at position 1 with a two-entry
        // selectList.
        fromPage(browser, "previewPhoto", "{\"index\":1,\"images\":[\"" + server.h5Host() + "/a.png\",\"" + server.h5Host() + "/b.png\"]}");
        Intent preview = shadowOf(browser).getNextStartedActivity();
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("position", 0));
        assertEquals(2, preview.getStringArrayListExtra("selectList").size());

        // Type "5" opens CarActivity and finishes the browser. Type "4" instead finishes the
        // browser and switches an open MainActivity to the i_my tab with MyFragment visible.
        fromPage(browser, "skipCustom", "{\"type\":\"5\"}");
        launchNext(browser, CarActivity.class);
        assertTrue(browser.isFinishing());

        MainActivity main = launch(MainActivity.class);
        BrowserActivity other = open(WebConst.SETTING, "设置");
        fromPage(other, "skipCustom", "{\"type\":\"4\"}");
        assertTrue(other.isFinishing());
        assertEquals(R.id.i_my, ((BottomNavigationView) main.findViewById(R.id.bnve)).getSelectedItemId());
        assertTrue(fragment(main, MyFragment.TAG).isVisible());
    }

    @Test
    public void galleryPicturesAreUploadedAndHandedToThePage() throws Exception {
        login("13800000001");
        BrowserActivity browser = open(WebConst.PUBLISH_CAR, "发布车源");
        // count 2 leads to an ACTION_GET_CONTENT pick that allows several items.
        fromPage(browser, "openGalary", "{\"count\":2}");
        Intent pick = shadowOf(browser).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        // A single file Uri is returned as the pick result. The answer must carry responseId
        // cb_openGalary and a name containing "_IMG_", and an upload-complete toast must show.
        Intent chosen = new Intent().setData(Uri.fromFile(picture("car.png")));
        shadowOf(browser).receiveResult(pick, Activity.RESULT_OK, chosen);
        waitForAnswer(browser, "\"responseId\":\"cb_openGalary\"");
        assertTrue(answer(browser).contains("_IMG_"));
        assertEquals("上传文件完成", toast());
    }

    @Test
    public void cameraPhotoIsUploadedAndHandedToThePage() throws Exception {
        login("13800000001");
        BrowserActivity browser = open(WebConst.PUBLISH_CAR, "发布车源");
        fromPage(browser, "openCamera", "{}");
        // openCamera first opens CameraActivity, which in turn asks the system for
        // ACTION_IMAGE_CAPTURE.
        CameraActivity camera = launchNext(browser, CameraActivity.class);
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The capture result carries the bitmap in the "data" extra. After that result,
        // CameraActivity finishes and the page is answered with a .jpg name.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, photo);
        assertTrue(camera.isFinishing());
        waitForAnswer(browser, "\"responseId\":\"cb_openCamera\"");
        assertTrue(answer(browser).contains(".jpg"));
    }

    @Test
    public void previewFileDownloadsTheFileAndOpensIt() throws Exception {
        login("13800000001");
        final BrowserActivity browser = open(WebConst.SETTING, "设置");
        // The file URL is built by replacing "/h5" in the server's H5 host with
        // "/files/contract.png". The download lands in cacheDir/download/contract.png and is
        // polled until it is non-empty.
        fromPage(browser, "previewFile", "{\"url\":\"" + server.h5Host().replace("/h5", "/files/contract.png") + "\"}");
        final File file = new File(new File(AppContext.getInstance().getCacheDir(), "download"), "contract.png");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return file.length() > 0;
            }
        });
        // X5 finds the declared FileProvider and offers to open the file with its own chooser.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The chooser is recognised as the latest dialog that is showing and whose texts
                // contain its two button labels joined by a newline.
                Dialog chooser = ShadowDialog.getLatestDialog();
                return chooser != null && chooser.isShowing() && texts(chooser.getWindow().getDecorView()).contains("总是\n仅此一次");
            }
        });
    }
}
