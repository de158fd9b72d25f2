package client.app.ui.listeners;

import fr.fentalix.semopay.activities.NewsActivity;

/** Coin list's help button: the app's website. */
public class NewsHelpListener extends OpenScreenListener {

    public NewsHelpListener(NewsActivity activity) {
        super(activity);
    }
}
