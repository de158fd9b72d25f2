package d.a.a.a;

import android.content.Intent;

import fr.fentalix.semopay.activities.PaymentActivity;

/** Payment's request button: shares the payment request for the amount. */
public class s0 extends PaymentAmountListener {

    public s0(PaymentActivity activity) {
        super(activity);
    }

    @Override
    protected void onAmount(String amount, String paymentUri) {
        Intent request = new Intent(Intent.ACTION_SEND);
        request.setType("text/plain");
        request.putExtra(Intent.EXTRA_TEXT, paymentUri);
        activity.startActivity(request);
    }
}
