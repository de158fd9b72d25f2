/*
 * Finishes the payment screen when clicked. The check NFC and scan listeners extend it only to
 * reuse its activity field.
 */
package client.app.ui.listeners;

import android.view.View;

import fr.fentalix.semopay.activities.PaymentActivity;

/** Payment's cancel button: closes the screen. */
public class PaymentCancelListener implements View.OnClickListener {

    public final PaymentActivity activity;

    public PaymentCancelListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
