/*
 * Hides the airdrop screen's menu layout, the same action as the close listener.
 */
package client.app.ui.listeners;

import android.view.View;

import fr.fentalix.semopay.activities.AirdropActivity;

public class AirdropCloseMenuListener extends MenuListener {

    public AirdropCloseMenuListener(AirdropActivity activity) {
        super(activity.menuLayout, View.GONE);
    }
}
