/*
 * Shows the login layout and hands the login button's clicks to a LoginButtonListener bound to
 * this activity; AirdropActivity and ExchangeActivity open this screen when no network is
 * available.
 */
package fr.fentalix.semopay.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import client.app.ui.listeners.LoginButtonListener;

import fr.fentalix.semopay.R;

public class LoginActivity extends AppCompatActivity {

    // BUTTONS
    public Button loginButton;

    // INTENT
    public Intent loginIntent = new Intent();

    // OPERATION INTENT
    public Intent navigationIntent = new Intent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login);
        initViews();
    }

    public final void initViews() {
        loginButton = findViewById(R.id.button_login);
        loginButton.setOnClickListener(new LoginButtonListener(this));
    }

}
