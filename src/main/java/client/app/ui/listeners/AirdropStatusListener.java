package client.app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;

import fr.fentalix.semopay.activities.AirdropActivity;

/** The airdrop is disabled, as the screen labels its buttons: says so. */
public class AirdropStatusListener implements View.OnClickListener {

    public final AirdropActivity activity;

    public AirdropStatusListener(AirdropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showToast(activity.getApplicationContext(), "The airdrop is disabled.", Toast.LENGTH_LONG);
    }
}
