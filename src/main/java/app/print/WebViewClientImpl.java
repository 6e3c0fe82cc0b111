/*
 * WebViewClient that stores a mode, but both mode branches behave the same. URL loads stay inside
 * the WebView, a page that finishes at full progress is logged, and any SSL error cancels the
 * load.
 */
package app.print;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebViewClientImpl extends WebViewClient {
    public final int mode;

    public WebViewClientImpl(int mode) {
        this.mode = mode;
    }

    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets the WebView load the requested URL itself instead of handing it
            // to another app.
            return false;
    }

    //重写onPageFinished,打印页面加载进度
    public void onPageFinished(WebView view, String url) {
        switch (mode){

            case 0:
            super.onPageFinished(view, url);
            // Logs only when progress is exactly 100, since onPageFinished can run before loading
            // is complete.
            if (view.getProgress() == 100) {
                Logger.debug("网页加载完成");
            }
            break;
            default:
                super.onPageFinished(view, url);

                if (view.getProgress() == 100) {
                    Logger.debug("网页加载完成");
                }

        }
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        switch (mode){
            case 0:

            // Cancelling means a page with a certificate error is not shown.
            handler.cancel();
            break;
            default:
                handler.cancel();
        }
    }
}
