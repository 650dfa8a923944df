/*
 * Defers to the default WebViewClient decision, which keeps link navigation inside the WebView
 * instead of handing it to an external browser.
 */
package com.lorrotra.h5gamespeed;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlLoadClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }
}
