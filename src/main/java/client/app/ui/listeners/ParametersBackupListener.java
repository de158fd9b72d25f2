/*
 * Points the settings screen's shared intent at the private key screen on click and starts it. The
 * key button does the same.
 */
package client.app.ui.listeners;

import fr.fentalix.semopay.activities.ParametersActivity;
import fr.fentalix.semopay.activities.PrivatekeyActivity;

/** Settings' backup button: the private key screen. */
public class ParametersBackupListener extends OpenScreenListener {

    public ParametersBackupListener(ParametersActivity activity) {
        super(activity, activity.intent, PrivatekeyActivity.class);
    }
}
