/*
 * Full-screen activity that pages through image paths passed in the launching intent and can save
 * the shown image to the app's external pictures folder. Setup reads the list and the start index,
 * fills the pager and sets an n/total title, and a page listener keeps position, title and mPath
 * in step with the visible page. Save loads mPath through Glide, waits for the result on a new
 * thread, encodes it as PNG or JPEG and writes it, then reports the result on the UI thread.
 * Construction is handed to ActivityInjection when the class carries Puppet.
 */
package cn.com.do1.cookcar.ui.h5;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.base.BaseActivity;
import cn.com.do1.cookcar.ui.adapter.SimplePreviewAdapter;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.jkb.fragment.rigger.annotation.Puppet;
import com.jkb.fragment.rigger.aop.ActivityInjection;
import com.luck.picture.lib.widget.PreviewViewPager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import timber.log.Timber;

/**
 *
 * 预览图片页面
 */
public class PicturePreviewActivity extends BaseActivity {
    /**
     * Static join-point description for the constructor. The static initializer fills it once,
     * before any instance exists, so every constructor call can read it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @Bind(R.id.toolbar_title)         TextView         mTitle;
    @Bind(R.id.preview_pager)         PreviewViewPager viewPager;
    /**
     * Image paths from the selectList extra. The constructor body starts it as an empty list, and
     * initView replaces it.
     */
    private                           List<String>     images;
    /**
     * Index of the page on screen. It starts from the intent's position extra and then follows
     * page changes.
     */
    private                           int              position;
    /**
     * Path of the image on the current page; saveToFile loads this one.
     */
    private                           String           mPath;
    private                           SimplePreviewAdapter adapter;

    /**
     * Created lazily by getImageLoader and guarded by that method's lock.
     */
    private RequestManager mImageLoader;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PicturePreviewActivity.java", PicturePreviewActivity.class);
        ajc$tjp_0 = factory.makeSJP("constructor-execution",
                factory.makeConstructorSig("1", "cn.com.do1.cookcar.ui.h5.PicturePreviewActivity", "", "", ""), 47);
    }

    // Construction is routed through ActivityInjection when the class carries @Puppet
    public PicturePreviewActivity() {
        // A join point is made per instance. With Puppet present,
        // ActivityInjection.constructProcess receives a closure holding this and the join point,
        // and the return keeps the body from also running directly here.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            if (getClass().isAnnotationPresent(Puppet.class)) {
                ActivityInjection injection = ActivityInjection.aspectOf();
                Object[] args = {this, point};
                injection.constructProcess(new PicturePreviewActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
                return;
            }
            init$_aroundBody0(this, point);
        } catch (Throwable undeclared$) {
            // rethrow$ passes any Throwable on unchanged, checked ones included, without wrapping
            // it.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Constructor body, reached directly or through PicturePreviewActivity$AjcClosure1.
     */
    static final void init$_aroundBody0(PicturePreviewActivity activity, JoinPoint point) {
        activity.images = new ArrayList<>();
    }

    @Override
    protected int getContentView() {
        // requestWindowFeature only takes effect before content is set, so these window settings
        // are made before the layout id is handed back.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_picture_preview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A setup failure is logged and leaves the pager without an adapter instead of crashing. A
        // missing selectList extra or an empty list both end up here.
        try {
            initView();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void initView() throws Exception {
        position = getIntent().getIntExtra("position", 0);
        images = getIntent().getStringArrayListExtra("selectList");
        // An out-of-range position falls back to the first image for mPath. For example, position
        // 5 with 3 images picks index 0, while position 1 picks index 1.
        mPath = images.get(position >= 0 && position < images.size() ? position : 0);

        initViewPageAdapterData();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The listener's position parameter shadows the field, so the field is written
                // through the outer instance.
                PicturePreviewActivity.this.position = position;
                // The title is one-based: page index 2 of 5 shows 3/5.
                mTitle.setText((PicturePreviewActivity.this.position + 1) + "/" + images.size());
                // Keeping mPath in step here is what makes save act on the image the user is
                // looking at.
                mPath = images.get(PicturePreviewActivity.this.position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initViewPageAdapterData() {
        mTitle.setText((position + 1) + "/" + images.size());
        adapter = new SimplePreviewAdapter(images, this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
    }


    @OnClick({R.id.iv_back, R.id.btn_save})
    public void onViewClicked(View view) {
        // Shared by both bound views; any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_save:
                saveToFile();
                break;
        }
    }

    public void saveToFile() {
        // submit starts the load without a target view and returns a future, so the blocking get
        // below can run off the UI thread.
        final FutureTarget<Drawable> future = getImageLoader()
                                                     .load(mPath)
                                                     .submit();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks the worker thread until Glide delivers the decoded drawable or fails.
                    Drawable drawable = future.get();
                    String fileExtension = FileUtils.getFileExtension(mPath);

                    String externalAppPicturesPath = PathUtils.getExternalAppPicturesPath();
                    File dir = new File(externalAppPicturesPath);

                    // When the folder is missing and cannot be created, failure is reported and
                    // nothing is written.
                    if (!dir.exists() && !dir.mkdirs()) {
                        callSaveStatus(false, null);
                        return;
                    }

                    // The name is built from the current millisecond time and the format written:
                    // a png source stays PNG, keeping its transparency, and any other is saved as
                    // JPEG, e.g. IMG_1234567890123.jpg.
                    boolean png = "png".equalsIgnoreCase(fileExtension);
                    File img = new File(dir, String.format("IMG_%s.%s", System.currentTimeMillis(), png ? "png" : "jpg"));
                    Bitmap bitmap = ImageUtils.drawable2Bitmap(drawable);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Quality is 100 and applies to JPEG; PNG is lossless and ignores the quality
                    // value.
                    bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, baos);

                    // The whole encoded image is held in memory and then written to the new file.
                    // The boolean result, not an exception, signals a failed write.
                    boolean isSave = FileIOUtils.writeFileFromBytesByChannel(img, baos.toByteArray(), true);
                    callSaveStatus(isSave, img);
                } catch (Exception e) {
                    // Any failure while loading, converting or writing, including a failed or
                    // interrupted future, is logged and reported as a failure.
                    Timber.e(e);
                    callSaveStatus(false, null);
                }
            }
        }).start();
    }

    /**
     * Moves the outcome from the worker thread to the UI thread, where the toast and the broadcast
     * are issued.
     */
    private void callSaveStatus(final boolean success, final File savePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    // On success, a destroyed activity skips both the broadcast and the toast; the
                    // failure toast is shown regardless.
                    if (isDestroyed()) {
                        return;
                    }
                    Uri uri = Uri.fromFile(savePath);
                    // Asks the media scanner to index the new file so it becomes visible to
                    // gallery apps.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
                            , uri));
                    ToastUtils.showShort("保存成功!");
                } else {
                    ToastUtils.showShort("保存失败!");
                }
            }
        });
    }

    /**
     * synchronized so that only one RequestManager is created. Glide.with(this) ties its requests
     * to this activity's lifecycle.
     */
    public synchronized RequestManager getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = Glide.with(this);
        }
        return mImageLoader;
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown as it is. The RuntimeException
     * return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
