/*
 * Runs the main wallet screen. It loads stored account settings, checks for a network connection,
 * and posts the stored mail and security value to the server's select endpoint. It also shows the
 * Solana price and a 30-day price chart fetched from CoinGecko. onCreate binds the views and may
 * show the beta dialog; onResume reloads preferences and either redirects to LoginActivity or
 * posts the select request; onStop writes the preferences back and finishes the activity. The
 * price reply feeds showPrice, which feeds updateBalance, and the history reply feeds
 * populateChart; all of these read the eurCurrency and walletValue fields that onResume fills.
 * Button clicks go to listener objects that receive this activity.
 */
package fr.fentalix.semopay.activities;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import client.app.ui.chart.PriceMarkerView;
import client.app.ui.chart.TimestampAxisFormatter;
import client.app.ui.listeners.AirdropBuyListener;
import client.app.ui.listeners.AirdropClaimListener;
import client.app.ui.listeners.AirdropCloseListener;
import client.app.ui.listeners.AirdropCloseMenuListener;
import client.app.ui.listeners.AirdropExchangeListener;
import client.app.ui.listeners.AirdropMenuExchangeListener;
import client.app.ui.listeners.AirdropMenuWebsiteListener;
import client.app.ui.listeners.AirdropOpenListener;
import client.app.ui.listeners.AirdropOpenWalletListener;
import client.app.ui.listeners.AirdropSelectHandler;
import client.app.ui.listeners.AirdropSendListener;
import client.app.ui.listeners.AirdropStatusListener;
import client.app.ui.listeners.BetaAcceptListener;
import client.app.ui.listeners.BetaDeclineListener;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import cz.msebera.android.httpclient.Header;

import fr.fentalix.semopay.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.util.AppUtils;

public class AirdropActivity extends AppCompatActivity {

    // Intents
    public final Intent navigationIntent = new Intent();
    /**
     * Shared timer. onStop cancels it, and a cancelled java.util.Timer rejects new tasks, so
     * anything scheduled on it must be scheduled before the activity stops.
     */
    public final Timer timer = new Timer();
    public final Intent loginIntent = new Intent();

    /**
     * No method in this class assigns or schedules these tasks.
     */
    public TimerTask refreshTask;
    public TimerTask priceTask;
    public TimerTask chartTask;
    /**
     * Set only when the beta warning is shown, so it stays null otherwise; onStop checks for null
     * before dismissing it.
     */
    public AlertDialog betaDialog;
    /**
     * Assigned by populateChart, not by initViews, so it is null until the first price history has
     * been drawn.
     */
    public LineChart reportingChart;

    // Elements
    public TextView counterText;
    public TextView balanceText;
    public TextView priceText;
    public TextView directionText;
    public ProgressBar progressBar;
    public Button menuExchangeButton;
    public Button menuWebsiteButton;
    public Button sendButton;
    public Button openWalletButton;
    public Button exchangeButton;
    public Button buyButton;
    public Button airdropStatusButton;
    public Button claimButton;
    public Button closeMenuButton;
    public Button closeButton;
    public Button openButton;
    public RelativeLayout menuLayout;

    // Datas
    public double solanaPrice = 0;
    public double balanceAmount = 0;
    /**
     * Boxed and null until onResume reads the preference; the price methods unbox it, so they must
     * run after onResume.
     */
    public Boolean eurCurrency;
    /**
     * Wallet amount kept as text, default "0.00000"; updateBalance parses it with new Double, so
     * it must hold a decimal number.
     */
    public String walletValue;
    public String userMail;
    public String pubkey;
    /**
     * Mirrors the "avertissement" preference, which onStop always sets to true.
     */
    public Boolean warningShown = false;
    public String security;
    public Boolean notificationEnabled;
    public Boolean listenerEnabled;

    // Constants
    public static final int ZERO = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context applicationContext = getApplicationContext();
        SharedPreferences applicationPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        // Read before initViews, because initViews decides from this flag whether to show the beta
        // dialog.
        warningShown = applicationPreferences.getBoolean("avertissement", false);
        setContentView(R.layout.layout_airdrop);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        Context applicationContext = getApplicationContext();
        SharedPreferences applicationPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        // Reloaded on every resume, so values written while another screen was active are picked
        // up; onStop writes these same fields back.
        walletValue = applicationPreferences.getString("wallet_value", "0.00000");
        userMail = applicationPreferences.getString("user_mail", "");
        listenerEnabled = applicationPreferences.getBoolean("listener", false);
        security = applicationPreferences.getString("security", "");
        notificationEnabled = applicationPreferences.getBoolean("notification", false);
        eurCurrency = applicationPreferences.getBoolean("devise_eur", false);
        pubkey = applicationPreferences.getString("pubkey", "NativeLoader1111111111111111111111111111111");
        warningShown = applicationPreferences.getBoolean("avertissement", false);
        // CHECK INTERNET AND REDIRECT TO LOGIN
        ConnectivityManager monitorManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = monitorManager.getActiveNetworkInfo();
        // With no active network, the user is sent to LoginActivity and this activity is finished,
        // and no select request is made.
        if (activeNetworkInfo == null) {
            AppUtils.showToast(applicationContext, "Internet not available on this device.", Toast.LENGTH_LONG);
            loginIntent.setClass(applicationContext, LoginActivity.class);
            startActivity(loginIntent);
            finish();
        } else {
            // LOGIN TO SERVER
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // These two reads default to null, unlike the empty-string defaults above, and
            // RequestParams leaves null values out, so a missing preference is not sent at all.
            // The reply is handled by AirdropSelectHandler.
            String mail = preferences.getString("user_mail", null);
            String pass = preferences.getString("security", null);
            String uri = "https://api.wallet.example:3011/select";
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams requestParam = new RequestParams();
            requestParam.put("email", mail);
            requestParam.put("security", pass);
            requestParam.put("v", "1.51");
            client.post(uri, requestParam, new AirdropSelectHandler(this));
        }
    }

    public final void initViews() {
        counterText = findViewById(R.id.text_compteur);
        balanceText = findViewById(R.id.text_compteur2);
        priceText = findViewById(R.id.textview7);
        directionText = findViewById(R.id.textDirection);
        progressBar = findViewById(R.id.progressbar1);
        menuExchangeButton = findViewById(R.id.buttonMenuExchange);
        menuWebsiteButton = findViewById(R.id.buttonMenuWebsite);
        sendButton = findViewById(R.id.button2);
        openWalletButton = findViewById(R.id.button3);
        exchangeButton = findViewById(R.id.button4);
        buyButton = findViewById(R.id.button7);
        airdropStatusButton = findViewById(R.id.button10);
        claimButton = findViewById(R.id.button11);
        closeMenuButton = findViewById(R.id.button13);
        closeButton = findViewById(R.id.buttonClose);
        openButton = findViewById(R.id.buttonOpen);
        menuLayout = findViewById(R.id.menu);
        menuExchangeButton.setOnClickListener(new AirdropMenuExchangeListener(this));
        menuWebsiteButton.setOnClickListener(new AirdropMenuWebsiteListener(this));
        sendButton.setOnClickListener(new AirdropSendListener(this));
        openWalletButton.setOnClickListener(new AirdropOpenWalletListener(this));
        closeMenuButton.setOnClickListener(new AirdropCloseMenuListener(this));
        exchangeButton.setOnClickListener(new AirdropExchangeListener(this));
        buyButton.setOnClickListener(new AirdropBuyListener(this));
        airdropStatusButton.setOnClickListener(new AirdropStatusListener(this));
        claimButton.setOnClickListener(new AirdropClaimListener(this));
        openButton.setOnClickListener(new AirdropOpenListener(this));
        closeButton.setOnClickListener(new AirdropCloseListener(this));
        // DISABLED AIRDROP TEXT
        airdropStatusButton.setText("AIRDROP DISABLED");
        // Both buttons get fixed text and orange tint here, whatever the account state.
        airdropStatusButton.setBackgroundTintList(this.getApplicationContext().getResources().getColorStateList(R.color.color_orange));
        claimButton.setText("CLAIM TO WALLET");
        claimButton.setBackgroundTintList(this.getApplicationContext().getResources().getColorStateList(R.color.color_orange));
        // The null check comes first because warningShown is a boxed Boolean; the dialog appears
        // only when the stored flag is false or absent.
        if (warningShown == null || !warningShown) {
            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(AirdropActivity.this);
            alertDialogBuilder.setTitle("Beta application");
            alertDialogBuilder.setMessage("Buy using this application you must understand what are and how works crypto currencies, airdrop and price indexation. Nebula client application is a public beta test running on Solana TestNET, tokens got no values on TestNET. The token was already created on Solana MainNET and ready for listing at end of beta.");
            alertDialogBuilder.setNegativeButton("Decline", new BetaDeclineListener(this));
            alertDialogBuilder.setPositiveButton("Accept", new BetaAcceptListener(this));
            betaDialog = alertDialogBuilder.create();
            betaDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // finishAffinity also closes the activities below this one in the same task, so back
        // leaves the app instead of returning to an earlier screen.
        finish();
        finishAffinity();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling ends the timer thread for good; the field is final, so it is never replaced.
        if (timer != null) {
            timer.cancel();
        }
        // UPDATE PREFERENCES VALUES
        AppUtils.savePreferences(getApplicationContext(), walletValue, userMail, security, listenerEnabled, notificationEnabled, eurCurrency, pubkey);
        SharedPreferences applicationPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor applicationPreferencesEditor = applicationPreferences.edit();
        // Marking the warning as seen on every stop means the beta dialog appears at most until
        // the first time this activity stops.
        applicationPreferencesEditor.putBoolean("avertissement", true);
        applicationPreferencesEditor.commit();
        applicationPreferencesEditor.apply();
        // DISPOSE LAYOUT
        if (betaDialog != null) {
            betaDialog.dismiss();
        }
        // Finishing in onStop means a new instance is created next time, so onCreate and the beta
        // check run again.
        finish();
    }

    /**
     * Requests the current SOL price in the selected currency and passes it to showPrice on
     * success. Requires eurCurrency to be set. Request failures are ignored, leaving the previous
     * price text on screen.
     */
    public void fetchCurrentPrice() {
        // PERFORM COINGECKO PRICE REQUEST
        AsyncHttpClient client = new AsyncHttpClient();
        String uri = "https://api.coingecko.com/api/v3/simple/price";
        RequestParams requestParam = new RequestParams();
        String currencySymbol = "usd";
        if (eurCurrency) {
            currencySymbol = "eur";
        }
        requestParam.put("vs_currencies", currencySymbol);
        requestParam.put("ids", "solana");
        client.get(uri, requestParam, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headerArray, String responseString) {
                JSONObject response = null;
                try {
                    response = new JSONObject(responseString);
                    // A reply without the solana object or the currency key throws JSONException,
                    // which is printed, and the display stays unchanged.
                    JSONObject solana = response.getJSONObject("solana");
                    Double price;
                    if (eurCurrency) {
                        price = solana.getDouble("eur");
                    } else {
                        price = solana.getDouble("usd");
                    }
                    showPrice(AirdropActivity.this, price, eurCurrency);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headerArray, String responseString, Throwable throwable) {
            }
        });
    }

    // GET LAST 30 DAYS SOLANA PRICE AND BUILD CHART
    public final void fetchPriceHistory() {
        // Requires eurCurrency to be set, like fetchCurrentPrice; request failures are ignored and
        // JSON errors are printed.
        String currencySymbol = "usd";
        if (eurCurrency) {
            currencySymbol = "eur";
        }
        // PERFORM COINGECKO PRICE REQUEST
        AsyncHttpClient client = new AsyncHttpClient();
        String uri = "https://api.coingecko.com/api/v3/coins/solana/market_chart";
        RequestParams requestParam = new RequestParams();
        requestParam.put("vs_currency", currencySymbol);
        requestParam.put("days", "30");
        client.get(uri, requestParam, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // PRICES 30 LAST DAYS
                JSONArray solPrices;
                // Takes whichever key the iterator returns first and expects its value to be the
                // array of [timestamp, price] pairs.
                Iterator<String> it = response.keys();
                String entry = it.next();
                try {
                    // populateChart throws JSONException on an empty or malformed series before it
                    // touches the chart view, so the chart keeps its previous state when this
                    // catch runs.
                    solPrices = (JSONArray) response.get(entry);
                    // UPDATE CHART
                    populateChart(AirdropActivity.this, solPrices);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headerArray, String responseString, Throwable throwable) {
            }
        });
    }

    // BUILD MARKET CHART
    public static void populateChart(AirdropActivity activity, JSONArray priceDataset) throws JSONException {
        ArrayList<Entry> yValues = new ArrayList<>();
        // Throws JSONException on an empty array, before any chart work is done.
        JSONArray solPrices = priceDataset.getJSONArray(0);
        Long xMin;
        Long xMax;
        // The starting minimum is the first price less 1, or 0 when that price is 1 or lower, and
        // the loop can only lower it. Example: prices 20.5, 22.0 and 19.0 start the minimum at
        // 19.5 and end with minimum 19.0 and maximum 22.0, so the axis spans 19.0 to 23.0.
        Double yMinValue = solPrices.getDouble(1);
        if (yMinValue > 1) {
            yMinValue = yMinValue - 1.00;
        } else {
            yMinValue = 0.00;
        }
        // Starting at 0 means the first positive price becomes the maximum.
        Double yMaxValue = 0.00;
        // POPULATE CHART PRICE 30 LAST DAYS
        for (int i = 0; i < priceDataset.length(); i++) {
            JSONArray array = priceDataset.getJSONArray(i);
            Long x = (Long) array.get(0);
            Double y = array.getDouble(1);
            if (y > yMaxValue) {
                yMaxValue = y;
            }
            if (y < yMinValue) {
                yMinValue = y;
            }
            yValues.add(new Entry(x.floatValue(), y.floatValue()));
        }
        solPrices = priceDataset.getJSONArray(0);
        xMin = (Long) solPrices.get(0);
        solPrices = priceDataset.getJSONArray(priceDataset.length() - 1);
        xMax = (Long) solPrices.get(0);
        Float yMinFloat = yMinValue.floatValue();
        Float yMaxFloat = yMaxValue.floatValue();
        // Adds one unit of headroom above the highest price, matching the one unit taken below the
        // starting minimum.
        yMaxFloat = yMaxFloat + 1;
        // Looked up on every call, since initViews does not bind this view.
        activity.reportingChart = activity.findViewById(R.id.reportingChart);
        activity.reportingChart.setTouchEnabled(true);
        activity.reportingChart.setPinchZoom(false);
        // MARKER VIEW
        MarkerView mv = new PriceMarkerView(activity.getApplicationContext(), R.layout.custom_marker_view);
        mv.setChartView(activity.reportingChart);
        activity.reportingChart.setMarker(mv);
        // X AXIS
        XAxis xAxis = activity.reportingChart.getXAxis();
        xAxis.enableGridDashedLine(10.00f, 10.00f, 0f);
        // AXIS MAXIMUM, THEN MINIMUM, AND RANGE
        xAxis.setAxisMaximum(xMax.floatValue());
        xAxis.setAxisMinimum(xMin.floatValue());
        xAxis.setDrawLimitLinesBehindData(true);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setGridColor(Color.DKGRAY);
        xAxis.setAxisLineColor(Color.DKGRAY);
        xAxis.setValueFormatter(new TimestampAxisFormatter());
        // Y AXIS
        YAxis leftAxis = activity.reportingChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // AXIS MAXIMUM, THEN MINIMUM, AND RANGE
        leftAxis.setAxisMaximum(yMaxFloat);
        leftAxis.setAxisMinimum(yMinFloat);
        leftAxis.enableGridDashedLine(10.00f, 10.00f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(false);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setGridColor(Color.DKGRAY);
        leftAxis.setAxisLineColor(Color.DKGRAY);
        // REMOVE RIGHT AXIS
        YAxis rightAxis = activity.reportingChart.getAxisRight();
        rightAxis.setEnabled(false);
        // REMOVE LEGEND
        activity.reportingChart.getLegend().setEnabled(false);
        // REMOVE DESCRIPTION
        activity.reportingChart.getDescription().setEnabled(false);
        // UPDATE EXISTING DATA
        if (activity.reportingChart.getData() != null && activity.reportingChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) activity.reportingChart.getData().getDataSetByIndex(0);
            set1.setValues(yValues);
            set1.notifyDataSetChanged();
            activity.reportingChart.getData().notifyDataChanged();
            activity.reportingChart.notifyDataSetChanged();
        } else {
            // CREATE DATASET
            LineDataSet set = new LineDataSet(yValues, "NBL Data");
            set.setDrawIcons(false);
            set.enableDashedLine(10.00f, 5.00f, 0f);
            set.enableDashedHighlightLine(10.00f, 5.00f, 0f);
            set.setColor(Color.WHITE);
            set.setCircleColor(Color.parseColor("#00FE99"));
            set.setValueTextColor(Color.WHITE);
            set.setFillColor(Color.WHITE);
            set.setLineWidth(1f);
            set.setCircleRadius(3f);
            set.setDrawCircleHole(false);
            set.setValueTextSize(9f);
            set.setDrawFilled(true);
            set.setFormLineWidth(1f);
            set.setFormLineDashEffect(new DashPathEffect(new float[]{10.00f, 5.00f}, 0f));
            set.setFormSize(15f);
            set.setFillDrawable(activity.getDrawable(R.drawable.fade_blue));
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            LineData data = new LineData(dataSets);
            activity.reportingChart.setData(data);
            activity.reportingChart.invalidate();
        }
    }

    // DISPLAY PRICE
    public static void showPrice(AirdropActivity instance, Double solPrice, Boolean eurCurrency) {
        String currencySymbol = "USD";
        if (eurCurrency) {
            currencySymbol = "EUR";
        }
        currencySymbol = " " + currencySymbol + " (CoinGecko price)";
        double value = Math.round(solPrice * 100000.00) / 100000.00;
        instance.priceText.setText("1 SOL = " + value + currencySymbol);
        instance.updateBalance(value, eurCurrency);
    }

    // CALCUL AND DISPLAY WALLET VALUE
    public final void updateBalance(Double solPrice, Boolean eurCurrency) {
        String currencySymbol = "USD";
        if (eurCurrency) {
            currencySymbol = "EUR";
        }
        Double balancePrice = new Double(walletValue);
        balancePrice = balancePrice * solPrice;
        double value = Math.round(balancePrice * 100000.00) / 100000.00;
        balanceText.setText("NBL to " + currencySymbol + " Balance " + value + " " + currencySymbol);
    }

}
