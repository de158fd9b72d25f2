/*
 * Sends a native SOL transfer on mainnet, signed with a key derived from the caller's mnemonic
 * words. request reads the sender key, the recipient key and an amount as strings, and derives the
 * signer the same way CreateAssociatedAccountBridgePlugin does. It then adds one SystemProgram
 * transfer instruction and submits it. Send errors are caught and reported in the result rather
 * than thrown. bridge only echoes its input.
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
import org.p2p.solanaj.programs.SystemProgram;
import org.p2p.solanaj.rpc.Cluster;
import org.p2p.solanaj.rpc.RpcClient;
import org.p2p.solanaj.utils.TweetNaclFast;

@CapacitorPlugin(name = "CreateTransactionBridgePlugin")
public class CreateTransactionBridgePlugin extends Plugin {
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
    Transaction transaction;
    PublicKey senderAccount;
    PublicKey recipientAccount;
    long amount;
    JSArray from_keypair = call.getArray("from_keypair");
    // The instruction names this key as the source, but the signature comes from the key derived
    // from the words. The two must describe the same wallet.
    senderAccount = new PublicKey(call.getString("from_publickey"));
    recipientAccount = new PublicKey(call.getString("to_key"));
    // The amount is an integer count of lamports: "1000000000" is one SOL. Text such as "1.5"
    // makes Long.valueOf throw NumberFormatException before any network call.
    amount = Long.valueOf(call.getString("amount"));
    List<String> words = new ArrayList<String>();
    for (int i = 0; i < from_keypair.length(); i += 1) {
      words.add(from_keypair.getString(i));
    }
    byte[] keystore = MnemonicCode.toSeed(words, "");
    RpcClient client = new RpcClient(Cluster.MAINNET);
    TweetNaclFast.Signature.KeyPair keyPair = TweetNaclFast.Signature.keyPair_fromSeed(keystore);
    Account account = new Account(keyPair.getSecretKey());
    transaction = new Transaction();
    transaction.addInstruction(
      SystemProgram.transfer(
        senderAccount,
        recipientAccount,
        amount
      )
    );
    String res = null;
    String error = null;
    // Only the send is guarded. Failures while parsing the keys, the amount or the words still
    // propagate out of request.
    try {
      res = client.getApi().sendTransaction(transaction, account);
    }catch(Exception e) {
      System.out.println("transaction error: " + e.getMessage());
      error = e.getMessage();
    }
    System.out.println("transaction hash: " + res);
    System.out.println("view on browser: " + String.format("https://solanabeach.io/transaction/%s?cluster=testnet", res));
    JSObject jsObject = new JSObject();
    // body is the exception message when the send fails and null when it succeeds, so the caller
    // tells the outcomes apart by null. The signature in res is not sent back.
    jsObject.put("body", error);
    call.resolve(jsObject);
  }
}
