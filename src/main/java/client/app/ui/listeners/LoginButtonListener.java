/*
 * Validates the login form, saves its two fields to the default shared preferences under the keys
 * that other screens read, and then starts the airdrop screen through the login screen's
 * navigation intent. No server check happens here; the credentials are only stored.
 */
package client.app.ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import common.util.AppUtils;

import fr.fentalix.semopay.R;
import fr.fentalix.semopay.activities.AirdropActivity;
import fr.fentalix.semopay.activities.LoginActivity;

/** Stores the email and password as the session that the other screens read, then opens the wallet. */
public class LoginButtonListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginButtonListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Context context = activity.getApplicationContext();
        EditText mailField = activity.findViewById(R.id.text_mail);
        EditText passField = activity.findViewById(R.id.text_pass);
        String mail = mailField.getText().toString();
        String pass = passField.getText().toString();
        // Only emptiness is checked, so a single space passes. An empty field shows a toast,
        // stores nothing and opens nothing.
        if (mail.isEmpty() || pass.isEmpty()) {
            AppUtils.showToast(context, "Please enter valid data.", Toast.LENGTH_LONG);
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("user_mail", mail);
        editor.putString("security", pass);
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so
        // the next screen already reads the new values.
        editor.apply();
        // The class is set at click time because this intent object is shared and may have pointed
        // elsewhere before.
        activity.navigationIntent.setClass(context, AirdropActivity.class);
        activity.startActivity(activity.navigationIntent);
    }
}
