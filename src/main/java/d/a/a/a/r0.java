package d.a.a.a;

import common.util.AppUtils;

import fr.fentalix.semopay.activities.PaymentActivity;

/** Payment's confirm button: confirms the amount and the request it makes. */
public class r0 extends PaymentAmountListener {

    public r0(PaymentActivity activity) {
        super(activity);
    }

    @Override
    protected void onAmount(String amount, String paymentUri) {
        AppUtils.showToast(activity.getApplicationContext(), "Confirmed: " + paymentUri, 1);
    }
}
