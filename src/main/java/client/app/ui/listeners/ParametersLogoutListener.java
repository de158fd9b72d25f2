package client.app.ui.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import fr.fentalix.semopay.activities.ParametersActivity;
import fr.fentalix.semopay.activities.StartupActivity;

/** Settings' logout button: clears the stored session and opens the startup screen. */
public class ParametersLogoutListener implements View.OnClickListener {

    public final ParametersActivity activity;

    public ParametersLogoutListener(ParametersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // onStop saves these fields: clear them too, or the session comes back.
        activity.userMail = "";
        activity.security = "";
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                .remove("user_mail").remove("security").commit();
        activity.intent.setClass(activity.getApplicationContext(), StartupActivity.class);
        activity.startActivity(activity.intent);
    }
}
