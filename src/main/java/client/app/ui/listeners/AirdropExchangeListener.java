/*
 * Opens the exchange screen from the airdrop screen, setting the class on the shared navigation
 * intent at click time.
 */
package client.app.ui.listeners;

import fr.fentalix.semopay.activities.AirdropActivity;
import fr.fentalix.semopay.activities.ExchangeActivity;

public class AirdropExchangeListener extends OpenScreenListener {

    public AirdropExchangeListener(AirdropActivity activity) {
        super(activity, activity.navigationIntent, ExchangeActivity.class);
    }
}
