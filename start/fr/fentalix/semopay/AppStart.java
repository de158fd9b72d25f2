/*
 * The servers start before any activity is built, and show prints each screen by walking its views
 * with printTexts and then emptying the queue of started activities. The MainActivity instance is
 * kept so that the optional bridge call reaches the same bridge, and its screen is printed again
 * after the reply.
 */
package fr.fentalix.semopay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import fr.fentalix.semopay.activities.StartupActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServers;

/**
 * Starts the app under Robolectric, its host here, with the stand-in servers up: launches the two
 * launcher activities, StartupActivity and MainActivity, and prints what each screen shows and the
 * activities it opens. With -Dcall='Plugin.method {"option": value}' it then makes that bridge call
 * as the app's JavaScript does and prints the reply. Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServers.start();
        show(Robolectric.buildActivity(StartupActivity.class).setup().get());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(main);
        String call = System.getProperty("call");
        if (call != null && !call.isEmpty()) {
            int dot = call.indexOf('.');
            int space = call.indexOf(' ');
            // Example: Wallet.balance {"x":1} gives dot 6 and space 14, so the plugin is Wallet,
            // the method is balance and the options are {"x":1}. With no space, the options are {}
            // and the method runs to the end of the value, which must hold a dot before any space.
            JSONObject options = new JSONObject(space < 0 ? "{}" : call.substring(space + 1));
            String method = space < 0 ? call.substring(dot + 1) : call.substring(dot + 1, space);
            System.out.println("[call] " + call);
            System.out.println("[reply] " + BridgeCall.call(main, call.substring(0, dot), method, options));
            show(main);
        }
    }

    private static void show(Activity activity) {
        System.out.println("[screen] " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        // This is the latest toast of the whole run, so a toast already printed for an earlier
        // screen is printed again when no newer one has appeared.
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity removes each intent it returns, so every start is printed once,
        // under the first show after it. An intent without a component is printed in its URI form.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            System.out.println("  opens: " + (next.getComponent() != null ? next.getComponent().getClassName() : next.toUri(0)));
        }
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println("  WebView: " + ((WebView) view).getUrl());
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in brackets, which reads [null] when there is no
            // hint either.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
