/*
 * Dismisses the beta warning dialog when accepted. The activity is kept in a field so that
 * BetaDeclineListener can also leave the screen after dismissing.
 */
package client.app.ui.listeners;

import android.content.DialogInterface;

import fr.fentalix.semopay.activities.AirdropActivity;

/** Accepting the beta warning closes it. */
public class BetaAcceptListener implements DialogInterface.OnClickListener {

    public final AirdropActivity activity;

    public BetaAcceptListener(AirdropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
