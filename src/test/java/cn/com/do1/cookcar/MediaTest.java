/*
 * Robolectric tests that drive the app's screens through the helpers inherited from AppTest and
 * check what the user would see. One test opens a one-to-one chat, sends a message through the
 * input field, injects the peer's reply through TIMManager, and checks the list, the unread count
 * and the back button. One test pages between two pictures served under the test server's files
 * path and saves one to the app's external pictures folder. One test checks that login stores the
 * push alias, and that new messages post a notification only while MainActivity is stopped, not
 * after a recreate.
 */
package cn.com.do1.cookcar;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.do1.cookcar.common.AppContext;
import cn.com.do1.cookcar.ui.chat.Chat2Activity;
import cn.com.do1.cookcar.ui.h5.PicturePreviewActivity;
import cn.com.do1.cookcar.ui.index.MainActivity;

import com.luck.picture.lib.widget.PreviewViewPager;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaTest extends AppTest {

    /**
     * Signs into the IM kit with a fixed signature; an error reported to the callback is rethrown
     * as an AssertionError, so the login failure surfaces as a test failure instead of being
     * ignored.
     */
    private static void imLogin(String user) {
        TUIKit.login(user, "sig", new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                throw new AssertionError(errMsg);
            }
        });
    }

    /**
     * Depth-first, pre-order search: root itself wins if it matches, otherwise children are tried
     * in index order and the first hit is returned; a non-matching leaf, or a tree with no match,
     * yields null.
     */
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void chatsWithAUser() throws Exception {
        login("13800000001");
        imLogin("13800000001");
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId("13800000002");
        info.setChatName("李四");
        // The chat screen reads its conversation from the "chatInfo" extra, so the ChatInfo must
        // be fully set before the intent is built and launched.
        Intent intent = new Intent(AppContext.getInstance(), Chat2Activity.class).putExtra("chatInfo", info);
        Chat2Activity chat = launch(Chat2Activity.class, intent);
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        assertTrue(texts(layout.getTitleBar()).contains("李四"));
        // A one-to-one chat shows the peer's name in the title bar but keeps the right-hand group
        // hidden.
        assertEquals(View.GONE, layout.getTitleBar().getRightGroup().getVisibility());

        // Both lookups rely on the input field and the send button being the first EditText and
        // first Button in tree order; a layout change that puts another of either type earlier
        // breaks this.
        first(layout, EditText.class).setText("这台车还在吗");
        first(layout, Button.class).performClick();
        // The peer's reply is injected directly through TIMManager rather than the UI, and idle()
        // then lets queued work on the main looper run before the list is read.
        TIMManager.getInstance().sendMessage(new TIMMessage("13800000002", "13800000001", "在的", null));
        idle();
        ListView messages = layout.getMessageLayout();
        assertEquals(3, messages.getAdapter().getCount());
        assertTrue(texts(messages).contains("这台车还在吗"));
        assertTrue(texts(messages).contains("在的"));
        // A reply that arrives while its conversation is open counts as read, so the unread count
        // stays zero.
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.C2C, "13800000002").getUnreadMessageNum());

        // The title bar's first child acts as the back control, so clicking it must finish the
        // activity.
        layout.getTitleBar().getChildAt(0).performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void previewsPicturesAndSavesOne() throws Exception {
        // Derives the files URL from the h5 host: for a host ending in "/h5", that segment becomes
        // "/files/", so both picture URLs point at the server's files path; replace changes every
        // "/h5" occurrence, not just the last.
        String base = server.h5Host().replace("/h5", "/files/");
        // position is zero-based while the title counts from one, so position 1 of two pictures
        // must show "2/2".
        Intent intent = new Intent(AppContext.getInstance(), PicturePreviewActivity.class)
                .putExtra("position", 1)
                .putStringArrayListExtra("selectList", new ArrayList<>(Arrays.asList(base + "car1.png", base + "car2.png")));
        PicturePreviewActivity preview = launch(PicturePreviewActivity.class, intent);
        TextView title = preview.findViewById(R.id.toolbar_title);
        assertEquals("2/2", title.getText().toString());
        ((PreviewViewPager) preview.findViewById(R.id.preview_pager)).setCurrentItem(0);
        // The title only updates after queued main-looper work runs, hence idle() before checking
        // "1/2".
        idle();
        assertEquals("1/2", title.getText().toString());

        // Storage is marked mounted before the save click so the save path is available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(preview.findViewById(R.id.btn_save));
        waitForToast("保存成功!");
        // listFiles returns null for a missing folder, and the count of one assumes the folder
        // held no earlier pictures.
        File[] saved = new File(com.blankj.utilcode.util.PathUtils.getExternalAppPicturesPath()).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
    }

    @Test
    public void notifiesMessagesInTheBackgroundAndSetsThePushAlias() throws Exception {
        login("13800000001");
        // Login alone must store the phone number as the alias in the "jpush" preferences file.
        assertEquals("13800000001", AppContext.getInstance().getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
        imLogin("13800000001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        TIMManager.getInstance().sendMessage(new TIMMessage("13900000099", "13800000001", "在前台", null));
        NotificationManager notifications = (NotificationManager) AppContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // While MainActivity is resumed, an incoming message posts no notification.
        assertEquals(0, shadowOf(notifications).size());

        // Drains the queue of started activities so the later check sees only starts caused by the
        // recreate.
        while (shadowOf(AppContext.getInstance()).getNextStartedActivity() != null) {
        }
        // recreate stands in for a screen rotation; the activity must still count as foreground
        // afterwards and must not start another MainActivity.
        main.recreate();
        idle();
        TIMManager.getInstance().sendMessage(new TIMMessage("13900000099", "13800000001", "转屏之后", null));
        assertEquals("a rotated screen stays in the foreground", 0, shadowOf(notifications).size());
        for (Intent started; (started = shadowOf(AppContext.getInstance()).getNextStartedActivity()) != null; ) {
            assertFalse("a rotation opens no main screen", MainActivity.class.getName().equals(started.getComponent().getClassName()));
        }

        // Once paused and stopped the app is in the background, so the next message yields exactly
        // one notification carrying the message text.
        main.pause().stop();
        TIMManager.getInstance().sendMessage(new TIMMessage("13900000099", "13800000001", "报价多少", null));
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("报价多少", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());

        main.start().resume();
        TIMManager.getInstance().sendMessage(new TIMMessage("13900000099", "13800000001", "回到前台", null));
        // After resuming, the count stays at one: the earlier notification remains and the new
        // message adds none.
        assertEquals(1, shadowOf(notifications).size());
        main.pause().stop().destroy();
    }
}
