/*
 * Loads the exchange start address into the exchange screen's WebView instead of going back. It
 * reuses only the parent's activity field, so the page's history is kept.
 */
package client.app.ui.listeners;

import android.view.View;

import fr.fentalix.semopay.activities.ExchangeActivity;

/** Loads the exchange's start page again. */
public class ExchangePageExchangeListener extends ExchangePageBackListener {

    public ExchangePageExchangeListener(ExchangeActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View view) {
        activity.webView.loadUrl("https://dex.projectserum.com");
    }
}
