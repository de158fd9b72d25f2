/*
 * Shows a list of coin prices fetched from the CoinGecko simple price API, requests news through
 * NewsFeedHandler, and hands six buttons to listener classes that each receive this activity.
 * onCreate builds the row adapter and binds the views. Every onResume reloads the stored settings
 * from default shared preferences and checks for a network; with one, it asks for news and then
 * calls loadPrices. onStop writes the settings back through AppUtils.savePreferences. loadPrices
 * empties coinItems, adds a placeholder row and fills the list from the API reply through addCoin,
 * while the adapter reads that same coinItems list.
 */
package fr.fentalix.semopay.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import common.util.AppUtils;

import client.app.ui.listeners.NewsFeedHandler;
import client.app.ui.listeners.NewsHelpListener;
import client.app.ui.listeners.NewsReceiveListener;
import client.app.ui.listeners.NewsReloadListener;
import client.app.ui.listeners.NewsSendListener;
import client.app.ui.listeners.NewsSwapListener;
import client.app.ui.listeners.NewsWalletListener;

import fr.fentalix.semopay.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends AppCompatActivity {

    /**
     * The settings fields from userMail to pubKey stay null until onResume reads them. loadPrices
     * unboxes deviseEur, so it needs that read to have happened first.
     */
    public String userMail;
    public Boolean listener;
    public Boolean notification;
    @SuppressLint("NonConstantResourceId")
    public ListView cryptoList;
    public Button walletButton;
    public Button swapButton;
    public Button helpButton;
    public Button sendButton;
    public Button receiveButton;
    public Button reloadButton;
    public TextView walletText;
    public String walletValue;
    public String security;

    /**
     * Final and shared with the adapter, which shows this very list. Loads therefore clear and
     * refill it in place and then notify; assigning a new list would leave the adapter showing the
     * old one.
     */
    public final ArrayList<CoinPrice> coinItems = new ArrayList<>();
    /**
     * Raw ArrayAdapter subclass built in onCreate. Its getView never calls the superclass binding
     * and fills a CoinViewHolder from each CoinPrice instead.
     */
    public ArrayAdapter adapter;
    public Boolean deviseEur;
    /**
     * One Intent reused for navigation; setClass retargets it before each startActivity.
     */
    public Intent intent = new Intent();
    public String pubKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_news);

        // The adapter must exist before onResume runs, since loadPrices calls notifyDataSetChanged
        // on it and later sets it on cryptoList.
        adapter = new ArrayAdapter(getApplicationContext(), R.layout.list_view, coinItems) {
            @Override
            public Object getItem(int i) {
                return coinItems.get(i);
            }

            @SuppressLint("DefaultLocale")
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {

                // Reuses a recycled row when the list offers one. Only a fresh row is inflated,
                // has its three views looked up and stores them as its tag, so later reuse skips
                // findViewById.
                View rowView = convertView;
                CoinViewHolder viewHolder;
                if (rowView == null) {
                    LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    rowView = layoutInflater.inflate(R.layout.list_view, parent, false);
                    viewHolder = new CoinViewHolder();

                    viewHolder.nameView = rowView.findViewById(R.id.text1);
                    viewHolder.priceView = rowView.findViewById(R.id.text2);
                    viewHolder.iconView = rowView.findViewById(R.id.imageView2);
                    rowView.setTag(viewHolder);
                } else {
                    viewHolder = (CoinViewHolder) rowView.getTag();
                }
                // A position past the end of coinItems returns the row untouched instead of
                // throwing.
                if (position < coinItems.size()) {
                    CoinPrice item = coinItems.get(position);
                    ImageView imageView = viewHolder.iconView;

                    // The row shows the raw coin id, such as terra-luna, and the price text built
                    // by addCoin, such as 0.52 usd.
                    viewHolder.nameView.setText(item.coinId);
                    viewHolder.priceView.setText(item.priceText);

                    int res;

                    // Coin id to icon index, then index to mipmap resource
                    switch (item.coinId) {
                        case "solana" -> res = 0;
                        case "serum" -> res = 1;
                        case "serum-ecosystem-token" -> res = 2;
                        case "tether" -> res = 3;
                        case "chainlink" -> res = 4;
                        case "ramp" -> res = 5;
                        case "terra-luna" -> res = 6;
                        case "golden-ratio-token" -> res = 7;
                        case "band-protocol" -> res = 8;
                        case "valix" -> res = 9;
                        case "akash-network" -> res = 10;
                        case "republic-protocol" -> res = 11;
                        case "waves" -> res = 12;
                        case "arix" -> res = 13;
                        case "audius" -> res = 14;
                        case "civic" -> res = 15;
                        case "holyheld" -> res = 16;
                        case "ymax" -> res = 17;
                        case "frontier-token" -> res = 18;
                        case "brz" -> res = 19;
                        case "maps" -> res = 20;
                        case "oxygen" -> res = 21;
                        case "bonfida" -> res = 22;
                        case "aleph" -> res = 23;
                        case "nebula" -> res = 24;
                        default -> res = -1;
                    }
                    // Example: republic-protocol maps to 11 and so to R.mipmap.ren. Any id missing
                    // from the first switch gets -1 and the unknown icon. A new coin needs a case
                    // in both switches, and its id in the coins string of loadPrices for it to get
                    // a price.
                    switch (res) {
                        case 0 -> imageView.setImageResource(R.mipmap.solana);
                        case 1 -> imageView.setImageResource(R.mipmap.serum);
                        case 2 -> imageView.setImageResource(R.mipmap.ecosystem);
                        case 3 -> imageView.setImageResource(R.mipmap.tether);
                        case 4 -> imageView.setImageResource(R.mipmap.chainlink);
                        case 5 -> imageView.setImageResource(R.mipmap.ramp);
                        case 6 -> imageView.setImageResource(R.mipmap.terra_luna);
                        case 7 -> imageView.setImageResource(R.mipmap.golden_ratio_token);
                        case 8 -> imageView.setImageResource(R.mipmap.band_protocol);
                        case 9 -> imageView.setImageResource(R.mipmap.valix);
                        case 10 -> imageView.setImageResource(R.mipmap.akash);
                        case 11 -> imageView.setImageResource(R.mipmap.ren);
                        case 12 -> imageView.setImageResource(R.mipmap.waves);
                        case 13 -> imageView.setImageResource(R.mipmap.arix);
                        case 14 -> imageView.setImageResource(R.mipmap.audius);
                        case 15 -> imageView.setImageResource(R.mipmap.civic);
                        case 16 -> imageView.setImageResource(R.mipmap.holyheld);
                        case 17 -> imageView.setImageResource(R.mipmap.ymax);
                        case 18 -> imageView.setImageResource(R.mipmap.frontier_token);
                        case 19 -> imageView.setImageResource(R.mipmap.brz);
                        case 20 -> imageView.setImageResource(R.mipmap.maps);
                        case 21 -> imageView.setImageResource(R.mipmap.oxygen);
                        case 22 -> imageView.setImageResource(R.mipmap.bonfida);
                        case 23 -> imageView.setImageResource(R.mipmap.aleph);
                        case 24 -> imageView.setImageResource(R.mipmap.nebula);
                        default -> imageView.setImageResource(R.mipmap.unknown);
                    }
                }
                return rowView;
            }
        };
        bindViews();
    }

    /**
     * Runs on every return to this screen, so settings saved to preferences elsewhere are picked
     * up and prices are fetched again each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        Context context = getApplicationContext();

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        walletValue = pref.getString("wallet_value", "0.00000");
        userMail = pref.getString("user_mail", "");
        listener = pref.getBoolean("listener", false);
        security = pref.getString("security", "");
        notification = pref.getBoolean("notification", false);
        deviseEur = pref.getBoolean("devise_eur", false);
        // Defaults apply when a key was never written: a 0.00000 wallet value, empty mail and
        // security, false flags and this fixed key text.
        pubKey = pref.getString("pubkey", "NativeLoader1111111111111111111111111111111");

        // getActiveNetworkInfo gives null when no network is active. In that case the user is sent
        // to LoginActivity and this screen closes, so no request is made.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        if (activeNetwork == null) {
            AppUtils.showToast(context, "Internet not available on this device.", Toast.LENGTH_LONG);
            intent.setClass(getApplicationContext(), LoginActivity.class);
            startActivity(intent);
            finish();
        } else {

            AsyncHttpClient client = new AsyncHttpClient();
            // The news reply goes to NewsFeedHandler, which is given this activity; the request
            // sends no parameters beyond the query string.
            client.get("https://payapp.example:3011/news?v=1.51", new RequestParams(), new NewsFeedHandler(NewsActivity.this));
            // Must come after the preference reads above, since it picks the currency from
            // deviseEur.
            loadPrices();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Persists the fields on every stop, so any changes made to them while this screen was
        // open survive it.
        AppUtils.savePreferences(getApplicationContext(), walletValue, userMail, security, listener, notification, deviseEur, pubKey);
    }

    /**
     * Appends one row to coinItems without notifying the adapter; the caller attaches or refreshes
     * the adapter after adding. properties is the object the API returns for one coin, keyed by
     * currency code.
     */
    public void addCoin(String coinId, JSONObject properties) {
        String currency;
        // Chosen per call from deviseEur, so it has to match the vs_currencies value that
        // loadPrices requested for the key to be found.
        if (deviseEur) {
            currency = "eur";
        } else {
            currency = "usd";
        }
        String price = null;
        try {
            // A null object marks a coin with no fetched price, shown as --.--. Example: with
            // deviseEur false, {"usd": 142.3} gives 142.3 usd.
            if (properties == null) {
                price = "--.--";
            } else {
                price = properties.getString(currency);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Rows keep the order in which they are added; the price text joins the value and the
        // currency code with a space.
        coinItems.add(new CoinPrice(coinId, price + " " + currency, "@drawable/app_icon"));
    }

    /**
     * Shows a wait toast, then asks the CoinGecko simple price endpoint for every id in coins,
     * priced in eur or usd according to deviseEur.
     */
    public void loadPrices() {
        AppUtils.showToast(getApplicationContext(), "Loading data from Coingecko, please wait...", Toast.LENGTH_SHORT);
        String currency;
        if (deviseEur) {
            currency = "eur";
        } else {
            currency = "usd";
        }
        final AsyncHttpClient client = new AsyncHttpClient();

        RequestParams p = new RequestParams();

        // Comma-separated ids in the form the endpoint takes. nebula is absent here and is added
        // separately below with no price.
        String coins = "solana,serum,serum-ecosystem-token,tether,chainlink,ramp,terra-luna,golden-ratio-token,band-protocol,valix,akash-network,republic-protocol,waves,arix,audius,civic,holyheld,ymax,frontier-token,brz,maps,oxygen,bonfida,aleph";

        // The reply holds one object per requested id, and each object has one key named after
        // this currency.
        p.put("vs_currencies", currency);
        p.put("ids", coins);

        // Each load starts from an empty list, on every visit and on reload
        coinItems.clear();
        // Clearing first and notifying at once empties the visible list while the request runs, so
        // a reload never shows old rows next to new ones.
        adapter.notifyDataSetChanged();
        // Placeholder row with no price, shown as --.-- followed by the currency; it is added
        // first, so it sits above every fetched coin.
        addCoin("nebula", null);

        client.get("https://api.coingecko.com/api/v3/simple/price", p, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, String body) {
                try {
                    JSONObject obj = new JSONObject(body);
                    // names() lists the top-level keys of the reply, which are coin ids. Each
                    // key's object goes to addCoin, so the rows follow the order of those names.
                    JSONArray keys = obj.names();

                    for (int i = 0; i < keys.length(); i++) {
                        String key = keys.getString(i);
                        JSONObject object = obj.getJSONObject(key);
                        addCoin(key, object);
                    }
                    // Setting the adapter after the loop makes the list show every row added; this
                    // is the only place the adapter is attached to cryptoList.
                    cryptoList.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }


    /**
     * One list row: the coin id as displayed and its ready-made price text.
     */
    public class CoinPrice {
        public String coinId;
        public String priceText;

        public CoinPrice(String coinId, String priceText, String icon) {
            this.coinId = coinId;
            this.priceText = priceText;
        }
    }

    /**
     * Caches a row's three views in its tag, so getView looks them up only when it inflates a row.
     */
    public class CoinViewHolder {
        public TextView nameView;
        public TextView priceView;
        public ImageView iconView;
    }

    /**
     * Called once from onCreate after setContentView, since findViewById needs the inflated
     * layout.
     */
    public final void bindViews() {

        cryptoList = findViewById(R.id.cryptoList);

        helpButton = findViewById(R.id.button2);
        sendButton = findViewById(R.id.button3);
        receiveButton = findViewById(R.id.button4);
        swapButton = findViewById(R.id.button7);
        walletButton = findViewById(R.id.button10);
        reloadButton = findViewById(R.id.buttonReload);
        walletText = findViewById(R.id.textView8);

        // Empty header and footer views pad the list. ListView passes getView positions counted
        // within the adapter, so these views do not shift coinItems indices.
        cryptoList.addHeaderView(new View(this));
        cryptoList.addFooterView(new View(this));

        // Each listener is constructed with this activity, through which it can reach the public
        // fields and views bound here.
        walletButton.setOnClickListener(new NewsWalletListener(this));
        swapButton.setOnClickListener(new NewsSwapListener(this));
        helpButton.setOnClickListener(new NewsHelpListener(this));
        sendButton.setOnClickListener(new NewsSendListener(this));
        receiveButton.setOnClickListener(new NewsReceiveListener(this));
        reloadButton.setOnClickListener(new NewsReloadListener(this));
    }
}
