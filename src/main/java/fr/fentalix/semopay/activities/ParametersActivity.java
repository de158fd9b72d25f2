/*
 * Shows the settings screen: account mail, wallet key, version text, switches for euro display and
 * notifications, and seven buttons handed to listener classes. onCreate binds the buttons once.
 * Each onResume reloads the stored settings and checks for a network; with one, it binds and fills
 * the text views and switches. onStop writes the fields back through AppUtils.savePreferences.
 * Both switch listeners share one SharedPreferences.Editor made in onResume.
 */
package fr.fentalix.semopay.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import common.util.AppUtils;

import client.app.ui.listeners.ParametersAboutListener;
import client.app.ui.listeners.ParametersBackupListener;
import client.app.ui.listeners.ParametersContactListener;
import client.app.ui.listeners.ParametersCurrencyListener;
import client.app.ui.listeners.ParametersHelpListener;
import client.app.ui.listeners.ParametersKeyListener;
import client.app.ui.listeners.ParametersLogoutListener;
import client.app.ui.listeners.ParametersNotificationListener;
import client.app.ui.listeners.ParametersProfileListener;

import fr.fentalix.semopay.R;

public class ParametersActivity extends AppCompatActivity {

    /**
     * These stay null until onResume reads them, and onStop saves them as they stand at that
     * moment.
     */
    public String userMail;
    public Boolean listener;
    public Boolean notification;
    public String walletValue;
    public String security;
    public Boolean deviseEur;
    public final Intent intent = new Intent();
    public String pubKey;

    public Button logoutButton;
    public Button profileButton;
    public Button keyButton;
    public Button backupButton;
    public Button helpButton;
    public Button aboutButton;
    public Button contactButton;

    public TextView mailView;
    public TextView walletPubKeyView;
    public TextView versionView;

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch deviseSwitch;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch notificationSwitch;

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_parameters);

        bindViews();
    }

    /**
     * finish closes this screen, and finishAffinity also finishes the activities below it in the
     * task that share its affinity, so back leaves the app instead of returning to an earlier
     * screen.
     */
    @Override
    public void onBackPressed() {
        finish();
        finishAffinity();
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getApplicationContext();

        SharedPreferences parmPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        walletValue = parmPref.getString("wallet_value", "0.00000");
        userMail = parmPref.getString("user_mail", "");
        listener = parmPref.getBoolean("listener", false);
        security = parmPref.getString("security", "");
        notification = parmPref.getBoolean("notification", false);
        deviseEur = parmPref.getBoolean("devise_eur", false);
        // Same keys and defaults as NewsActivity, so both screens read and save one shared set of
        // settings.
        pubKey = parmPref.getString("pubkey", "NativeLoader1111111111111111111111111111111");

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // Without a network, the screen hands over to LoginActivity before any view below is
        // looked up.
        if (activeNetwork == null) {
            AppUtils.showToast(context, "Internet not available on this device.", Toast.LENGTH_LONG);
            intent.setClass(getApplicationContext(), LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // One editor shared by both switch listeners; whatever they put takes effect only once
            // commit or apply is called on it.
            final SharedPreferences.Editor editor = pref.edit();
            mailView = findViewById(R.id.mailView1);
            walletPubKeyView = findViewById(R.id.walletPubKey);
            versionView = findViewById(R.id.textViewVersion);
            deviseSwitch = findViewById(R.id.switch_devise_eur);
            notificationSwitch = findViewById(R.id.switch_notification);

            // The switches are set from the stored values before this resume attaches its
            // listeners, so these initial setChecked calls never reach the new listeners.
            if (deviseEur) {
                deviseSwitch.setChecked(true);
            } else {
                deviseSwitch.setChecked(false);
            }
            if (notification) {
                notificationSwitch.setChecked(true);
            } else {
                notificationSwitch.setChecked(false);
            }

            deviseSwitch.setOnCheckedChangeListener(new ParametersCurrencyListener(ParametersActivity.this, editor));
            notificationSwitch.setOnCheckedChangeListener(new ParametersNotificationListener(ParametersActivity.this, editor));

            walletPubKeyView.setText(pubKey);
            versionView.setText("Version : 1.51");
            // The mail is read again from preferences with no_value as its fallback, so a missing
            // key shows Email: no_value rather than the empty default held in userMail.
            mailView.setText("Email: " + pref.getString("user_mail", "no_value"));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AppUtils.savePreferences(getApplicationContext(), walletValue, userMail, security, listener, notification, deviseEur, pubKey);
    }

    /**
     * Buttons are bound once here, while the text views and switches are bound in onResume, and
     * only when a network is present.
     */
    public final void bindViews() {

        profileButton = findViewById(R.id.button1);
        logoutButton = findViewById(R.id.button9);
        helpButton = findViewById(R.id.button2);
        keyButton = findViewById(R.id.button3);
        backupButton = findViewById(R.id.button5);
        aboutButton = findViewById(R.id.button6);
        contactButton = findViewById(R.id.button14);

        logoutButton.setOnClickListener(new ParametersLogoutListener(this));
        profileButton.setOnClickListener(new ParametersProfileListener(this));
        contactButton.setOnClickListener(new ParametersContactListener(this));
        helpButton.setOnClickListener(new ParametersHelpListener(this));
        keyButton.setOnClickListener(new ParametersKeyListener(this));
        backupButton.setOnClickListener(new ParametersBackupListener(this));
        aboutButton.setOnClickListener(new ParametersAboutListener(this));
    }
}
