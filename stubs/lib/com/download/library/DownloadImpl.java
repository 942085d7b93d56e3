/*
 * Stand-in for the downloader's DownloadImpl (AgentWeb's downloader is not served here):
 * with(url).enqueue(listener) fetches the file with okhttp3 into the app's cache folder.
 */
package com.download.library;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadImpl {
    private static final DownloadImpl INSTANCE = new DownloadImpl();

    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public static DownloadImpl getInstance() {
        return INSTANCE;
    }

    public ResourceRequest with(String url) {
        return new ResourceRequest(url);
    }

    public class ResourceRequest {
        private final Extra mExtra;

        ResourceRequest(String url) {
            mExtra = new Extra(url);
        }

        public void enqueue(final DownloadListener listener) {
            final String url = mExtra.url;
            mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    result(listener, e, null);
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    mMain.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onStart(url, response.request().header("User-Agent"),
                                    response.header("Content-Disposition"), response.header("Content-Type"),
                                    response.body().contentLength(), mExtra);
                        }
                    });
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + " for " + url);
                        }
                        result(listener, null, save(response));
                    } catch (IOException e) {
                        result(listener, e, null);
                    } finally {
                        response.close();
                    }
                }
            });
        }

        private File save(Response response) throws IOException {
            // The file is named from the last path segment of the request's URL, and
            // Content-Disposition is ignored here, unlike the library's downloader, which reads a
            // file name from that header.
            String name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
            File folder = new File(Utils.getApp().getCacheDir(), "download");
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot create " + folder);
            }
            File file = new File(folder, name.isEmpty() ? "download" : name);
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
            }
            return file;
        }

        private void result(final DownloadListener listener, final Throwable error, final File file) {
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    // The boolean that onResult returns is dropped here. In the library's
                    // downloader, true tells it the listener has handled the finished download,
                    // and false leaves the follow-up to the library.
                    listener.onResult(error, file == null ? null : Uri.fromFile(file), mExtra.url, mExtra);
                }
            });
        }
    }
}
