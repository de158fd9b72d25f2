/*
 * Static helpers with no state: a one-call toast, a bulk write of the session and settings to the
 * default shared preferences, and a new Apache HTTP client.
 */
package common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Helpers shared by the screens: toasts, the preferences every screen reloads in onResume, and the
 * HTTP client of the register request.
 */
public final class AppUtils {

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * Writes all seven keys in one apply, so any stale value held by the caller overwrites the
     * stored one. The Boolean parameters are unboxed, so passing null throws a
     * NullPointerException.
     */
    public static void savePreferences(Context context, String walletValue, String userMail, String security,
                                       Boolean listener, Boolean notification, Boolean deviseEur, String pubkey) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("wallet_value", walletValue);
        editor.putString("user_mail", userMail);
        editor.putString("security", security);
        editor.putBoolean("listener", listener);
        editor.putBoolean("notification", notification);
        editor.putBoolean("devise_eur", deviseEur);
        editor.putString("pubkey", pubkey);
        editor.apply();
    }

    public static HttpClient createHttpClient() {
        // Each call builds a fresh client with its own connection manager, and nothing is cached
        // between calls.
        return new DefaultHttpClient();
    }
}
