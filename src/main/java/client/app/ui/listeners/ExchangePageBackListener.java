package client.app.ui.listeners;

import android.view.View;

import fr.fentalix.semopay.activities.ExchangeActivity;

/** Goes back in the exchange page's history, when it has one. */
public class ExchangePageBackListener implements View.OnClickListener {

    public final ExchangeActivity activity;

    public ExchangePageBackListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        }
    }
}
