package d.a.a.a;

import client.app.ui.listeners.OpenScreenListener;

import fr.fentalix.semopay.activities.NewsActivity;
import fr.fentalix.semopay.activities.ParametersActivity;

/** Coin list's wallet button: the settings. */
public class d0 extends OpenScreenListener {

    public d0(NewsActivity activity) {
        super(activity, activity.intent, ParametersActivity.class);
    }
}
