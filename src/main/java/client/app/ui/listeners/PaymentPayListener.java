package client.app.ui.listeners;

import android.content.Intent;
import android.net.Uri;

import fr.fentalix.semopay.activities.PaymentActivity;

/** Payment's pay button: opens the payment of the amount in a wallet app. */
public class PaymentPayListener extends PaymentAmountListener {

    public PaymentPayListener(PaymentActivity activity) {
        super(activity);
    }

    @Override
    protected void onAmount(String amount, String paymentUri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(paymentUri)));
    }
}
