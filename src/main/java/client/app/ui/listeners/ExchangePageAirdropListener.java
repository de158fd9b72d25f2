/*
 * Opens the airdrop screen from the exchange page, setting the class on the exchange screen's
 * shared intent.
 */
package client.app.ui.listeners;

import fr.fentalix.semopay.activities.AirdropActivity;
import fr.fentalix.semopay.activities.ExchangeActivity;

public class ExchangePageAirdropListener extends OpenScreenListener {

    public ExchangePageAirdropListener(ExchangeActivity activity) {
        super(activity, activity.intent, AirdropActivity.class);
    }
}
