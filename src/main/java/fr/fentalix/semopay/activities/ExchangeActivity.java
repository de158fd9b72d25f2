/*
 * Shows an external exchange web page in a WebView, with a row of buttons whose clicks go to
 * listener objects that receive this activity. onResume reloads the stored account settings into
 * fields and sends the user to LoginActivity when there is no active network. onStop writes the
 * same fields back through AppUtils and finishes the activity. The page is loaded once, in
 * initViews, so each new instance starts from the same address.
 */
package fr.fentalix.semopay.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import client.app.ui.listeners.ExchangePageAirdropListener;
import client.app.ui.listeners.ExchangePageBackListener;
import client.app.ui.listeners.ExchangePageChromeClient;
import client.app.ui.listeners.ExchangePageCloseListener;
import client.app.ui.listeners.ExchangePageExchangeListener;
import client.app.ui.listeners.ExchangePageNavigationListener;
import client.app.ui.listeners.ExchangePageReloadListener;
import client.app.ui.listeners.ExchangePageWalletListener;
import client.app.ui.listeners.ExchangePageWebViewClient;

import fr.fentalix.semopay.R;

import common.util.AppUtils;

public class ExchangeActivity extends AppCompatActivity {

    /**
     * Reused for the login redirect in onResume.
     */
    public final Intent intent = new Intent();
    public WebView webView;
    public Button navigationButton;
    public Button exchangeButton;
    public Button walletButton;
    public Button airdropButton;
    public Button closeButton;
    public Button backButton;
    public Button reloadButton;
    public String walletValue;
    public String userMail;
    public String pubkey;
    public String security;
    public Boolean listenerEnabled;
    public Boolean notificationEnabled;
    public Boolean eurCurrency;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_exchange);
        initViews();
    }

    public final void initViews() {
        backButton = findViewById(R.id.buttonBack);
        reloadButton = findViewById(R.id.buttonReload);
        navigationButton = findViewById(R.id.button7);
        exchangeButton = findViewById(R.id.button2);
        walletButton = findViewById(R.id.button3);
        airdropButton = findViewById(R.id.button4);
        closeButton = findViewById(R.id.button13);
        webView = findViewById(R.id.webExchange);

        exchangeButton.setOnClickListener(new ExchangePageExchangeListener(this));
        closeButton.setOnClickListener(new ExchangePageCloseListener(this));
        navigationButton.setOnClickListener(new ExchangePageNavigationListener(this));
        walletButton.setOnClickListener(new ExchangePageWalletListener(this));
        airdropButton.setOnClickListener(new ExchangePageAirdropListener(this));
        backButton.setOnClickListener(new ExchangePageBackListener(this));
        reloadButton.setOnClickListener(new ExchangePageReloadListener(this));
        webView.setWebChromeClient(new ExchangePageChromeClient(this));
        webView.setWebViewClient(new ExchangePageWebViewClient(this));
        // JavaScript and DOM storage let the page run its scripts and keep local state; wide
        // viewport with overview mode fits the page width to the screen.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("https://dex.projectserum.com");
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes the other activities of this task too, so back leaves the app.
        finish();
        finishAffinity();
    }

    @Override
    public void onResume() {
        super.onResume();
        Context applicationContext = getApplicationContext();
        SharedPreferences applicationPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        // No method in this class reads these fields except onStop, which saves them again.
        walletValue = applicationPreferences.getString("wallet_value", "0.00000");
        userMail = applicationPreferences.getString("user_mail", "");
        listenerEnabled = applicationPreferences.getBoolean("listener", false);
        security = applicationPreferences.getString("security", "");
        notificationEnabled = applicationPreferences.getBoolean("notification", false);
        eurCurrency = applicationPreferences.getBoolean("devise_eur", false);
        pubkey = applicationPreferences.getString("pubkey", "NativeLoader1111111111111111111111111111111");
        // CHECK INTERNET AND REDIRECT TO LOGIN
        ConnectivityManager monitorManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = monitorManager.getActiveNetworkInfo();
        // Only the offline case acts here; when online, nothing is sent to a server.
        if (activeNetworkInfo == null) {
            AppUtils.showToast(applicationContext, "Internet not available on this device.", Toast.LENGTH_LONG);
            intent.setClass(applicationContext, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // UPDATE PREFRENCES VALUES
        AppUtils.savePreferences(getApplicationContext(),walletValue,userMail,security,listenerEnabled,notificationEnabled,eurCurrency,pubkey);
        // DISPOSE LAYOUT
        finish();
    }

}
