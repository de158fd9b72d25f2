/*
 * Launches an external wallet app with a deep link that carries a fixed WalletConnect pairing URI.
 * It shows toasts and resolves with the caller's type, which does not change the link.
 */
package io.ionic.starter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "TrustBridgePlugin")
public class TrustBridgePlugin extends Plugin {

  @PluginMethod
  public void connect(PluginCall call) {
    Context context = getActivity().getApplicationContext();
    CharSequence text = "Trust Android Bridge connected!";
    int duration = Toast.LENGTH_LONG;
    Toast toast = Toast.makeText(context, text, duration);
    toast.show();
    String type = call.getString("type");
    System.out.println("TEST !!!!");
    Context d = getContext();
    // The inner wc: URI is percent-encoded once as this link's query value. The bridge address
    // inside it is encoded twice, so %253A is an encoded %3A, because it is a query value nested
    // within that URI.
    String url =
    "trust://wc?" +
    "uri" +
    "=" +
    "wc%3A" + // wc:
    "00e46b69-d0cc-4b3e-b6a2-cee442f97188" +
    "@" + // @
    "1" + // 1
    "%3F" + // ?
    "bridge" + // bridge
    "%3D" + // =
    "https%253A%252F%252Fbridge.walletconnect.org" +
    "%26" + // &
    "key" + // key
    "%3D" + // =
    "WALLETCONNECT_KEY_PLACEHOLDER";
    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    // The start uses the application context, so NEW_TASK is needed.
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    Toast.makeText(d,
      "Contacting Trust wallet with url : " + url,
      Toast.LENGTH_LONG).
    show();
    // If no app handles the scheme, ActivityNotFoundException is thrown and the call is left
    // unresolved.
    d.getApplicationContext().startActivity(i);
    JSObject jsObject = new JSObject();
    jsObject.put("type", type);
    call.resolve(jsObject);
  }
}
