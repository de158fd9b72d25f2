/*
 * Installed as the exchange page's WebViewClient, it lets the WebView load each link itself rather
 * than handing it to another app.
 */
package client.app.ui.listeners;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fr.fentalix.semopay.activities.ExchangeActivity;

/** Keeps the exchange page's links inside the WebView. */
public class ExchangePageWebViewClient extends WebViewClient {

    public final ExchangeActivity activity;

    public ExchangePageWebViewClient(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false tells the WebView to load the request's URL itself.
        return false;
    }
}
