package client.app.ui.listeners;

import android.widget.Toast;

import common.util.AppUtils;

import fr.fentalix.semopay.activities.PaymentActivity;

/** Payment's confirm button: confirms the amount and the request it makes. */
public class PaymentConfirmListener extends PaymentAmountListener {

    public PaymentConfirmListener(PaymentActivity activity) {
        super(activity);
    }

    @Override
    protected void onAmount(String amount, String paymentUri) {
        AppUtils.showToast(activity.getApplicationContext(), "Confirmed: " + paymentUri, Toast.LENGTH_LONG);
    }
}
