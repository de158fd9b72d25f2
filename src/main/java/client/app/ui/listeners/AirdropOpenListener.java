/*
 * Shows the airdrop screen's menu layout by making it VISIBLE; the close listeners hide it.
 */
package client.app.ui.listeners;

import android.view.View;

import fr.fentalix.semopay.activities.AirdropActivity;

public class AirdropOpenListener extends MenuListener {

    public AirdropOpenListener(AirdropActivity activity) {
        super(activity.menuLayout, View.VISIBLE);
    }
}
