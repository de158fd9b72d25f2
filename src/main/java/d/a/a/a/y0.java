package d.a.a.a;

import android.view.View;

import fr.fentalix.semopay.activities.PrivatekeyActivity;

/** The private key toolbar's back arrow: returns as Back does. */
public class y0 implements View.OnClickListener {

    public final PrivatekeyActivity activity;

    public y0(PrivatekeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
