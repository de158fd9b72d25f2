/*
 * Points the register screen's shared intent at the login screen on click and starts it, through
 * OpenScreenListener.
 */
package client.app.ui.listeners;

import fr.fentalix.semopay.activities.LoginActivity;
import fr.fentalix.semopay.activities.RegisterActivity;

/** Register screen's Login button: the login screen. */
public class RegisterLoginListener extends OpenScreenListener {

    public RegisterLoginListener(RegisterActivity activity) {
        super(activity, activity.intent, LoginActivity.class);
    }
}
