/*
 * The exchange screen's wallet button opens the news screen through the exchange screen's shared
 * intent.
 */
package client.app.ui.listeners;

import fr.fentalix.semopay.activities.ExchangeActivity;
import fr.fentalix.semopay.activities.NewsActivity;

public class ExchangePageWalletListener extends OpenScreenListener {

    public ExchangePageWalletListener(ExchangeActivity activity) {
        super(activity, activity.intent, NewsActivity.class);
    }
}
