/*
 * Shows the private-key screen: its toolbar becomes the action bar with an up arrow, and toolbar
 * navigation clicks go to PrivatekeyBackListener.
 */
package fr.fentalix.semopay.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import client.app.ui.listeners.PrivatekeyBackListener;

import fr.fentalix.semopay.R;

public class PrivatekeyActivity extends AppCompatActivity {

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_privatekey);
        setupToolbar();
    }

    public final void setupToolbar(){
        toolbar = findViewById(R.id._toolbar_pk);
        // The toolbar must become the support action bar before getSupportActionBar is called, or
        // that call has no bar to return.
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new PrivatekeyBackListener(this));
    }
}
