/*
 * Tests that call each Capacitor plugin registered on MainActivity's bridge through BridgeCall, as
 * the app's JavaScript would, against stub servers restarted before each test. call() asserts the
 * reply's success flag and returns its data object; rpc() wraps a JSON-RPC 2.0 body, sends it
 * through a plugin's request method with the cluster URL, and parses the body string that comes
 * back. Transfer and token-account tests sign with the 32-word list and the 12-word phrase and
 * read results back through other plugins. The wallet-connect plugins are checked by the deep-link
 * intent each one starts.
 */
package fr.fentalix.semopay;

import static fr.fentalix.semopay.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.p2p.solanaj.core.Account;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServers;

/** The Capacitor bridge: each plugin called through MainActivity's bridge as the app's JavaScript does. */
@RunWith(RobolectricTestRunner.class)
public class BridgePluginsTest {

    /**
     * Cluster URL given as the url option of every rpc() request.
     */
    private static final String RPC = "https://api.mainnet-beta.solana.com";
    /** The seeded account whose key the 32 words give (stubs/seed.json), and one seeded account more. */
    private static final String WALLET = "7Y1YK36CqYB3uJMChbmYgeLi5eWG4u1P7szr3j2Dxxo6";
    /**
     * Holds 1000000000 lamports, as balanceInLamports checks.
     */
    private static final String OTHER = "4XTm6QXMNgVJqGd2u14BZRce7PoVGrBGV7AHGwhkWqTy";
    /**
     * Split on single spaces into 32 array elements; the array is passed as from_keypair or
     * secretKey.
     */
    private static final JSONArray WORDS = new JSONArray(Arrays.asList(("abandon ability able about above absent absorb abstract absurd abuse "
            + "access accident account accuse achieve acid acoustic acquire across act action actor actress actual adapt add addict "
            + "address adjust admit adult advance").split(" ")));
    /** A standard 12-word recovery phrase and the key it gives, which holds no lamports. */
    private static final JSONArray TWELVE = new JSONArray(Arrays.asList("abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about".split(" ")));
    private static final String TWELVE_KEY = "EHqmfkN89RJ7Y33CXM6uCzhVeuywHoJXZZLszBHHZy7o";

    /**
     * Built fresh in start(), so every test gets a bridge with its plugins loaded.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        StubServers.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * A failed reply makes the assertion print the whole reply JSON as its message.
     */
    private JSONObject call(String plugin, String method, JSONObject options) throws Exception {
        JSONObject reply = BridgeCall.call(main, plugin, method, options);
        assertTrue(reply.toString(), reply.getBoolean("success"));
        return reply.getJSONObject("data");
    }

    private JSONObject rpc(String plugin, String method, Object params) throws Exception {
        // The request id is always 1; params may be an array of any length, empty for
        // getLatestBlockhash.
        String body = new JSONObject().put("jsonrpc", "2.0").put("id", 1).put("method", method).put("params", params).toString();
        // The plugin returns the server's reply as a string under body, so it is parsed again into
        // an object.
        return new JSONObject(call(plugin, "request", new JSONObject().put("url", RPC).put("body", body)).getString("body"));
    }

    @Test
    public void everyPluginIsRegisteredByName() {
        // getPlugin returns null for a name that is not registered, which fails with that name as
        // message.
        for (String name : new String[]{"GetBalanceBridgePlugin", "GetTokenAccountsByOwnerBridgePlugin", "GetOurTokenAccountsByOwnerBridgePlugin",
                "GetLatestBlockHashBridgePlugin", "GetFeeForMessageBridgePlugin", "CreateTransactionBridgePlugin",
                "CreateAssociatedAccountBridgePlugin", "GetURLBridgePlugin", "SlopeBridgePlugin", "TrustBridgePlugin", "MathWalletBridgePlugin"}) {
            assertNotNull(name, main.getBridge().getPlugin(name));
        }
    }

    @Test
    public void balanceInLamports() throws Exception {
        assertEquals(1000000000L, call("GetBalanceBridgePlugin", "request", new JSONObject().put("key", OTHER)).getLong("body"));
    }

    @Test
    public void latestBlockhash() throws Exception {
        JSONObject value = rpc("GetLatestBlockHashBridgePlugin", "getLatestBlockhash", new JSONArray()).getJSONObject("result").getJSONObject("value");
        // Compared as doubles with delta 2, so any length from 42 to 46 passes.
        assertEquals(44, value.getString("blockhash").length(), 2);
    }

    @Test
    public void feeForMessage() throws Exception {
        // The message goes as the only param; the answer's value must be 5000.
        assertEquals(5000, rpc("GetFeeForMessageBridgePlugin", "getFeeForMessage", new JSONArray().put("AQABAg==")).getJSONObject("result").getInt("value"));
    }

    @Test
    public void tokenAccountsByOwner() throws Exception {
        // Filters the owner's accounts by token program id rather than by mint.
        JSONObject filter = new JSONObject().put("programId", "TokenkegQfeZyiNwAJbNbGNPULh3s6G4b5JGpTGDUEE4");
        assertNotNull(rpc("GetTokenAccountsByOwnerBridgePlugin", "getTokenAccountsByOwner", new JSONArray().put(OTHER).put(filter))
                .getJSONObject("result").getJSONArray("value"));
    }

    @Test
    public void transferIsSentOnlyWhenFunded() throws Exception {
        // A freshly generated key starts with no balance, so the later balance equals the amount
        // sent.
        String recipient = new Account().getPublicKeyBase58();
        JSONObject transfer = new JSONObject().put("from_keypair", WORDS).put("from_publickey", WALLET).put("to_key", recipient).put("amount", "250000");
        // A successful transfer leaves body null; 250000 lamports then show on the recipient.
        assertTrue(call("CreateTransactionBridgePlugin", "request", transfer).isNull("body"));
        assertEquals(250000L, call("GetBalanceBridgePlugin", "request", new JSONObject().put("key", recipient)).getLong("body"));
        // Overwrites three keys on the same object and keeps the same recipient; the unfunded
        // 12-word key makes the reply body carry the insufficient funds text.
        transfer.put("from_keypair", TWELVE).put("from_publickey", TWELVE_KEY).put("amount", "900000000000");
        assertTrue(call("CreateTransactionBridgePlugin", "request", transfer).getString("body").contains("insufficient funds"));
    }

    @Test
    public void associatedTokenAccountIsCreatedOnce() throws Exception {
        JSONObject owner = new JSONObject().put("pubkey", WALLET).put("secretKey", WORDS);
        // A body longer than 80 characters counts as a created account.
        assertTrue(call("CreateAssociatedAccountBridgePlugin", "request", owner).getString("body").length() > 80);
        JSONObject mint = new JSONObject().put("mint", "4CuBdvKbwy1wo8o9sDs7mUQZTL1weKitpBA6X2D5a1nX");
        // Queried by mint: after the creation above, WALLET owns exactly one such account.
        JSONArray accounts = rpc("GetOurTokenAccountsByOwnerBridgePlugin", "getTokenAccountsByOwner", new JSONArray().put(WALLET).put(mint))
                .getJSONObject("result").getJSONArray("value");
        assertEquals(1, accounts.length());
        // A different owner can still create its own account.
        assertTrue(call("CreateAssociatedAccountBridgePlugin", "request", new JSONObject().put("pubkey", TWELVE_KEY).put("secretKey", TWELVE))
                .getString("body").length() > 80);
        // A second creation for WALLET must make BridgeCall.call throw IllegalStateException
        // instead of returning a success reply.
        assertThrows(IllegalStateException.class, () -> BridgeCall.call(main, "CreateAssociatedAccountBridgePlugin", "request", owner));
    }

    @Test
    public void urlGivesJsonArrayOnly() throws Exception {
        JSONObject news = new JSONObject().put("url", "https://payapp.example:3011/news?v=1.51");
        // The reply body is parsed as a JSON array and its first element is the news line.
        assertEquals("Semopay public beta is open.", call("GetURLBridgePlugin", "request", news).getJSONArray("body").getString(0));
        JSONObject notArray = new JSONObject().put("url", "https://api.coingecko.com/api/v3/simple/price?ids=solana&vs_currencies=usd");
        // This price URL answers with an object, not an array, so the call must throw.
        assertThrows(IllegalStateException.class, () -> BridgeCall.call(main, "GetURLBridgePlugin", "request", notArray));
    }

    @Test
    public void bridgeEchoes() throws Exception {
        // Eight plugins echo the value option from their bridge method; Trust and MathWallet are
        // not in this list.
        for (String name : new String[]{"GetBalanceBridgePlugin", "GetTokenAccountsByOwnerBridgePlugin", "GetOurTokenAccountsByOwnerBridgePlugin",
                "GetLatestBlockHashBridgePlugin", "GetFeeForMessageBridgePlugin", "CreateTransactionBridgePlugin",
                "CreateAssociatedAccountBridgePlugin", "SlopeBridgePlugin"}) {
            assertEquals(name, "ping", call(name, "bridge", new JSONObject().put("value", "ping")).getString("value"));
        }
        // GetURLBridgePlugin echoes url instead of value.
        assertEquals("https://x.example", call("GetURLBridgePlugin", "bridge", new JSONObject().put("url", "https://x.example")).getString("url"));
    }

    @Test
    public void walletConnectOpensDeepLink() throws Exception {
        // Schemes and plugins are paired by index.
        String[] schemes = {"slopewallet", "trust", "mathwallet"};
        String[] plugins = {"SlopeBridgePlugin", "TrustBridgePlugin", "MathWalletBridgePlugin"};
        for (int i = 0; i < plugins.length; i++) {
            // connect returns the type it was given and starts a view intent whose scheme names
            // the wallet app.
            assertEquals("pay", call(plugins[i], "connect", new JSONObject().put("type", "pay")).getString("type"));
            Intent link = nextStarted();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(schemes[i], link.getData().getScheme());
        }
    }
}
