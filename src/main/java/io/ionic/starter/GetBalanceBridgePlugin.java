/*
 * Reads the SOL balance of one account on mainnet through solanaj's RpcClient and resolves with
 * it.
 */
package io.ionic.starter;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import org.p2p.solanaj.core.PublicKey;
import org.p2p.solanaj.rpc.Cluster;
import org.p2p.solanaj.rpc.RpcClient;
import org.p2p.solanaj.rpc.RpcException;

@CapacitorPlugin(name = "GetBalanceBridgePlugin")
public class GetBalanceBridgePlugin extends Plugin {
  // Echoes the given value back
  @PluginMethod
  public void bridge(PluginCall call) {
    String value = call.getString("value");
    JSObject jsObject = new JSObject();
    jsObject.put("value", value);
    call.resolve(jsObject);
  }

  @PluginMethod
  public void request(PluginCall call) throws RpcException {
    // key must be base58 text for a public key. The PublicKey constructor rejects malformed input
    // before any request is made.
    String key = call.getString("key");
    RpcClient client = new RpcClient(Cluster.MAINNET);
    long balance = client.getApi().getBalance(new PublicKey(key));
    JSObject jsObject = new JSObject();
    // The balance is in lamports. An RpcException from the lookup propagates and the call is not
    // resolved.
    jsObject.put("body", balance);
    call.resolve(jsObject);
  }
}
