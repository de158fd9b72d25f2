/*
 * The airdrop menu's exchange entry opens the exchange screen through the airdrop screen's
 * navigation intent, like the other exchange buttons.
 */
package client.app.ui.listeners;

import fr.fentalix.semopay.activities.AirdropActivity;
import fr.fentalix.semopay.activities.ExchangeActivity;

public class AirdropMenuExchangeListener extends OpenScreenListener {

    public AirdropMenuExchangeListener(AirdropActivity activity) {
        super(activity, activity.navigationIntent, ExchangeActivity.class);
    }
}
