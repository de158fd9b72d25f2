/*
 * Hides the airdrop screen's menu layout by setting it to GONE when clicked.
 */
package client.app.ui.listeners;

import android.view.View;

import fr.fentalix.semopay.activities.AirdropActivity;

public class AirdropCloseListener extends MenuListener {

    public AirdropCloseListener(AirdropActivity activity) {
        super(activity.menuLayout, View.GONE);
    }
}
