package d.a.a.a;

import android.view.View;

import fr.fentalix.semopay.activities.PaymentActivity;

/** Payment's cancel button: closes the screen. */
public class t0 implements View.OnClickListener {

    public final PaymentActivity activity;

    public t0(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
