/*
 * Shows the exchange screen's menu. The view is found by id when the listener is built, so build
 * it after setting the layout.
 */
package client.app.ui.listeners;

import android.view.View;

import fr.fentalix.semopay.R;
import fr.fentalix.semopay.activities.ExchangeActivity;

public class ExchangePageNavigationListener extends MenuListener {

    public ExchangePageNavigationListener(ExchangeActivity activity) {
        super(activity.findViewById(R.id.menu), View.VISIBLE);
    }
}
