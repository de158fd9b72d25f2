package d.a.a.a;

import client.app.ui.listeners.OpenScreenListener;

import fr.fentalix.semopay.activities.ParametersActivity;

/** Settings' help button: the app's website. */
public class n0 extends OpenScreenListener {

    public n0(ParametersActivity activity) {
        super(activity);
    }
}
