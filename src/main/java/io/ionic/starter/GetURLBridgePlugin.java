/*
 * Downloads the text at a URL the caller gives, parses it as a JSON array and resolves with that
 * array under body. bridge echoes the url back.
 */
package io.ionic.starter;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;

@CapacitorPlugin(name = "GetURLBridgePlugin")
public class GetURLBridgePlugin extends Plugin {
  // Echoes the given url back
  @PluginMethod
  public void bridge(PluginCall call) {
    String url = call.getString("url");
    JSObject jsObject = new JSObject();
    jsObject.put("url", url);
    call.resolve(jsObject);
  }

  @PluginMethod
  public void request(PluginCall call) throws Exception {
    String url = call.getString("url");
    String ret = null;
    JSONArray jsonArray = null;
    // The whole reply is read into memory as UTF-8. Fetch failures propagate as exceptions.
    ret = IOUtils.toString(new URL(url), "UTF-8");
    try {
      // Only a top-level array parses. A reply such as {"a":1} fails here, and the error is
      // rethrown wrapped, which rejects the call.
      jsonArray = new JSONArray(ret);
    } catch (Exception ex) {
      throw new Exception(ex);
    }
    JSObject jsObject = new JSObject();
    jsObject.put("body", jsonArray);
    call.resolve(jsObject);
  }
}
