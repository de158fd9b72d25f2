/*
 * Reloads the exchange WebView's current page instead of going back. It extends the back listener
 * only for the shared activity field.
 */
package client.app.ui.listeners;

import android.view.View;

import fr.fentalix.semopay.activities.ExchangeActivity;

/** Reloads the exchange page. */
public class ExchangePageReloadListener extends ExchangePageBackListener {

    public ExchangePageReloadListener(ExchangeActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View view) {
        activity.webView.reload();
    }
}
