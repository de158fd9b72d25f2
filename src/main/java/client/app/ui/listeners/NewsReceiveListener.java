/*
 * Points the news screen's shared intent at the payment screen at click time, so the same intent
 * still serves its other buttons.
 */
package client.app.ui.listeners;

import fr.fentalix.semopay.activities.NewsActivity;
import fr.fentalix.semopay.activities.PaymentActivity;

/** Coin list's receive button: the payment screen. */
public class NewsReceiveListener extends OpenScreenListener {

    public NewsReceiveListener(NewsActivity activity) {
        super(activity, activity.intent, PaymentActivity.class);
    }
}
