/*
 * Static helpers the screen tests import: the Robolectric application context, session and network
 * setup, reading started intents and toasts, clicking, and polling for results that come from
 * other threads. nextStarted() and opened() consume Robolectric's queue of started activities, so
 * each intent is seen once and a later call returns the next one or null.
 */
package fr.fentalix.semopay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the screen tests share: the app's context, waiting for replies, finding views by text. */
final class Screens {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds: network replies arrive from other threads. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 2000 rounds of a looper drain and 10 ms sleep, about 20 seconds, before the
        // final assertion fails.
        for (int wait = 0; wait < 2000 && !condition.getAsBoolean(); wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    static void session(String mail, String security) {
        // commit writes at once, so an activity built next reads the session in setup.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("user_mail", mail).putString("security", security).commit();
    }

    static void noNetwork() {
        // With no active network info, the screens treat the device as offline.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String opened() {
        Intent next = nextStarted();
        // Explicit intents give the short class name, such as ".activities.LoginActivity";
        // implicit ones give their action; null when nothing was started.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getShortClassName();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Draining the main looper runs work the click posted, so toasts and started intents exist
        // on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order for the first view whose text equals the given text
     * exactly; null when none matches.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
