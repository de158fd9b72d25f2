package d.a.a.a;

import client.app.ui.listeners.OpenScreenListener;

import fr.fentalix.semopay.activities.ParametersActivity;
import fr.fentalix.semopay.activities.PrivatekeyActivity;

/** Settings' backup button: the private key screen. */
public class p0 extends OpenScreenListener {

    public p0(ParametersActivity activity) {
        super(activity, activity.intent, PrivatekeyActivity.class);
    }
}
