/*
 * Sends the airdrop screen's buy button to the exchange screen, reusing that screen's shared
 * navigation intent.
 */
package client.app.ui.listeners;

import fr.fentalix.semopay.activities.AirdropActivity;
import fr.fentalix.semopay.activities.ExchangeActivity;

public class AirdropBuyListener extends OpenScreenListener {

    public AirdropBuyListener(AirdropActivity activity) {
        super(activity, activity.navigationIntent, ExchangeActivity.class);
    }
}
