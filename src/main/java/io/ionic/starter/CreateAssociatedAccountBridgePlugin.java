/*
 * Creates an associated token account for one fixed mint on Solana mainnet and resolves with the
 * signature the RPC node returns. request turns the caller's word list into a BIP39 seed and
 * derives an Ed25519 signing account from it. It then builds one AssociatedTokenProgram
 * instruction from the caller's public key and the mint, and submits it through an RpcClient.
 * bridge only echoes its input.
 */
package io.ionic.starter;

import com.getcapacitor.JSArray;
import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.ArrayList;
import java.util.List;

import org.bitcoinj.crypto.MnemonicCode;
import org.p2p.solanaj.core.Account;
import org.p2p.solanaj.core.PublicKey;
import org.p2p.solanaj.core.Transaction;
import org.p2p.solanaj.core.TransactionInstruction;
import org.p2p.solanaj.programs.AssociatedTokenProgram;
import org.p2p.solanaj.rpc.Cluster;
import org.p2p.solanaj.rpc.RpcClient;
import org.p2p.solanaj.utils.TweetNaclFast;

@CapacitorPlugin(name = "CreateAssociatedAccountBridgePlugin")
public class CreateAssociatedAccountBridgePlugin extends Plugin {
  // Echoes the given value back
  @PluginMethod
  public void bridge(PluginCall call) {
    String value = call.getString("value");
    JSObject jsObject = new JSObject();
    jsObject.put("value", value);
    call.resolve(jsObject);
  }

  @PluginMethod
  public void request(PluginCall call) throws Exception {
    String pubkey = call.getString("pubkey");
    // secretKey holds mnemonic words, one per array element. Their order matters because the seed
    // depends on it.
    JSArray secretKey = call.getArray("secretKey");
    RpcClient client = new RpcClient(Cluster.MAINNET);
    List<String> words = new ArrayList<String>();
    for (int i = 0; i < secretKey.length(); i += 1) {
      words.add(secretKey.getString(i));
    }
    // The passphrase is empty, so the same words always yield the same seed and therefore the same
    // signing key.
    byte[] keystore = MnemonicCode.toSeed(words, "");
    Account account = new Account(TweetNaclFast.Signature.keyPair_fromSeed(keystore).getSecretKey());
    PublicKey SemoMint = new PublicKey("4CuBdvKbwy1wo8o9sDs7mUQZTL1weKitpBA6X2D5a1nX");
    PublicKey SOWN = new PublicKey(pubkey);
    // The caller's key fills both account arguments, so the account is created for the caller's
    // own wallet and the mint is the fixed key above.
    TransactionInstruction instruction = AssociatedTokenProgram.create(new PublicKey(pubkey), SOWN, SemoMint);
    Transaction transaction = new Transaction();
    transaction.addInstruction(instruction);
    String res = null;

    // Nothing catches RPC or signing failures here. They propagate out of request, unlike in
    // CreateTransactionBridgePlugin, where send errors are caught.
    res = client.getApi().sendTransaction(transaction, account);
    System.out.println("transaction hash: " + res);
    System.out.println("view on browser: " + String.format("https://solanabeach.io/transaction/%s?cluster=testnet", res));

    JSObject jsObject = new JSObject();
    // body carries the transaction signature string from sendTransaction.
    jsObject.put("body", res);
    call.resolve(jsObject);
  }
}
