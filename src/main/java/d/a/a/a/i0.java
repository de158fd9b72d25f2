package d.a.a.a;

import android.view.View;

import fr.fentalix.semopay.activities.NewsActivity;

/** Coin list's reload button: empties the list and loads the prices again. */
public class i0 implements View.OnClickListener {

    public final NewsActivity activity;

    public i0(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.coinItems.clear();
        activity.adapter.notifyDataSetChanged();
        activity.loadPrices();
    }
}
