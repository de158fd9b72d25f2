/*
 * Replaces the parent's enabled check. Once an adapter exists, it puts the adapter into reader
 * mode for NFC-A and NFC-B tags and shows each tag's id as hex.
 */
package client.app.ui.listeners;

import android.nfc.NfcAdapter;
import android.widget.Toast;

import common.util.AppUtils;

import fr.fentalix.semopay.activities.PaymentActivity;

import org.apache.commons.codec.binary.Hex;

/** Payment's listen NFC button: reads NFC tags while the screen is shown and tells each tag's id. */
public class PaymentListenNfcListener extends PaymentCheckNfcListener {

    public PaymentListenNfcListener(PaymentActivity activity) {
        super(activity);
    }

    @Override
    protected void onAdapter(NfcAdapter adapter) {
        // The reader callback runs off the UI thread, so the toast is posted through
        // runOnUiThread. A tag id of bytes 0x04 0xA1 shows as "NFC tag 04a1".
        adapter.enableReaderMode(activity, tag -> activity.runOnUiThread(() -> AppUtils.showToast(
                activity.getApplicationContext(), "NFC tag " + Hex.encodeHexString(tag.getId()), Toast.LENGTH_LONG)),
                NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B, null);
        AppUtils.showToast(activity.getApplicationContext(), "Listening for NFC tags...", Toast.LENGTH_SHORT);
    }
}
