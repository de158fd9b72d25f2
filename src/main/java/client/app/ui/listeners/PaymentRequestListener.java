/*
 * Hands the payment URI built by PaymentAmountListener, as plain text, to whichever app accepts a
 * send.
 */
package client.app.ui.listeners;

import android.content.Intent;

import fr.fentalix.semopay.activities.PaymentActivity;

/** Payment's request button: shares the payment request for the amount. */
public class PaymentRequestListener extends PaymentAmountListener {

    public PaymentRequestListener(PaymentActivity activity) {
        super(activity);
    }

    @Override
    protected void onAmount(String amount, String paymentUri) {
        Intent request = new Intent(Intent.ACTION_SEND);
        request.setType("text/plain");
        // With an amount of 2.5 and a key K, the shared text is solana:K?amount=2.5, with the
        // amount exactly as typed.
        request.putExtra(Intent.EXTRA_TEXT, paymentUri);
        activity.startActivity(request);
    }
}
