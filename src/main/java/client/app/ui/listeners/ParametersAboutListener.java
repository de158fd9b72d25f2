/*
 * Shows a long toast with the version name built into the app's BuildConfig.
 */
package client.app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;

import fr.fentalix.semopay.BuildConfig;
import fr.fentalix.semopay.activities.ParametersActivity;

/** Settings' about button: the app's version. */
public class ParametersAboutListener implements View.OnClickListener {

    public final ParametersActivity activity;

    public ParametersAboutListener(ParametersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // VERSION_NAME is fixed into BuildConfig at build time, so the toast shows the installed
        // build's name with no lookup at run time.
        AppUtils.showToast(activity.getApplicationContext(), "Semopay version " + BuildConfig.VERSION_NAME, Toast.LENGTH_LONG);
    }
}
