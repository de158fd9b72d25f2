package io.ionic.starter;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "MathWalletBridgePlugin")
public class MathWalletBridgePlugin extends Plugin {

  @PluginMethod
  public void connect(PluginCall call) {
  }
}
