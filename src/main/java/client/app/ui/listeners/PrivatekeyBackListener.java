package client.app.ui.listeners;

import android.view.View;

import fr.fentalix.semopay.activities.PrivatekeyActivity;

/** The private key toolbar's back arrow: returns as Back does. */
public class PrivatekeyBackListener implements View.OnClickListener {

    public final PrivatekeyActivity activity;

    public PrivatekeyBackListener(PrivatekeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
