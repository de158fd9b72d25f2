/*
 * Opens the app's website in the browser through OpenScreenListener's default view intent.
 */
package client.app.ui.listeners;

import fr.fentalix.semopay.activities.AirdropActivity;

public class AirdropMenuWebsiteListener extends OpenScreenListener {

    public AirdropMenuWebsiteListener(AirdropActivity activity) {
        super(activity);
    }
}
