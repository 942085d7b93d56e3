/*
 * Stand-in for the downloader's DownloadListener (not served here). Both calls arrive on the
 * main thread.
 */
package com.download.library;

import android.net.Uri;

public interface DownloadListener {
    void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra);

    /** path is the downloaded file, or null with the throwable that stopped it. */
    boolean onResult(Throwable throwable, Uri path, String url, Extra extra);
}
