/*
 * Shows a payment form with an amount field and seven buttons. Each button's click goes to a
 * listener class constructed with this activity. onCreate inflates the layout and binds everything
 * once; this file reads no preferences and checks no network.
 */
package fr.fentalix.semopay.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import client.app.ui.listeners.PaymentCancelListener;
import client.app.ui.listeners.PaymentCheckNfcListener;
import client.app.ui.listeners.PaymentConfirmListener;
import client.app.ui.listeners.PaymentListenNfcListener;
import client.app.ui.listeners.PaymentPayListener;
import client.app.ui.listeners.PaymentRequestListener;
import client.app.ui.listeners.PaymentScanListener;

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

    /**
     * Runs after setContentView, so findViewById finds the views of the payment layout.
     */
    public final void bindViews() {

        requestButton = findViewById(R.id.button2);
        payButton = findViewById(R.id.button3);
        scanButton = findViewById(R.id.button4);
        confirmButton = findViewById(R.id.button7);
        cancelButton = findViewById(R.id.button15);
        checkNfcButton = findViewById(R.id.button_check_nfc);
        listenNfcButton = findViewById(R.id.button_listen_nfc);

        amountField = findViewById(R.id.editTextNumber);
        // The amount field starts at 0 rather than empty.
        amountField.setText("0");

        // Every listener receives this activity, so the fields bound above are reachable from its
        // click handling.
        confirmButton.setOnClickListener(new PaymentConfirmListener(this));
        requestButton.setOnClickListener(new PaymentRequestListener(this));
        cancelButton.setOnClickListener(new PaymentCancelListener(this));
        payButton.setOnClickListener(new PaymentPayListener(this));
        scanButton.setOnClickListener(new PaymentScanListener(this));
        checkNfcButton.setOnClickListener(new PaymentCheckNfcListener(this));
        listenNfcButton.setOnClickListener(new PaymentListenNfcListener(this));
    }
}
