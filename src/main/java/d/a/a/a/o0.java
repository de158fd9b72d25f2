package d.a.a.a;

import client.app.ui.listeners.OpenScreenListener;

import fr.fentalix.semopay.activities.ParametersActivity;
import fr.fentalix.semopay.activities.PrivatekeyActivity;

/** Settings' key button: the private key screen. */
public class o0 extends OpenScreenListener {

    public o0(ParametersActivity activity) {
        super(activity, activity.intent, PrivatekeyActivity.class);
    }
}
