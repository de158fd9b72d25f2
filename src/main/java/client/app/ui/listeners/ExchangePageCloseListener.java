/*
 * Hides the exchange screen's menu. The view is found by id at construction, so build this after
 * the layout is set.
 */
package client.app.ui.listeners;

import android.view.View;

import fr.fentalix.semopay.R;
import fr.fentalix.semopay.activities.ExchangeActivity;

public class ExchangePageCloseListener extends MenuListener {

    public ExchangePageCloseListener(ExchangeActivity activity) {
        super(activity.findViewById(R.id.menu), View.GONE);
    }
}
