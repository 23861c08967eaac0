/*
 * Shows the page at ShareCommon.WebUrl in a WebView with JavaScript on, caching off and built-in
 * zoom. A custom chrome client logs page titles and quietly cancels script alerts. The activity
 * registers itself as the "android" script interface, so pages can call getClient. The back key
 * steps through WebView history before it reaches the activity, and onDestroy tears down the
 * WebView.
 */
package com.zaltalor.mobileprint.modules.homePage.web;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaltalor.mobileprint.R;
import com.zaltalor.mobileprint.base.BaseMvpActivity;
import com.zaltalor.mobileprint.modules.homePage.web.presenter.WebPresenter;
import com.zaltalor.mobileprint.modules.homePage.web.view.IWebView;

import sharepresenter.ShareCommon;

public class WebActivity extends BaseMvpActivity<WebPresenter> implements IWebView {

    /**
     * Assigned in initView and set to null in onDestroy; onKeyDown dereferences it without a null
     * check.
     */
    WebView webView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initTitle("");
        webView = findViewById(R.id.webView);
        webView.loadUrl(ShareCommon.WebUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            //shouldOverrideUrlLoading是一个回调方法。这个方法客户端拦截到了页面中发出的每一条请求。我们拿这个来进行拦截判断的工作
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//根据传入的参数再去加载新的网页
                return true;//表示当前WebView可以处理打开新网页的请求，不用借助系统浏览其打开
            }
        });
        // Only methods annotated @JavascriptInterface, here getClient, become callable from page
        // scripts as android.getClient(...).
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        WebSettings webSettings = webView.getSettings();

        //让WebView支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setSupportZoom(true);//支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
    }

    /*WebViewClient ，主要帮助WebView处理各种通知、请求事件 的*/
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }


        // The default implementation returns false, which lets the WebView load the URL itself.
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            return super.shouldOverrideUrlLoading(view, url);
        }


    };


    /*WebChromeClient，这个类是辅助WebView处理JavaScript的对话框、标题 的的*/
    private WebChromeClient webChromeClient = new WebChromeClient() {

        /**
         * 当前页面标题回调
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("ansen", "网页标题:" + title);
        }

        /**
         * 页面加载进度回调
         */
        @Override
        public void onProgressChanged(WebView view, final int newProgress) {

        }

        /**
         * 拦截并取消js中的alert弹窗
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // cancel() releases the script that is waiting on the alert, and returning true stops
            // WebView from showing its own dialog.
            result.cancel();
            return true;
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("ansen", "是否有上一个页面:" + webView.canGoBack());

        // While the WebView has earlier pages, Back moves through them; only at the first page
        // does the key reach super and leave the activity.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {//点击后退按钮，让WebView后退一页
            webView.goBack();//后退
            return true;//已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * JS调用android的方法
     *
     * @param str
     */
    @JavascriptInterface
    public void getClient(String str) {
        // WebView calls this on its own background thread, not the UI thread, so any view update
        // made from here must be posted to the main thread.
        Log.i("ansen", "html调用客户端:" + str);
    }


    /**
     * 在Activity销毁的时候，destroy webView
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy() frees the WebView's resources, and nulling the field drops the last reference
        // this activity holds.
        webView.destroy();
        webView = null;
    }
}
