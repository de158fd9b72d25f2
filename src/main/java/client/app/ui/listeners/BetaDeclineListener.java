package client.app.ui.listeners;

import android.content.DialogInterface;

import fr.fentalix.semopay.activities.AirdropActivity;

/** Declining the beta warning closes it and leaves the app, as Back does. */
public class BetaDeclineListener extends BetaAcceptListener {

    public BetaDeclineListener(AirdropActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        activity.onBackPressed();
    }
}
