/*
 * Hosts an H5 page in a bridge web view and lets its JavaScript call native actions through named
 * handlers registered in initView: login and logout, dialing, chat, photo preview, title updates,
 * navigation, file preview, and capturing or picking images for upload. Each upload posts a file
 * to ApiConst.UPLOAD with the login token, collects the server replies in mUploadBeanList and
 * returns them as JSON through uploadCallFunction. That callback is saved by whichever handler
 * last started a capture, a pick or a chat. Gallery picks arrive in onActivityResult and upload
 * one after another; camera captures come back through the static CameraActivity.mCallBack and
 * MessageHandler, which upload a single file. While the web view has history, the back key and the
 * back icon pass control to the page through onClickLeftIcon.
 */
package cn.com.do1.cookcar.ui.h5;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import cn.com.do1.cookcar.R;
import cn.com.do1.cookcar.common.ApiConst;
import cn.com.do1.cookcar.base.BaseAgentWebX5Activity;
import cn.com.do1.cookcar.common.AppContext;
import cn.com.do1.cookcar.common.AppManager;
import cn.com.do1.cookcar.common.WebConst;
import cn.com.do1.cookcar.ui.bean.HttpResult;
import cn.com.do1.cookcar.ui.bean.PreviewBean;
import cn.com.do1.cookcar.ui.bean.UploadBean;
import cn.com.do1.cookcar.ui.chat.Chat2Activity;
import cn.com.do1.cookcar.ui.fragment.MainFragment;
import cn.com.do1.cookcar.ui.index.CarActivity;
import cn.com.do1.cookcar.ui.login.LoginActivity;
import cn.com.do1.cookcar.util.KProgressUtil;
import cn.com.do1.cookcar.util.PictureSelectorUtil;
import cn.com.do1.cookcar.widget.jsbridge.BridgeHandler;
import cn.com.do1.cookcar.widget.jsbridge.CallBackFunction;
import cn.com.do1.cookcar.widget.jsbridge.FinestBridgeWebView;

import com.blankj.rxbus.RxBus;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.download.library.DownloadImpl;
import com.download.library.DownloadListener;
import com.download.library.Extra;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.video.CameraActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The ValueCallback side is what QbSdk.openFileReader receives; the X5 callbacks at the end of the
 * class do nothing.
 */
public class BrowserActivity extends BaseAgentWebX5Activity
        implements QbSdk.PreInitCallback, ValueCallback<String> {

  /**
   * Created only in getAgentWebParent, never in init; handler registration and the back checks
   * dereference it, so getAgentWebParent must have run before them.
   */
  private FinestBridgeWebView mBridgeWebView;
  /**
   * Taken from the "url" intent extra in getContentView and returned by getUrl; it is null when
   * the extra is absent.
   */
  private String mUrl;
  private TextView mTitleTextView;
  private KProgressUtil kProgressUtil;

  /**
   * Server replies of the current upload, in upload order; cleared before a gallery batch and
   * before a camera upload, then serialized whole into the JS callback.
   */
  List<UploadBean> mUploadBeanList = new ArrayList<>();

  /**
   * Callback of the JS call that waits for upload results; openCamera, openGalary and IMChat each
   * overwrite it, so results go to the most recent of them.
   */
  private CallBackFunction uploadCallFunction = null;
  /**
   * Receives camera captures from startCapture's callback and turns them into a single-file
   * upload.
   */
  private InputLayout.MessageHandler mMessageHandler = new MessageHandler();

  @Override
  protected int getContentView() {
    mUrl = getIntent().getStringExtra("url");
    return R.layout.activity_browser;
  }

  @Override
  @Nullable
  public String getUrl() {
    return mUrl;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    // A failure while wiring the page, such as a null mBridgeWebView, is only logged, and any
    // handlers after the failing point are not registered.
    try {
      initView();
    }
    catch (Exception e) {
      Timber.e(e);
    }
  }

  private void initView() throws Exception {

    kProgressUtil = KProgressUtil.newInstance(this);

    mTitleTextView = findViewById(R.id.toolbar_title);

    // The "title" extra sets the first toolbar text; the page can replace it later through
    // getWebTitle.
    String title = getIntent().getStringExtra("title");
    if (!StringUtils.isEmpty(title)) {
      mTitleTextView.setText(title);
    }

    mBridgeWebView.registerHandler("login", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        // 登录
        Intent intent = new Intent(BrowserActivity.this.getBaseContext(), LoginActivity.class);
        BrowserActivity.this.startActivity(intent);
      }
    });
    mBridgeWebView.registerHandler("logout", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        // 此接口调用后会退出登录
        doTimLogout();
      }
    });
    mBridgeWebView.registerHandler("openCamera", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        try {
          {
            // The grants are only checked and never requested: a missing camera or storage grant
            // shows a toast and returns without answering the page.
            int checkPermission = ActivityCompat.checkSelfPermission(getBaseContext(),
                Manifest.permission.CAMERA);

            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
              ToastUtils.showShort("拍照没有权限，请进入系统设置中心设置");
              // 如果没有获取相机权限，就去提示用户开启
              return;
            }
          }

          {
            int checkPermission = ActivityCompat.checkSelfPermission(getBaseContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
              ToastUtils.showShort("读写文件没有权限，请进入系统设置中心设置");
              return;
            }
          }

          // The camera is launched first and then the page's callback is saved; the capture
          // reaches the page through CameraActivity.mCallBack, mMessageHandler and doUploadSingle.
          startCapture();
          uploadCallFunction = function;
        }
        catch (Exception e) {

        }
      }
    });
    mBridgeWebView.registerHandler("openGalary", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        try {
          // Gson reads JSON numbers in an untyped Map as Double, so {"count":3} gives 3.0; parsing
          // that text and casting gives 3. A string "3" also works, while a missing count throws
          // and is only logged.
          Map map = GsonUtils.fromJson(data, Map.class);
          Object count = map.get("count");

          double picCount = Double.parseDouble(count.toString());
          PictureSelectorUtil.openPicture(BrowserActivity.this, (int) picCount, 2);

          // Saved for doUploadPhoto, which sends the collected results through it once the whole
          // batch has uploaded.
          uploadCallFunction = function;
        }
        catch (Exception e) {
          Timber.e(e);
        }
      }
    });
    // 注册handler到webview，供js调用
    mBridgeWebView.registerHandler("call", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        try {
          Map map = GsonUtils.fromJson(data, Map.class);
          // A missing "tephone" key makes toString throw, and the exception is only logged, so
          // nothing is dialed.
          Object tephone = map.get("tephone");
          String phone = tephone.toString();

          callPhone(phone);
        }
        catch (Exception e) {
          Timber.e(e);
        }
      }
    });
    mBridgeWebView.registerHandler("quit", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        AppManager.getAppManager().killAll();
      }
    });
    mBridgeWebView.registerHandler("backToOriginal", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        finish();
      }
    });
    mBridgeWebView.registerHandler("IMChat", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        try {
          Map map = GsonUtils.fromJson(data, Map.class);
          // The "tephone" value serves as both the chat id and its title; group is false, so
          // startChatActivity opens a one-to-one conversation.
          Object tephone = map.get("tephone");
          String talk = tephone.toString();

          ConversationInfo info = new ConversationInfo();
          info.setId(talk);
          info.setTitle(talk);
          info.setGroup(false);

          startChatActivity(info);

          // This replaces any earlier saved callback, so later upload results go to this call.
          uploadCallFunction = function;
        }
        catch (Exception e) {
          Timber.e(e);
        }
      }
    });
    mBridgeWebView.registerHandler("getLoginUser", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        String userStr = GsonUtils.toJson(AppContext.getInstance().getLoginToken());
        // 登录信息只交给本应用 H5 站点（协议、主机、端口相同）的网页
        Uri page = Uri.parse(String.valueOf(mBridgeWebView.getUrl()));
        Uri own = Uri.parse(WebConst.HOST);
        if (own.getScheme().equals(page.getScheme()) && own.getHost().equals(page.getHost()) && own.getPort() == page.getPort()) {
          function.onCallBack(userStr);
        }
      }
    });
    mBridgeWebView.registerHandler("previewPhoto", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        try {
          // The preview opens the images list at its index; a null bean opens nothing.
          PreviewBean previewBean = GsonUtils.fromJson(data, PreviewBean.class);
          if (previewBean != null) {

            Intent intent = new Intent(BrowserActivity.this.getBaseContext(), PicturePreviewActivity.class);
            intent.putExtra("position", previewBean.getIndex());
            intent.putStringArrayListExtra("selectList", (ArrayList<String>) previewBean.getImages());
            BrowserActivity.this.startActivity(intent);
          }
        }
        catch (Exception e) {
          Timber.e(e);
        }
      }
    });
    mBridgeWebView.registerHandler("getWebTitle", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        try {
          Map map = GsonUtils.fromJson(data, Map.class);
          Object titleObj = map.get("title");
          String title = titleObj.toString();
          if (!StringUtils.isEmpty(title)) {
            mTitleTextView.setText(title);
          }
        }
        catch (Exception e) {
          Timber.e(e);
        }
      }
    });
    mBridgeWebView.registerHandler("close", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        finish();
      }
    });

    mBridgeWebView.registerHandler("skipCustom", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        try {
          Map map = GsonUtils.fromJson(data, Map.class);
          Object typeObj = map.get("type");
          String type = typeObj.toString();
          // Type "5" opens CarActivity and then finishes; any other type finishes this page and
          // posts the type string on RxBus under MainFragment.TAG.
          if ("5".equals(type)) {
            Intent intent = new Intent(BrowserActivity.this.getBaseContext(), CarActivity.class);
            BrowserActivity.this.startActivity(intent);

            BrowserActivity.this.finish();
          }
          else {
            BrowserActivity.this.finish();
            RxBus.getDefault().post(type, MainFragment.TAG);
          }
        }
        catch (Exception e) {
          Timber.e(e);
        }
      }
    });
    mBridgeWebView.registerHandler("previewFile", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        try {
          Map map = GsonUtils.fromJson(data, Map.class);
          Object urlObj = map.get("url");
          String fileUrl = urlObj.toString();

          // The file is downloaded first and then opened locally with the X5 file reader.
          downloadFile(fileUrl);
        }
        catch (Exception e) {
          Timber.e(e);
        }
      }
    });
  }

  public void callPhone(String phone) {
    try {
      // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
      // needed; if no app handles it, a toast shows the number.
      Intent intent = new Intent(Intent.ACTION_DIAL);
      Uri data = Uri.parse("tel:" + phone);
      intent.setData(data);
      startActivity(intent);
    }
    catch (Exception e) {
      ToastUtils.showShort("无法拨打电话：" + phone);
    }
  }

  @NonNull
  @Override
  public ViewGroup getAgentWebParent() {
    // Besides returning the container, this is where the bridge web view is created, which init's
    // handler registration depends on.
    mBridgeWebView = new FinestBridgeWebView(this);
    return findViewById(R.id.container);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true consumes the back key while the page has history; the page is told about the
    // press instead of going back itself, so its JavaScript decides how to navigate.
    if (keyCode == KeyEvent.KEYCODE_BACK && mBridgeWebView.canGoBack()) {
      doBackH5();
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onBackPressed() {
    // The back icon and the system back follow the same rule: with web history the page decides,
    // and without it the activity closes as usual.
    if (mBridgeWebView.canGoBack()) {
      doBackH5();
    }
    else {
      super.onBackPressed();
    }
  }

  private void doBackH5() {
    // 通知网页点击了左侧返回按钮
    mBridgeWebView.callHandler("onClickLeftIcon", "{}", new CallBackFunction() {
      @Override
      public void onCallBack(String data) {
      }
    });
  }

  @Override
  @Nullable
  public FinestBridgeWebView getWebView() {
    return mBridgeWebView;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed picks are ignored, so a saved uploadCallFunction gets no answer.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 188:
          // 图片选择结果回调
          List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
          uploadPhotoList(selectList);
          break;
      }
    }
  }

  private void uploadPhotoList(List<LocalMedia> selectList) {
    try {

      // Clears the previous batch before the chain starts; the chain itself hides the progress
      // dialog when it ends or fails.
      mUploadBeanList.clear();
      final Iterator<LocalMedia> iterator = selectList.iterator();
      kProgressUtil.show("图片正在上传中，请稍候...");

      doUploadPhoto(iterator);

    }
    catch (Exception e) {
      Timber.e(e);
    }
  }

  /**
   * 上传图片函数
   *
   * @param iterator 迭代器
   * @throws Exception 异常
   */
  private void doUploadPhoto(Iterator<LocalMedia> iterator) throws Exception {
    // Uploads run one at a time: each successful reply adds its bean and recurses with the same
    // iterator. Three images give three posts, then the empty iterator hides the progress, shows a
    // toast and sends a JSON array of three beans. An empty selection calls back at once with
    // "[]"; a failed post or an unsuccessful result stops the chain without calling back.
    if (iterator.hasNext()) {
      LocalMedia next = iterator.next();

      // The file comes from the compressed path only, unlike onResult, which falls back to the
      // original path.
      File file = FileUtils.getFileByPath(next.getCompressPath());
      OkGo.<String>post(ApiConst.UPLOAD)
          .headers("X-Auth0-Token", AppContext.getInstance().getToken())
          .params("file", file)
          .execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
              ToastUtils.showShort("上传图片失败，请稍候重试...");
              kProgressUtil.hide();
            }

            @Override
            public void onSuccess(Response<String> response) {
              try {
                Gson gson = new Gson();
                // The TypeToken keeps the generic UploadBean type, so getData returns an
                // UploadBean and not a map.
                HttpResult<UploadBean> httpResult = gson.fromJson(response.body(), new TypeToken<HttpResult<UploadBean>>() {}.getType());
                if (httpResult.isSuccess()) {
                  mUploadBeanList.add(httpResult.getData());
                  doUploadPhoto(iterator);
                }
                else {
                  kProgressUtil.hide();
                  ToastUtils.showShort(httpResult.getMsg());
                }
              }
              catch (Exception e) {
                Timber.e(e);
                kProgressUtil.hide();
              }
            }
          });
    }
    else {
      kProgressUtil.hide();
      ToastUtils.showShort("上传文件完成");
      // 全部上传完成
      if (uploadCallFunction != null) {
        uploadCallFunction.onCallBack(GsonUtils.toJson(mUploadBeanList));
      }
    }
  }

  @OnClick({R.id.iv_back, R.id.iv_finish})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.iv_finish:
        finish(); // 关闭页面
        break;
    }
  }

  /**
   * @param info 最近的联系人
   */
  private void startChatActivity(ConversationInfo info) {
    ChatInfo chat = new ChatInfo();
    // Group conversations open as group chats, all others as one-to-one chats.
    chat.setType(info.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
    chat.setId(info.getId());
    chat.setChatName(info.getTitle());

    Intent intent = new Intent(AppContext.instance(), Chat2Activity.class);
    intent.putExtra("chatInfo", chat);
    // The launch goes through AppContext.instance() rather than this activity, so NEW_TASK is
    // added, which Android requires when starting an activity from a non-Activity context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    AppContext.instance().startActivity(intent);
  }

  protected void startCapture() {
    Intent intent = new Intent(this, CameraActivity.class);
    intent.putExtra("camera_type", 1 << 8 | 1);

    // The callback is stored in a static field of CameraActivity, so it outlives this call until
    // onDestroy clears it.
    CameraActivity.mCallBack = new IUIKitCallBack() {
      @Override
      public void onSuccess(Object data) {
        try {
          // The captured file path is wrapped in an image message only so it can reach
          // MessageHandler, which uploads the file at the message's data path.
          MessageInfo info = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(data.toString())), true);

          if (mMessageHandler != null) {
            mMessageHandler.sendMessage(info);
          }
        }
        catch (Exception e) {
          Timber.e(e);
        }
      }

      @Override
      public void onError(String module, int errCode, String errMsg) {
      }
    };
    startActivity(intent);
  }

  /**
   * 在主线程中上传单个文件
   */
  final void doUploadSingle(File file) {
    // Runs on the UI thread so the progress dialog can be shown from whatever thread calls this.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {

        kProgressUtil.show();

        try {
          List<LocalMedia> list = new ArrayList<>();
          LocalMedia localMedia = new LocalMedia();
          localMedia.setPath(file.getPath());
          list.add(localMedia);

          // Compression is skipped: the LocalMedia has no compress path, so onResult falls back to
          // its plain path.
          onResult(list);
        }
        catch (Exception e) {
          // If building or posting fails, the dialog shown above is hidden here; otherwise
          // onResult's callbacks hide it.
          Timber.e(e);
          kProgressUtil.hide();
        }
      }
    });
  }

  private void doTimLogout() {
    kProgressUtil.show();
    TIMManager.getInstance().logout(new TIMCallBack() {
      @Override
      public void onError(int errorCode, String errorInfo) {
        // Error and success run the same local logout, so the user is logged out even when the IM
        // logout fails.
        logout();
      }

      @Override
      public void onSuccess() {
        logout();
      }

      private void logout() {
        kProgressUtil.hide();
        try {
          AppContext.getInstance().logout();

          // 登出IM
          TUIKit.unInit();

          ToastUtils.showShort("登出成功");

          Intent intent = new Intent(BrowserActivity.this, LoginActivity.class);
          startActivity(intent);

          AppManager.getAppManager().killAll(LoginActivity.class);
        }
        catch (Exception e) {
          Timber.e(e);
        }
      }
    });
  }

  /**
   * 压缩图片处理
   *
   * @throws Exception 压缩异常
   */
  protected void compressImage(final List<LocalMedia> images) throws Exception {
    // Compression runs on an IO thread and its result is handled on the main thread. Images under
    // 100 KB are left as they are, and a null result becomes an empty list.
    Flowable.just(images)
        .observeOn(Schedulers.io())
        .map(new Function<List<LocalMedia>, List<File>>() {
          @Override
          public List<File> apply(List<LocalMedia> resource) throws Exception {
            List<File> files = Luban.with(getBaseContext())
                .loadMediaData(resource)
                .ignoreBy(100)//小于该值的图片不会进行压缩，单位kb
                .get();
            if (files == null) {
              files = new ArrayList<>();
            }
            return files;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<File>>() {
          @Override
          public void accept(List<File> files) throws Exception {
            handleCompressCallBack(images, files);
          }
        });
  }

  private void handleCompressCallBack(List<LocalMedia> images, List<File> files) throws Exception {
    int resultSize = files.size();
    int imageSize = images.size();
    // Files are matched to images by index only when the counts agree; for example, 3 images and 2
    // files leave every compress path unchanged.
    if (resultSize == imageSize) {
      for (int i = 0; i < imageSize; i++) {
        String path = files.get(i).getPath();
        LocalMedia image = images.get(i);

        // An http path marks the image as not compressed with an empty compress path, so onResult
        // falls back to the original path; a local path becomes the compress path.
        boolean http = PictureMimeType.isHttp(path);
        boolean flag = !TextUtils.isEmpty(path) && http;

        image.setCompressed(!flag);
        image.setCompressPath(flag ? "" : path);
      }
    }

    onResult(images);
  }

  private void onResult(List<LocalMedia> images) throws Exception {
    // Only the first image is uploaded; an empty list throws IndexOutOfBoundsException to the
    // caller.
    LocalMedia localMedia = images.get(0);

    String compressPath = localMedia.getCompressPath();

    String path = StringUtils.isEmpty(compressPath) ? localMedia.getPath() : compressPath;
    File file = FileUtils.getFileByPath(path);

    OkGo.<String>post(ApiConst.UPLOAD)
        .headers("X-Auth0-Token", AppContext.getInstance().getToken())
        .params("file", file)
        .execute(new StringCallback() {
          @Override
          public void onError(Response<String> response) {
            ToastUtils.showShort("上传图片失败，请稍候重试...");
            kProgressUtil.hide();
          }

          @Override
          public void onSuccess(Response<String> response) {
            // The progress dialog is hidden before parsing, so a parse failure is only logged.
            kProgressUtil.hide();
            try {
              Gson gson = new Gson();
              HttpResult<UploadBean> httpResult = gson.fromJson(response.body(), new TypeToken<HttpResult<UploadBean>>() {}.getType());
              if (httpResult.isSuccess()) {
                // The bean is appended, not swapped in; MessageHandler clears the list first, so a
                // camera capture calls back with a one-element JSON array.
                mUploadBeanList.add(httpResult.getData());
                // 上传结束
                ToastUtils.showShort("上传文件完成");
                if (uploadCallFunction != null) {
                  uploadCallFunction.onCallBack(GsonUtils.toJson(mUploadBeanList));
                }
              }
              else {
                ToastUtils.showShort(httpResult.getMsg());
              }
            }
            catch (Exception e) {
              Timber.e(e);
            }
          }
        });
  }

  /**
   * Bridges a captured image into the single-file upload; clearing first means the callback
   * carries only this image.
   */
  private class MessageHandler implements InputLayout.MessageHandler {
    @Override
    public void sendMessage(MessageInfo msg) {
      // 发送消息
      try {
        mUploadBeanList.clear();
        doUploadSingle(new File(msg.getDataPath()));
      }
      catch (Exception e) {
        Timber.e(e);
      }
    }
  }

  private void downloadFile(String fileUrl) {
    // The progress dialog covers the whole download and onResult hides it on both outcomes.
    kProgressUtil.show();
    DownloadImpl.getInstance()
        .with(fileUrl)
        .enqueue(new DownloadListener() {
          @Override
          public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
          }

          @Override
          public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
            kProgressUtil.hide();
            // A throwable or a missing local path counts as a failure, and nothing is opened.
            if (throwable != null || path == null) {
              ToastUtils.showShort("文件下载失败，请稍候重试");
              return false;
            }

            try {
              openFileReader(path.getPath());
            }
            catch (Exception ex) {
              Timber.e(ex);
            }
            return false;
          }
        });
  }

  public void openFileReader(String filePath) throws Exception {
    // The reader gets local set to "true" and menuData holding this app's package name as JSON; a
    // JSON error leaves menuData as "{}".
    HashMap<String, String> params = new HashMap<>();
    params.put("local", "true");
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("pkgName", AppContext.getInstance().getPackageName());
    }
    catch (JSONException e) {
      Timber.e(e);
    }
    params.put("menuData", jsonObject.toString());
    QbSdk.getMiniQBVersion(this);

    // This activity is the ValueCallback, and its onReceiveValue ignores what the reader reports.
    QbSdk.openFileReader(this, filePath, params, this);
  }

  @Override
  protected void onDestroy() {
    // 相机回调存在静态字段里，页面结束时放开它
    CameraActivity.mCallBack = null;
    // The callback is an inner class of this activity, so the static field would otherwise keep
    // the finished activity reachable.
    super.onDestroy();
  }

  /*=========== X5的回调函数 <BEGIN> ===================*/

  @Override
  public void onCoreInitFinished() {

  }

  @Override
  public void onViewInitFinished(boolean isX5Core) {
    //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
  }

  @Override
  public void onReceiveValue(String value) {
  }

  /*=========== X5的回调函数 <END> ===================*/
}
