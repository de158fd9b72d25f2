package client.app.ui.listeners;

import fr.fentalix.semopay.activities.ParametersActivity;

/** Settings' profile button: the app's website. */
public class ParametersProfileListener extends OpenScreenListener {

    public ParametersProfileListener(ParametersActivity activity) {
        super(activity);
    }
}
