/*
 * Hands off to an external wallet app by opening a deep link built from the caller's type value.
 * It shows one toast on entry and another with the link, then resolves with the same type. connect
 * is the only method it exposes.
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

@CapacitorPlugin(name = "MathWalletBridgePlugin")
public class MathWalletBridgePlugin extends Plugin {

  @PluginMethod
  public void connect(PluginCall call) {
    Context context = getActivity().getApplicationContext();
    CharSequence text = "MathWallet Android Bridge connected!";
    int duration = Toast.LENGTH_LONG;
    Toast toast = Toast.makeText(context, text, duration);
    toast.show();
    String type = call.getString("type");
    Context d = getContext();
    // The payload is not JSON-quoted. For type "sol", the value is the percent-escaped form of
    // {type: sol}, which is %7Btype%3A%20sol%7D.
    String url = "mathwallet://mathwallet.org?action=link&value=" + Uri.encode("{type: " + type + "}");
    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    // NEW_TASK is needed because the activity is started from the application context, not from an
    // activity.
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    Toast.makeText(d,
      "Contacting MathWallet with url : " + url,
      Toast.LENGTH_LONG).
    show();
    // If no installed app handles the scheme, startActivity throws ActivityNotFoundException and
    // the call is not resolved.
    d.getApplicationContext().startActivity(i);
    JSObject jsObject = new JSObject();
    jsObject.put("type", type);
    call.resolve(jsObject);
  }
}
