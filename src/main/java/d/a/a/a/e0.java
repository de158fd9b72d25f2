package d.a.a.a;

import client.app.ui.listeners.OpenScreenListener;

import fr.fentalix.semopay.activities.ExchangeActivity;
import fr.fentalix.semopay.activities.NewsActivity;

/** Coin list's swap button: the exchange. */
public class e0 extends OpenScreenListener {

    public e0(NewsActivity activity) {
        super(activity, activity.intent, ExchangeActivity.class);
    }
}
