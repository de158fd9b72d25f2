/*
 * Robolectric tests for the startup, register, login and private key screens, with stub servers
 * started before each test. Each action is checked by the next intent the app started, the latest
 * toast, or whether the activity is finishing, all read through the Screens helpers. A session
 * stored in default preferences sends startup straight to the wallet screen instead of offering
 * login. The register helper fills three fields and clicks the button found by its label, then the
 * test polls the looper for the reply.
 */
package fr.fentalix.semopay;

import static fr.fentalix.semopay.Screens.*;
import static org.junit.Assert.*;

import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ImageButton;

import fr.fentalix.semopay.activities.LoginActivity;
import fr.fentalix.semopay.activities.PrivatekeyActivity;
import fr.fentalix.semopay.activities.RegisterActivity;
import fr.fentalix.semopay.activities.StartupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServers;

/** Startup, register, login and the private key screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Before
    public void servers() throws Exception {
        // Runs before every test, so each screen built later in the test can reach the stub
        // servers.
        StubServers.start();
    }

    @Test
    public void startupOffersLoginAndRegisterWithoutSession() {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        click(startup, R.id.buttonLogin);
        // opened() pops the next started intent, so the second assertion sees only the register
        // launch and not this one again.
        assertEquals(".activities.LoginActivity", opened());
        click(startup, R.id.buttonRegister);
        assertEquals(".activities.RegisterActivity", opened());
    }

    @Test
    public void startupOpensWalletForStoredSession() {
        // Writes the same keys that login stores, so startup sees a session during setup.
        session("demo@payapp.example", "demo-pass");
        Robolectric.buildActivity(StartupActivity.class).setup();
        assertEquals(".activities.AirdropActivity", opened());
        // Nothing else was started after the wallet screen.
        assertNull(opened());
    }

    @Test
    public void startupWithoutNetworkCloses() {
        // Cut before the activity is built because the check runs during setup, which also
        // finishes the screen.
        noNetwork();
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        assertEquals("Internet not available on this device.", toast());
        assertTrue(startup.isFinishing());
    }

    /**
     * Fills text_mail with the mail, text_email with the phone and text_pass with the password,
     * clicks, and returns without waiting for any reply.
     */
    private RegisterActivity register(String mail, String phone, String pass) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.text_mail)).setText(mail);
        ((EditText) activity.findViewById(R.id.text_email)).setText(phone);
        ((EditText) activity.findViewById(R.id.text_pass)).setText(pass);
        // withText searches the whole window for a view whose text is exactly "Register" and
        // returns null if none matches, which would fail here.
        withText(activity.getWindow().getDecorView(), "Register").performClick();
        return activity;
    }

    @Test
    public void registerStoresUserOnceThenOpensLogin() throws Exception {
        RegisterActivity activity = register("new@payapp.example", "+33611111111", "secret");
        // The click returns before the reply: the request does not run on the UI thread
        assertFalse(activity.isFinishing());
        // Polls the main looper until the screen closes, because the reply comes from another
        // thread.
        await(activity::isFinishing);
        assertTrue(toast().startsWith("Registration successfully"));
        assertEquals(".activities.LoginActivity", opened());
        // Same mail with another password: this time the reply is refused and the screen goes back
        // to startup instead of login.
        await(register("new@payapp.example", "+33611111111", "other")::isFinishing);
        assertTrue(toast().startsWith("Invalid data please retry"));
        assertEquals(".activities.StartupActivity", opened());
    }

    @Test
    public void registerRefusesEmptyFieldAndNeedsNetwork() {
        // An empty mail is refused before any request, so nothing is started.
        register("", "+33611111111", "secret");
        assertEquals("Please enter valid data.", toast());
        assertNull(opened());
        // Without network the register click goes back to startup at once, with no await needed.
        noNetwork();
        register("x@payapp.example", "+33611111111", "secret");
        assertEquals(".activities.StartupActivity", opened());
    }

    @Test
    public void registerLoginButtonOpensLogin() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(activity, R.id.button_login);
        assertEquals(".activities.LoginActivity", opened());
    }

    @Test
    public void loginStoresSessionAndOpensWallet() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.text_mail)).setText("demo@payapp.example");
        // Only the mail is filled, so the empty password gets the same validation toast and no
        // screen opens.
        click(activity, R.id.button_login);
        assertEquals("Please enter valid data.", toast());
        assertNull(opened());
        ((EditText) activity.findViewById(R.id.text_pass)).setText("demo-pass");
        click(activity, R.id.button_login);
        // Login writes the password under "security", the key Screens.session also writes.
        assertEquals("demo-pass", PreferenceManager.getDefaultSharedPreferences(app()).getString("security", null));
        assertEquals(".activities.AirdropActivity", opened());
    }

    @Test
    public void privateKeyBackArrowReturns() {
        PrivatekeyActivity activity = Robolectric.buildActivity(PrivatekeyActivity.class).setup().get();
        // The back arrow is found by type among the toolbar's children and clicked.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
