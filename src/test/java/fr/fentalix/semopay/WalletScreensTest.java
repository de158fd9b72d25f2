/*
 * Robolectric tests for the wallet, exchange and coin price screens, with stub servers started and
 * a session stored before each test. Network replies arrive off the main thread, so tests poll
 * with await until the balance text, chart or coin list fill in. The stubs give a wallet amount of
 * 12.5 and a SOL price of 142.37 USD, or 130.9804 EUR when devise_eur is set. populateChart and
 * showPrice are called directly with chosen numbers to check axis bounds and rounding.
 */
package fr.fentalix.semopay;

import static fr.fentalix.semopay.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import fr.fentalix.semopay.activities.AirdropActivity;
import fr.fentalix.semopay.activities.ExchangeActivity;
import fr.fentalix.semopay.activities.NewsActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.StubServers;

/** The wallet (airdrop), exchange and coin price screens. */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {

    @Before
    public void servers() throws Exception {
        StubServers.start();
        session("demo@payapp.example", "demo-pass");
    }

    private static AirdropActivity wallet() throws InterruptedException {
        AirdropActivity activity = Robolectric.buildActivity(AirdropActivity.class).setup().get();
        // Waits for both the chart and the balance text, so tests built through here can read
        // either.
        await(() -> activity.reportingChart != null && activity.balanceText.getText().length() > 0);
        return activity;
    }

    @Test
    public void walletShowsAmountPriceValueAndChart() throws Exception {
        AirdropActivity activity = wallet();
        // The amount is shown with five decimals.
        assertEquals("12.50000", activity.counterText.getText().toString());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals("1 SOL = 142.37 USD (CoinGecko price)", activity.priceText.getText().toString());
        // The balance is amount times price: 12.5 × 142.37 = 1779.625.
        assertEquals("NBL to USD Balance 1779.625 USD", activity.balanceText.getText().toString());
        // The chart holds 31 price points from the stub history.
        assertEquals(31, activity.reportingChart.getData().getDataSetByIndex(0).getEntryCount());
        assertTrue(activity.betaDialog.isShowing());
    }

    @Test
    public void walletInEuroAndSavedOnStop() throws Exception {
        // Set before the activity is built so the price is fetched in euros.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("devise_eur", true).commit();
        ActivityController<AirdropActivity> controller = Robolectric.buildActivity(AirdropActivity.class).setup();
        AirdropActivity activity = controller.get();
        await(() -> activity.balanceText.getText().length() > 0);
        assertEquals("1 SOL = 130.9804 EUR (CoinGecko price)", activity.priceText.getText().toString());
        // Stopping stores the shown amount under wallet_value, sets avertissement and finishes the
        // wallet screen.
        controller.pause().stop();
        assertEquals("12.50000", PreferenceManager.getDefaultSharedPreferences(app()).getString("wallet_value", null));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("avertissement", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void walletRefusedOrOfflineGoesToLogin() throws Exception {
        // A wrong password is refused by the server, and the screen closes to login once the reply
        // arrives.
        session("demo@payapp.example", "wrong");
        AirdropActivity refused = Robolectric.buildActivity(AirdropActivity.class).setup().get();
        await(refused::isFinishing);
        assertEquals(".activities.LoginActivity", opened());
        // Offline, the screen closes in setup without any request.
        noNetwork();
        AirdropActivity offline = Robolectric.buildActivity(AirdropActivity.class).setup().get();
        assertTrue(offline.isFinishing());
        assertEquals(".activities.LoginActivity", opened());
    }

    @Test
    public void walletButtonsMenuAndBetaDialog() throws Exception {
        AirdropActivity activity = wallet();
        // Paired by index: three buttons open the exchange and the website button starts a view
        // intent.
        int[] buttons = {R.id.button4, R.id.button7, R.id.buttonMenuExchange, R.id.button2, R.id.button3, R.id.buttonMenuWebsite};
        String[] screens = {".activities.ExchangeActivity", ".activities.ExchangeActivity", ".activities.ExchangeActivity",
                ".activities.PaymentActivity", ".activities.NewsActivity", "android.intent.action.VIEW"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], opened());
        }
        click(activity, R.id.button10);
        assertEquals("The airdrop is disabled.", toast());
        click(activity, R.id.buttonOpen);
        assertEquals(View.VISIBLE, activity.menuLayout.getVisibility());
        click(activity, R.id.buttonClose);
        assertEquals(View.GONE, activity.menuLayout.getVisibility());
        // Accepting closes the beta dialog and keeps the screen; declining on a second wallet
        // screen finishes it.
        activity.betaDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !activity.betaDialog.isShowing());
        assertFalse(activity.isFinishing());
        AirdropActivity declined = Robolectric.buildActivity(AirdropActivity.class).setup().get();
        declined.betaDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(declined::isFinishing);
    }

    @Test
    public void chartAxisBoundsFollowPrices() throws Exception {
        AirdropActivity activity = wallet();
        // Prices 20.5, 22 and 19 give left-axis bounds 19 and 23; the x axis spans the first and
        // last timestamps in milliseconds.
        AirdropActivity.populateChart(activity, new JSONArray("[[1600000000000,20.5],[1600086400000,22],[1600172800000,19]]"));
        assertEquals(19f, activity.reportingChart.getAxisLeft().getAxisMinimum(), 0.001);
        assertEquals(23f, activity.reportingChart.getAxisLeft().getAxisMaximum(), 0.001);
        assertEquals(1600000000000f, activity.reportingChart.getXAxis().getAxisMinimum(), 0.001);
        assertEquals(1600172800000f, activity.reportingChart.getXAxis().getAxisMaximum(), 0.001);
        // New data replaces the old set: two points, and a lowest price of 0.75 gives a left
        // minimum of 0.
        AirdropActivity.populateChart(activity, new JSONArray("[[1600000000000,1],[1600086400000,0.75]]"));
        assertEquals(0f, activity.reportingChart.getAxisLeft().getAxisMinimum(), 0.001);
        assertEquals(2, activity.reportingChart.getData().getDataSetByIndex(0).getEntryCount());
        // The x formatter turns a millisecond timestamp into a day and short month label.
        assertEquals("13 Sep", activity.reportingChart.getXAxis().getValueFormatter().getFormattedValue(1600000000000f));
    }

    @Test
    public void priceIsRoundedToFiveDecimals() throws Exception {
        AirdropActivity activity = wallet();
        // false selects USD: 23.1234567 rounds to 23.12346, and the balance 12.5 × 23.12346 =
        // 289.04325 uses the rounded price.
        AirdropActivity.showPrice(activity, 23.1234567, false);
        assertEquals("1 SOL = 23.12346 USD (CoinGecko price)", activity.priceText.getText().toString());
        assertEquals("NBL to USD Balance 289.04325 USD", activity.balanceText.getText().toString());
    }

    @Test
    public void exchangePageAndButtons() {
        ExchangeActivity activity = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        WebView web = activity.webView;
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
        assertTrue(web.getSettings().getLoadWithOverviewMode());
        assertEquals("https://dex.projectserum.com", shadowOf(web).getLastLoadedUrl());
        // Two history entries give the back button a page to return to, the first one.
        shadowOf(web).pushEntryToHistory("https://dex.projectserum.com");
        shadowOf(web).pushEntryToHistory("https://dex.projectserum.com/market");
        click(activity, R.id.buttonBack);
        assertEquals("https://dex.projectserum.com", web.getUrl());
        click(activity, R.id.buttonReload);
        // Reload is counted once by the shadow.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        click(activity, R.id.button7);
        // button7 shows the menu and button13 hides it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu).getVisibility());
        click(activity, R.id.button13);
        assertEquals(View.GONE, activity.findViewById(R.id.menu).getVisibility());
        click(activity, R.id.button3);
        assertEquals(".activities.NewsActivity", opened());
        click(activity, R.id.button4);
        assertEquals(".activities.AirdropActivity", opened());
    }

    @Test
    public void exchangeOfflineGoesToLogin() {
        noNetwork();
        assertTrue(Robolectric.buildActivity(ExchangeActivity.class).setup().get().isFinishing());
        assertEquals(".activities.LoginActivity", opened());
    }

    @Test
    public void coinPricesNewsIconsAndReload() throws Exception {
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class).setup();
        NewsActivity activity = controller.get();
        // Waits for all 25 coins and the news text, whose two lines are joined by a newline.
        await(() -> activity.coinItems.size() == 25 && activity.walletText.getText().length() > 0);
        assertEquals("Semopay public beta is open.\nToken listing is planned for the end of the beta.", activity.walletText.getText().toString());
        assertEquals("nebula", activity.coinItems.get(0).coinId);
        // The first coin has no price and shows the placeholder; prices use the lowercase
        // currency.
        assertEquals("--.-- usd", activity.coinItems.get(0).priceText);
        assertEquals("142.37 usd", activity.coinItems.get(1).priceText);
        // Row 1 is built through the adapter to check its icon resource.
        View row = activity.adapter.getView(1, null, new FrameLayout(activity));
        assertEquals(R.mipmap.solana, shadowOf(((ImageView) row.findViewById(R.id.imageView2)).getDrawable()).getCreatedFromResId());
        // Reload resets the list to one item before refilling to 25; pause and resume do the same.
        click(activity, R.id.buttonReload);
        assertEquals(1, activity.coinItems.size());
        await(() -> activity.coinItems.size() == 25);
        controller.pause().resume();
        assertEquals(1, activity.coinItems.size());
        await(() -> activity.coinItems.size() == 25);
        // Paired by index; button3 and button4 both open the payment screen.
        int[] buttons = {R.id.button10, R.id.button7, R.id.button2, R.id.button3, R.id.button4};
        String[] screens = {".activities.ParametersActivity", ".activities.ExchangeActivity", "android.intent.action.VIEW",
                ".activities.PaymentActivity", ".activities.PaymentActivity"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], opened());
        }
    }

    @Test
    public void coinPricesInEuroOrOffline() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("devise_eur", true).commit();
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        await(() -> activity.coinItems.size() == 25);
        // The euro price uses the same lowercase format.
        assertEquals("130.9804 eur", activity.coinItems.get(1).priceText);
        noNetwork();
        // Offline, the coin price screen finishes in setup and opens login.
        assertTrue(Robolectric.buildActivity(NewsActivity.class).setup().get().isFinishing());
        assertEquals(".activities.LoginActivity", opened());
    }
}
