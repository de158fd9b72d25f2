package d.a.a.a;

import android.view.View;

import fr.fentalix.semopay.activities.NewsActivity;

/** Coin list's reload button: loads the prices again, into an emptied list. */
public class i0 implements View.OnClickListener {

    public final NewsActivity activity;

    public i0(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadPrices();
    }
}
