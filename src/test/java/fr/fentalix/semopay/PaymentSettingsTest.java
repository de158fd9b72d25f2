/*
 * Robolectric tests for the payment and settings screens, with a session and a wallet public key
 * written into default preferences before each test. The payment screen builds a solana: request
 * from that key and the typed amount, and its buttons are checked through the toast or the started
 * intent each leaves. NFC hardware, feature and enabled state are set through Robolectric's
 * shadows before each NFC click. Settings tests check the shown account data, that switches write
 * preferences at once, that logout empties the session, and what each button opens.
 */
package fr.fentalix.semopay;

import static fr.fentalix.semopay.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.nfc.NfcAdapter;
import android.provider.MediaStore;
import android.provider.Settings;

import fr.fentalix.semopay.activities.ParametersActivity;
import fr.fentalix.semopay.activities.PaymentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

/** The payment and settings screens. */
@RunWith(RobolectricTestRunner.class)
public class PaymentSettingsTest {

    /**
     * The same default preferences the screens read and write, kept to check what they stored.
     */
    private SharedPreferences preferences;

    @Before
    public void session() {
        Screens.session("demo@payapp.example", "demo-pass");
        preferences = PreferenceManager.getDefaultSharedPreferences(app());
        // commit writes at once, so the screens built in each test read the key during setup.
        preferences.edit().putString("pubkey", "DCJNXTLpn6CwzfNTgGdyFs4HKsF5xrYDgqb5v5teJthw").commit();
    }

    @Test
    public void paymentRequestsPaysAndScansTheAmount() {
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        // The amount starts at "0", which the send button refuses with a toast and no intent.
        assertEquals("0", activity.amountField.getText().toString());
        click(activity, R.id.button2);
        assertEquals("Please enter valid data.", toast());
        assertNull(nextStarted());
        activity.amountField.setText("1.5");
        // Built as "solana:" + pubkey + "?amount=" + the typed text, here 1.5.
        String request = "solana:DCJNXTLpn6CwzfNTgGdyFs4HKsF5xrYDgqb5v5teJthw?amount=1.5";
        // button7 only confirms the request in a toast and starts nothing.
        click(activity, R.id.button7);
        assertEquals("Confirmed: " + request, toast());
        click(activity, R.id.button2);
        // button2 shares the request as EXTRA_TEXT; button3 opens it as the intent's data; button4
        // starts the camera by action.
        assertEquals(request, nextStarted().getStringExtra(Intent.EXTRA_TEXT));
        click(activity, R.id.button3);
        assertEquals(request, nextStarted().getDataString());
        click(activity, R.id.button4);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, opened());
        click(activity, R.id.button15);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paymentNfcButtonsTellWhatTheDeviceHas() throws Exception {
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        // Three states in turn: no hardware gives a toast, hardware but disabled opens NFC
        // settings, enabled starts reader mode.
        ShadowNfcAdapter.setNfcHardwareExists(false);
        click(activity, R.id.button_listen_nfc);
        assertEquals("NFC not available on this device.", toast());
        ShadowNfcAdapter.setNfcHardwareExists(true);
        // The system feature is set too, so both the adapter and the package manager report NFC.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(app());
        shadowOf(adapter).setEnabled(false);
        click(activity, R.id.button_check_nfc);
        assertEquals("NFC is disabled.", toast());
        assertEquals(Settings.ACTION_NFC_SETTINGS, opened());
        shadowOf(adapter).setEnabled(true);
        click(activity, R.id.button_listen_nfc);
        assertTrue(shadowOf(adapter).isInReaderMode());
        // The tag toast comes after dispatch and is polled for rather than read at once.
        shadowOf(adapter).dispatchTagDiscovered(ShadowNfcAdapter.createMockTag());
        await(() -> toast().startsWith("NFC tag "));
    }

    @Test
    public void settingsShowAccountAndStoreSwitchesAtOnce() {
        ActivityController<ParametersActivity> controller = Robolectric.buildActivity(ParametersActivity.class).setup();
        ParametersActivity activity = controller.get();
        assertEquals("Email: demo@payapp.example", activity.mailView.getText().toString());
        assertEquals("DCJNXTLpn6CwzfNTgGdyFs4HKsF5xrYDgqb5v5teJthw", activity.walletPubKeyView.getText().toString());
        assertEquals("Version : 1.51", activity.versionView.getText().toString());
        // Read before any lifecycle step, so each switch stores its value on click; it must still
        // hold after stop.
        activity.deviseSwitch.performClick();
        activity.notificationSwitch.performClick();
        assertTrue(preferences.getBoolean("devise_eur", false));
        assertTrue(preferences.getBoolean("notification", false));
        controller.pause().stop();
        assertTrue(preferences.getBoolean("devise_eur", false));
    }

    @Test
    public void settingsLogoutClearsSession() {
        ActivityController<ParametersActivity> controller = Robolectric.buildActivity(ParametersActivity.class).setup();
        // button9 logs out and opens startup.
        click(controller.get(), R.id.button9);
        assertEquals(".activities.StartupActivity", opened());
        controller.pause().stop();
        // Read with "" as default, so a removed key and an emptied one both pass.
        assertEquals("", preferences.getString("user_mail", ""));
        assertEquals("", preferences.getString("security", ""));
    }

    @Test
    public void settingsButtons() {
        ParametersActivity activity = Robolectric.buildActivity(ParametersActivity.class).setup().get();
        // Paired by index: the first two start view intents, button14 starts SENDTO, and both
        // button3 and button5 open the private key screen.
        int[] buttons = {R.id.button1, R.id.button2, R.id.button14, R.id.button3, R.id.button5};
        String[] opens = {Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_SENDTO, ".activities.PrivatekeyActivity", ".activities.PrivatekeyActivity"};
        for (int i = 0; i < buttons.length; i++) {
            click(activity, buttons[i]);
            assertEquals(opens[i], opened());
        }
        click(activity, R.id.button6);
        // The toast uses the build's version name, while the shown version text is compared to a
        // literal.
        assertEquals("Semopay version " + BuildConfig.VERSION_NAME, toast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsOfflineGoesToLogin() {
        noNetwork();
        // Offline, the settings screen finishes during setup and sends the user to login.
        assertTrue(Robolectric.buildActivity(ParametersActivity.class).setup().get().isFinishing());
        assertEquals(".activities.LoginActivity", opened());
    }
}
