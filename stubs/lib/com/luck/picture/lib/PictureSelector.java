/*
 * Stand-in for PictureSelector (the support-library version the code uses is not served here): it
 * hands the pick to the system's picture chooser or camera, and obtainMultipleResult turns the
 * answer into files of this app, compressed when the request asked for it.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The settings of the last request, read back when its answer arrives. */
    static PictureSelectionModel lastRequest;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * mimeType is ignored and only images are asked for, unlike PictureSelector, which offers
     * video, audio or all media by this value.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity, true);
    }

    /** The pictures of a RESULT_OK answer, or an empty list. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        Context context = Utils.getApp();
        try {
            List<File> files = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    files.add(copy(context, clip.getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                files.add(copy(context, data.getData()));
            } else if (data.getParcelableExtra("data") instanceof Bitmap) {
                File file = newFile(context);
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                files.add(file);
            }
            for (File file : files) {
                LocalMedia media = new LocalMedia();
                media.setPath(file.getPath());
                result.add(media);
            }
            // Compression runs here when the answer is read; in PictureSelector the picker
            // compresses before it returns, and this method only reads the list from the intent.
            if (lastRequest != null && lastRequest.compress) {
                List<File> compressed = Luban.with(context).loadMediaData(result)
                        .ignoreBy(lastRequest.minimumCompressSize).get();
                for (int i = 0; i < result.size(); i++) {
                    result.get(i).setCompressPath(compressed.get(i).getPath());
                    result.get(i).setCompressed(true);
                }
            }
        } catch (IOException e) {
            result.clear();
        }
        return result;
    }

    private static File copy(Context context, Uri uri) throws IOException {
        File file = newFile(context);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
        return file;
    }

    private static File newFile(Context context) {
        File folder = new File(context.getCacheDir(), "picture");
        folder.mkdirs();
        return new File(folder, "IMG_" + System.nanoTime() + ".jpg");
    }
}
