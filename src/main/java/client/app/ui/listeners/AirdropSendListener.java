/*
 * Opens the payment screen from the airdrop screen's send button, reusing that screen's navigation
 * intent.
 */
package client.app.ui.listeners;

import fr.fentalix.semopay.activities.AirdropActivity;
import fr.fentalix.semopay.activities.PaymentActivity;

public class AirdropSendListener extends OpenScreenListener {

    public AirdropSendListener(AirdropActivity activity) {
        super(activity, activity.navigationIntent, PaymentActivity.class);
    }
}
