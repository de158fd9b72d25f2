/*
 * Opens an external wallet app through a deep link whose two query values are hex text produced by
 * convertStringToHex. connect shows toasts, builds the link from a fixed return link and the
 * caller's type, launches it, and resolves with that type. bridge only echoes its input.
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

import org.apache.commons.codec.DecoderException;

@CapacitorPlugin(name = "SlopeBridgePlugin")
public class SlopeBridgePlugin extends Plugin {
  // Echoes the given value back
  @PluginMethod
  public void bridge(PluginCall call) {
    String value = call.getString("value");
    JSObject jsObject = new JSObject();
    jsObject.put("value", value);
    call.resolve(jsObject);
  }

  @PluginMethod
  public void connect(PluginCall call) throws DecoderException {
    Context context = getActivity().getApplicationContext();
    CharSequence text = "Slope Android Bridge connected!";
    int duration = Toast.LENGTH_LONG;
    Toast toast = Toast.makeText(context, text, duration);
    toast.show();
    String type = call.getString("type");
    System.out.println("TEST !!!!");
    Context d = getContext();
    // The payload has the form {type: X}, with the caller's value inserted unquoted.
    String x = "{type: " + type + "}";
    // Both query values are hexadecimal digits, so they need no percent-escaping inside the link.
    String url = "slopewallet://wallet.slope/pay?returnSchemes=" +
                  convertStringToHex("slopedapp://slope.dapp/pay?slopePayReturn") +
                  "&slopePayParams=" + convertStringToHex(x);
    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    // NEW_TASK is required because the launch uses the application context rather than an
    // activity.
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    Toast.makeText(d,
      "Contacting Slope wallet with url : " + url,
      Toast.LENGTH_LONG).
    show();
    // If no app handles the scheme, this throws ActivityNotFoundException before the call
    // resolves.
    d.getApplicationContext().startActivity(i);
    JSObject jsObject = new JSObject();
    jsObject.put("type", type);
    call.resolve(jsObject);
  }

  /**
   * Helper method function to convert a string to hexadecimal
   *
   * @param arg string that needs to be converted
   * @return the converted string
   */
  private static String convertStringToHex(String arg) {
    StringBuilder sb = new StringBuilder();
    char[] ch = arg.toCharArray();

    for (char c : ch) {
      // Each char becomes its hex code with no zero padding. So "ab" gives "6162", but a tab
      // (0x09) gives the single digit "9". A char at or above 0x100 gives three or four digits.
      String hexString = Integer.toHexString(c);
      sb.append(hexString);
    }

    return sb.toString();
  }
}
