/*
 * Starts the app's Capacitor web bridge and registers eleven native plugins, so the web layer can
 * reach each one by the name in its @CapacitorPlugin annotation. Registration happens once, in
 * onCreate.
 */
package fr.fentalix.semopay;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

import io.ionic.starter.CreateAssociatedAccountBridgePlugin;
import io.ionic.starter.CreateTransactionBridgePlugin;
import io.ionic.starter.GetBalanceBridgePlugin;
import io.ionic.starter.GetFeeForMessageBridgePlugin;
import io.ionic.starter.GetLatestBlockHashBridgePlugin;
import io.ionic.starter.GetOurTokenAccountsByOwnerBridgePlugin;
import io.ionic.starter.GetTokenAccountsByOwnerBridgePlugin;
import io.ionic.starter.GetURLBridgePlugin;
import io.ionic.starter.MathWalletBridgePlugin;
import io.ionic.starter.SlopeBridgePlugin;
import io.ionic.starter.TrustBridgePlugin;

public class MainActivity extends BridgeActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Registers the native bridge plugins
    this.registerPlugin(GetBalanceBridgePlugin.class);
    // Each registered class is self-contained. The plugins share no fields or state, so each one
    // handles only its own calls to request, connect or bridge.
    this.registerPlugin(GetTokenAccountsByOwnerBridgePlugin.class);
    this.registerPlugin(GetOurTokenAccountsByOwnerBridgePlugin.class);
    this.registerPlugin(GetLatestBlockHashBridgePlugin.class);
    this.registerPlugin(GetFeeForMessageBridgePlugin.class);
    this.registerPlugin(CreateTransactionBridgePlugin.class);
    this.registerPlugin(CreateAssociatedAccountBridgePlugin.class);
    this.registerPlugin(GetURLBridgePlugin.class);
    this.registerPlugin(SlopeBridgePlugin.class);
    this.registerPlugin(TrustBridgePlugin.class);
    this.registerPlugin(MathWalletBridgePlugin.class);
  }
}
