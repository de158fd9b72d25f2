package client.app.ui.listeners;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import common.util.AppUtils;

import fr.fentalix.semopay.activities.PaymentActivity;

/**
 * A payment button that needs the screen's amount: an empty or zero amount is refused; a valid one
 * becomes a payment request for the stored public key.
 */
public abstract class PaymentAmountListener implements View.OnClickListener {

    public final PaymentActivity activity;

    public PaymentAmountListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Context context = activity.getApplicationContext();
        String amount = activity.amountField.getText().toString();
        double value;
        try {
            value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value <= 0) {
            AppUtils.showToast(context, "Please enter valid data.", Toast.LENGTH_LONG);
            return;
        }
        String pubkey = PreferenceManager.getDefaultSharedPreferences(context).getString("pubkey", "NativeLoader1111111111111111111111111111111");
        onAmount(amount, "solana:" + pubkey + "?amount=" + amount);
    }

    protected abstract void onAmount(String amount, String paymentUri);
}
