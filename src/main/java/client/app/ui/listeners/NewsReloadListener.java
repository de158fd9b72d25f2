package client.app.ui.listeners;

import android.view.View;

import fr.fentalix.semopay.activities.NewsActivity;

/** Coin list's reload button: loads the prices again, into an emptied list. */
public class NewsReloadListener implements View.OnClickListener {

    public final NewsActivity activity;

    public NewsReloadListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadPrices();
    }
}
