package d.a.a.a;

import android.content.Intent;
import android.net.Uri;

import client.app.ui.listeners.OpenScreenListener;

import fr.fentalix.semopay.activities.ParametersActivity;

/** Settings' contact button: an e-mail to the app's domain. */
public class m0 extends OpenScreenListener {

    public m0(ParametersActivity activity) {
        super(activity, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@payapp.example")), null);
    }
}
