/*
 * Decides which screen comes first. Each onResume checks for a network; with one, openNextScreen
 * either sends a stored session straight to AirdropActivity or wires the login and register
 * buttons. Without a network, a toast is shown and this screen closes.
 */
package fr.fentalix.semopay.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import common.util.AppUtils;

import fr.fentalix.semopay.R;

public class StartupActivity extends AppCompatActivity {

    public String userMail;
    public String security;
    public Boolean notification;
    public Boolean deviseEur;
    public final Intent loginIntent = new Intent();
    public final Intent registerIntent = new Intent();
    public final Intent airdropIntent = new Intent();

    public Button loginButton;
    public Button registerButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_startup);
        bindViews();

    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getApplicationContext();

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Without a network this screen closes and no other screen is opened.
        if (activeNetwork == null) {
            AppUtils.showToast(context, "Internet not available on this device.", Toast.LENGTH_LONG);
            finish();
        } else {
            openNextScreen();
        }
    }

    public final void bindViews() {
        registerButton = findViewById(R.id.buttonRegister);
        loginButton = findViewById(R.id.buttonLogin);
    }

    /**
     * Reads the same preference keys the other screens save. The Boolean values come from
     * getBoolean and are never null, so only mail and security decide the route.
     */
    public final void openNextScreen() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        userMail = pref.getString("user_mail", "");
        security = pref.getString("security", "");
        notification = pref.getBoolean("notification", false);
        deviseEur = pref.getBoolean("devise_eur", false);

        // A stored session skips the login and register buttons
        if (userMail != null && !"".equals(userMail)) {
            if (security != null && !"".equals(security)) {
                if(deviseEur != null && notification != null) {
                    airdropIntent.setClass(getApplicationContext(), AirdropActivity.class);
                    startActivity(airdropIntent);
                    return;
                }
            }
        }
        // Listeners are set again on every resume that finds no session, each replacing the
        // previous one.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginIntent.setClass(getApplicationContext(), LoginActivity.class);
                startActivity(loginIntent);
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerIntent.setClass(getApplicationContext(), RegisterActivity.class);
                startActivity(registerIntent);
            }
        });
    }
}
