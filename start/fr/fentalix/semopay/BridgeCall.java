package fr.fentalix.semopay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.MessageHandler;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Calls a bridge plugin the way the app's JavaScript does: a message {callbackId, pluginId, methodName,
 * options} posted to the WebView's androidBridge interface; the reply is the JavaScript the bridge
 * evaluates, window.Capacitor.fromNative({...}).
 */
public final class BridgeCall {

    private static int lastCallbackId;

    public static JSONObject call(BridgeActivity activity, String pluginId, String methodName, JSONObject options)
            throws JSONException, InterruptedException {
        WebView webView = activity.getBridge().getWebView();
        ShadowWebView shadow = shadowOf(webView);
        String callbackId = String.valueOf(++lastCallbackId);
        JSONObject message = new JSONObject().put("callbackId", callbackId).put("pluginId", pluginId)
                .put("methodName", methodName).put("options", options);
        // The plugin runs on the bridge's own thread, which a throwing plugin method ends (the call
        // fails); its reply is posted to the main looper.
        Throwable[] failure = new Throwable[1];
        activity.getBridge().execute(() -> Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> failure[0] = e));
        ((MessageHandler) shadow.getJavascriptInterface("androidBridge")).postMessage(message.toString());
        for (int wait = 0; wait < 3000; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (failure[0] != null) {
                throw new IllegalStateException(pluginId + "." + methodName + " failed", failure[0]);
            }
            String script = shadow.getLastEvaluatedJavascript();
            if (script != null && script.startsWith("window.Capacitor.fromNative(")) {
                JSONObject reply = new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
                if (callbackId.equals(reply.optString("callbackId"))) {
                    return reply;
                }
            }
            Thread.sleep(10);
        }
        throw new IllegalStateException("no reply from " + pluginId + "." + methodName);
    }
}
