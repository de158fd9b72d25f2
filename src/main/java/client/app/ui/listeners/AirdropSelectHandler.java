package client.app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;

import common.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import fr.fentalix.semopay.activities.AirdropActivity;
import fr.fentalix.semopay.activities.LoginActivity;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app server's reply to /select: {"wallet": amount, "pubkey": key} when the stored credentials
 * match. The wallet is shown, then the price and the chart are fetched through the screen's timer.
 * A refusal or a failure sends the user back to the login screen.
 */
public class AirdropSelectHandler extends TextHttpResponseHandler {

    public final AirdropActivity activity;

    public AirdropSelectHandler(AirdropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject wallet = new JSONObject(responseString);
            activity.walletValue = wallet.getString("wallet");
            activity.pubkey = wallet.getString("pubkey");
        } catch (JSONException e) {
            onFailure(statusCode, headers, responseString, e);
            return;
        }
        activity.counterText.setText(activity.walletValue);
        activity.progressBar.setVisibility(View.GONE);
        // The timer is cancelled in onStop and cannot take a task twice: schedule only once.
        if (activity.priceTask == null) {
            activity.priceTask = uiTask(activity::fetchCurrentPrice);
            activity.chartTask = uiTask(activity::fetchPriceHistory);
            activity.timer.schedule(activity.priceTask, 0);
            activity.timer.schedule(activity.chartTask, 0);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Context context = activity.getApplicationContext();
        AppUtils.showToast(context, "Login refused, please log in again.", Toast.LENGTH_LONG);
        activity.loginIntent.setClass(context, LoginActivity.class);
        activity.startActivity(activity.loginIntent);
        activity.finish();
    }

    private TimerTask uiTask(Runnable action) {
        return new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(action);
            }
        };
    }
}
