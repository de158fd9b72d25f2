package d.a.a.a;

import client.app.ui.listeners.OpenScreenListener;

import fr.fentalix.semopay.activities.NewsActivity;

/** Coin list's help button: the app's website. */
public class f0 extends OpenScreenListener {

    public f0(NewsActivity activity) {
        super(activity);
    }
}
