package client.app.ui.listeners;

import android.content.Intent;
import android.net.Uri;

import fr.fentalix.semopay.activities.ParametersActivity;

/** Settings' contact button: an e-mail to the app's domain. */
public class ParametersContactListener extends OpenScreenListener {

    public ParametersContactListener(ParametersActivity activity) {
        super(activity, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@payapp.example")), null);
    }
}
