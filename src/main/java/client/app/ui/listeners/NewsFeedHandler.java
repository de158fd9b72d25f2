/*
 * Turns the news reply into text for the news screen's walletText view, one array element per
 * line.
 */
package client.app.ui.listeners;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import fr.fentalix.semopay.activities.NewsActivity;

import org.json.JSONArray;
import org.json.JSONException;

/** The app server's reply to /news, a JSON array of news lines: shown one per line. */
public class NewsFeedHandler extends TextHttpResponseHandler {

    public final NewsActivity activity;

    public NewsFeedHandler(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONArray news = new JSONArray(responseString);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < news.length(); i++) {
                // Each element is followed by a newline, and trim then drops the last one. For
                // example, ["a","b"] shows a and b on two lines, and an empty array gives an empty
                // text.
                text.append(news.getString(i)).append('\n');
            }
            activity.walletText.setText(text.toString().trim());
        } catch (JSONException e) {
            // A reply that is not a JSON array leaves the view's text as it was.
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored, and the view keeps its current text.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }
}
