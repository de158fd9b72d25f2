package client.app.ui.listeners;

import fr.fentalix.semopay.activities.AirdropActivity;

/** Nothing can be claimed while the airdrop is disabled. */
public class AirdropClaimListener extends AirdropStatusListener {

    public AirdropClaimListener(AirdropActivity activity) {
        super(activity);
    }
}
