/*
 * Points the settings screen's shared intent at the private key screen on click and starts it,
 * like the backup button.
 */
package client.app.ui.listeners;

import fr.fentalix.semopay.activities.ParametersActivity;
import fr.fentalix.semopay.activities.PrivatekeyActivity;

/** Settings' key button: the private key screen. */
public class ParametersKeyListener extends OpenScreenListener {

    public ParametersKeyListener(ParametersActivity activity) {
        super(activity, activity.intent, PrivatekeyActivity.class);
    }
}
