/*
 * Points the news screen's shared intent at the exchange screen on click and starts it, through
 * OpenScreenListener.
 */
package client.app.ui.listeners;

import fr.fentalix.semopay.activities.ExchangeActivity;
import fr.fentalix.semopay.activities.NewsActivity;

/** Coin list's swap button: the exchange. */
public class NewsSwapListener extends OpenScreenListener {

    public NewsSwapListener(NewsActivity activity) {
        super(activity, activity.intent, ExchangeActivity.class);
    }
}
