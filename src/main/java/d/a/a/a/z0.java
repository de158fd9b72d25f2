package d.a.a.a;

import client.app.ui.listeners.OpenScreenListener;

import fr.fentalix.semopay.activities.LoginActivity;
import fr.fentalix.semopay.activities.RegisterActivity;

/** Register screen's Login button: the login screen. */
public class z0 extends OpenScreenListener {

    public z0(RegisterActivity activity) {
        super(activity, activity.intent, LoginActivity.class);
    }
}
