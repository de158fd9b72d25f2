package fr.fentalix.semopay.activities;

import a.b.c.h;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import d.a.a.a.y0;

import fr.fentalix.semopay.R;

public class PrivatekeyActivity extends h {

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_privatekey);
        setupToolbar();
    }

    public final void setupToolbar(){
        toolbar = findViewById(R.id._toolbar_pk);
        p().x(toolbar);
        q().m(true);
        q().n(true);
        toolbar.setNavigationOnClickListener(new y0(this));
    }
}
