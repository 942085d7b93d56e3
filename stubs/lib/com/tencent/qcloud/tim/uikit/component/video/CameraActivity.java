/*
 * Stand-in for TUIKit's CameraActivity (the IM UI kit cannot be had here): takes a photo through
 * the system camera and hands the saved file's path to mCallBack.
 */
package com.tencent.qcloud.tim.uikit.component.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;

    public static IUIKitCallBack mCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Without EXTRA_OUTPUT, the system camera returns only a small thumbnail Bitmap in the
            // "data" extra, and that thumbnail is what gets saved here; TUIKit's CameraActivity
            // uses its own in-app camera view instead.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IUIKitCallBack callBack = mCallBack;
        Object photo = data == null ? null : data.getParcelableExtra("data");
        if (resultCode == RESULT_OK && photo instanceof Bitmap) {
            File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
                if (callBack != null) {
                    callBack.onSuccess(file.getPath());
                }
            } catch (IOException e) {
                if (callBack != null) {
                    callBack.onError("camera", -1, e.toString());
                }
            }
        } else if (callBack != null) {
            callBack.onError("camera", resultCode, "no photo taken");
        }
        finish();
    }
}
