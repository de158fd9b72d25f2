package client.app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a screen of the app through the activity's navigation intent, whose class is set at each
 * click since several buttons share it; without a screen, starts the intent as it is, by default
 * the app's website in the browser.
 */
public class OpenScreenListener implements View.OnClickListener {

    public static final String WEBSITE = "https://payapp.example";

    public final Activity activity;
    public final Intent intent;
    public final Class<?> screen;

    public OpenScreenListener(Activity activity, Intent intent, Class<?> screen) {
        this.activity = activity;
        this.intent = intent;
        this.screen = screen;
    }

    public OpenScreenListener(Activity activity) {
        this(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(WEBSITE)), null);
    }

    @Override
    public void onClick(View view) {
        if (screen != null) {
            intent.setClass(activity.getApplicationContext(), screen);
        }
        activity.startActivity(intent);
    }
}
