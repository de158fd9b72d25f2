package fr.fentalix.semopay.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import d.a.a.a.r0;
import d.a.a.a.s0;
import d.a.a.a.t0;
import d.a.a.a.u0;
import d.a.a.a.v0;
import d.a.a.a.w0;
import d.a.a.a.x0;

import fr.fentalix.semopay.R;

public class PaymentActivity extends AppCompatActivity {

    public Button requestButton;
    public Button payButton;
    public Button scanButton;
    public Button cancelButton;
    public Button confirmButton;
    public Button checkNfcButton;
    public Button listenNfcButton;

    public Boolean deviseEur;

    public EditText amountField;
    public final Intent intent = new Intent();

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_payment);

        bindViews();
    }

    public final void bindViews() {

        requestButton = findViewById(R.id.button2);
        payButton = findViewById(R.id.button3);
        scanButton = findViewById(R.id.button4);
        confirmButton = findViewById(R.id.button7);
        cancelButton = findViewById(R.id.button15);
        checkNfcButton = findViewById(R.id.button_check_nfc);
        listenNfcButton = findViewById(R.id.button_listen_nfc);

        amountField = findViewById(R.id.editTextNumber);
        amountField.setText("0");

        confirmButton.setOnClickListener(new r0(this));
        requestButton.setOnClickListener(new s0(this));
        cancelButton.setOnClickListener(new t0(this));
        payButton.setOnClickListener(new u0(this));
        scanButton.setOnClickListener(new v0(this));
        checkNfcButton.setOnClickListener(new w0(this));
        listenNfcButton.setOnClickListener(new x0(this));
    }
}
