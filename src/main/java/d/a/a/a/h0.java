package d.a.a.a;

import client.app.ui.listeners.OpenScreenListener;

import fr.fentalix.semopay.activities.NewsActivity;
import fr.fentalix.semopay.activities.PaymentActivity;

/** Coin list's receive button: the payment screen. */
public class h0 extends OpenScreenListener {

    public h0(NewsActivity activity) {
        super(activity, activity.intent, PaymentActivity.class);
    }
}
