package d.a.a.a;

import client.app.ui.listeners.OpenScreenListener;

import fr.fentalix.semopay.activities.NewsActivity;
import fr.fentalix.semopay.activities.PaymentActivity;

/** Coin list's send button: the payment screen. */
public class g0 extends OpenScreenListener {

    public g0(NewsActivity activity) {
        super(activity, activity.intent, PaymentActivity.class);
    }
}
