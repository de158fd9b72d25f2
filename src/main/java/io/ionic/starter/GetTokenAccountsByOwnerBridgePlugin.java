/*
 * Sends the caller's JSON body to the caller's URL as an HTTP POST and resolves with the reply
 * text. The plugin sets only the JSON content headers and leaves the building and parsing of the
 * JSON to the web layer. I/O and HTTP error statuses reject the call through IOException.
 */
package io.ionic.starter;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@CapacitorPlugin(name = "GetTokenAccountsByOwnerBridgePlugin")
public class GetTokenAccountsByOwnerBridgePlugin extends Plugin {
  @PluginMethod
  public void bridge(PluginCall call) {
    String value = call.getString("value");
    JSObject jsObject = new JSObject();
    jsObject.put("value", value);
    call.resolve(jsObject);
  }

  @PluginMethod
  public void request(PluginCall call) throws IOException {
    String url = call.getString("url");
    String jsonInputString = call.getString("body");
    HttpURLConnection con = (HttpURLConnection)new URL(url).openConnection();
    con.setRequestMethod("POST");
    con.setRequestProperty("Accept", "application/json");
    con.setRequestProperty("Content-Type", "application/json");
    // getOutputStream requires this flag, or it throws a ProtocolException.
    con.setDoOutput(true);
    try(OutputStream os = con.getOutputStream()) {
        byte[] input = jsonInputString.getBytes("utf-8");
        os.write(input, 0, input.length);
    }
    // HTTP status 400 and above make getInputStream throw, so error replies never reach the
    // resolve below.
    InputStream is = con.getInputStream();
    StringBuilder textBuilder = new StringBuilder();
    try(BufferedReader reader =
         new BufferedReader(new InputStreamReader(is, "utf-8"))) {
      String line;
      while ((line = reader.readLine()) != null) {
        // Trimming each line and joining without separators collapses indented JSON. For example,
        // "{", "  "k": 3" and "}" become {"k": 3}.
        textBuilder.append(line.trim());
      }
    }
    JSObject jsObject = new JSObject();
    // body holds the text as received, not parsed JSON.
    jsObject.put("body", textBuilder.toString());
    call.resolve(jsObject);
  }
}
