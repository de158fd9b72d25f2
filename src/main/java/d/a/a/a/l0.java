package d.a.a.a;

import client.app.ui.listeners.OpenScreenListener;

import fr.fentalix.semopay.activities.ParametersActivity;

/** Settings' profile button: the app's website. */
public class l0 extends OpenScreenListener {

    public l0(ParametersActivity activity) {
        super(activity);
    }
}
