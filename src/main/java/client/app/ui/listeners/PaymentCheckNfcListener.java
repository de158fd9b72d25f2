package client.app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;

import fr.fentalix.semopay.activities.PaymentActivity;

/** Payment's check NFC button: tells whether NFC is there and on, and opens its settings when off. */
public class PaymentCheckNfcListener extends PaymentCancelListener {

    public PaymentCheckNfcListener(PaymentActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View view) {
        Context context = activity.getApplicationContext();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        if (adapter == null) {
            AppUtils.showToast(context, "NFC not available on this device.", Toast.LENGTH_LONG);
        } else {
            onAdapter(adapter);
        }
    }

    /** Tells whether NFC is on, and opens its settings when it is off. */
    protected void onAdapter(NfcAdapter adapter) {
        if (adapter.isEnabled()) {
            AppUtils.showToast(activity.getApplicationContext(), "NFC is enabled.", Toast.LENGTH_SHORT);
        } else {
            AppUtils.showToast(activity.getApplicationContext(), "NFC is disabled.", Toast.LENGTH_SHORT);
            activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
        }
    }
}
