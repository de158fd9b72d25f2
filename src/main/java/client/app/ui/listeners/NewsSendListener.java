package client.app.ui.listeners;

import fr.fentalix.semopay.activities.NewsActivity;
import fr.fentalix.semopay.activities.PaymentActivity;

/** Coin list's send button: the payment screen. */
public class NewsSendListener extends OpenScreenListener {

    public NewsSendListener(NewsActivity activity) {
        super(activity, activity.intent, PaymentActivity.class);
    }
}
