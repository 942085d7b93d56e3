/*
 * Stand-in for the downloader's Extra (AgentWeb's downloader is not served here): the settings of
 * one download, handed back to the listener.
 */
package com.download.library;

public class Extra {
    final String url;

    Extra(String url) {
        this.url = url;
    }
}
