package client.app.ui.listeners;

import android.webkit.WebChromeClient;

import fr.fentalix.semopay.activities.ExchangeActivity;

/** The exchange page's WebChromeClient, with the platform's default behaviour. */
public class ExchangePageChromeClient extends WebChromeClient {

    public final ExchangeActivity activity;

    public ExchangePageChromeClient(ExchangeActivity activity) {
        this.activity = activity;
    }
}
