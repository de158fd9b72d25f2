/*
 * Points the news screen's shared intent at the parameters screen on click and starts it, through
 * OpenScreenListener.
 */
package client.app.ui.listeners;

import fr.fentalix.semopay.activities.NewsActivity;
import fr.fentalix.semopay.activities.ParametersActivity;

/** Coin list's wallet button: the settings. */
public class NewsWalletListener extends OpenScreenListener {

    public NewsWalletListener(NewsActivity activity) {
        super(activity, activity.intent, ParametersActivity.class);
    }
}
