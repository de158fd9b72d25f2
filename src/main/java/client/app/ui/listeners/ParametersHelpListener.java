package client.app.ui.listeners;

import fr.fentalix.semopay.activities.ParametersActivity;

/** Settings' help button: the app's website. */
public class ParametersHelpListener extends OpenScreenListener {

    public ParametersHelpListener(ParametersActivity activity) {
        super(activity);
    }
}
