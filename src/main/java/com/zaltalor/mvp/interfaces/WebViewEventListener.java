/*
 * Receives each web resource request that a WebView intercepts.
 */
package com.zaltalor.mvp.interfaces;

import android.webkit.WebResourceRequest;

public interface WebViewEventListener {
    void onInterceptRequest(WebResourceRequest request);
}
