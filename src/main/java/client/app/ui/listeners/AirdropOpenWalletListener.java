/*
 * The airdrop screen's wallet button opens the news screen through the airdrop screen's shared
 * navigation intent.
 */
package client.app.ui.listeners;

import fr.fentalix.semopay.activities.AirdropActivity;
import fr.fentalix.semopay.activities.NewsActivity;

public class AirdropOpenWalletListener extends OpenScreenListener {

    public AirdropOpenWalletListener(AirdropActivity activity) {
        super(activity, activity.navigationIntent, NewsActivity.class);
    }
}
