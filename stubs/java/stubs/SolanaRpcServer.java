/*
 * Five RPC methods run against two maps, and a transaction changes copies of them that replace the
 * maps only if every instruction passes.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.bitcoinj.core.Base58;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.p2p.solanaj.core.PublicKey;
import org.p2p.solanaj.utils.TweetNaclFast;

/**
 * Stand-in for the Solana JSON-RPC (api.mainnet-beta.solana.com) over a small ledger of lamport
 * balances (seeded from stubs/seed.json) and token accounts. sendTransaction decodes the transaction
 * and applies System transfers and associated-token-account creations, all or nothing; it refuses a
 * transaction with an unknown blockhash, missing or invalid signatures, an unsigned or underfunded
 * sender, an existing token account or another program.
 */
final class SolanaRpcServer implements HttpHandler {

    private static final String SYSTEM_PROGRAM = "11111111111111111111111111111111";
    private static final String TOKEN_PROGRAM = "TokenkegQfeZyiNwAJbNbGNPULh3s6G4b5JGpTGDUEE4";
    private static final String ASSOCIATED_TOKEN_PROGRAM = "ATokenGPvbdGVxr1b2hvZbsiqW5xWH25efTNsLJA8knL";
    private static final long LAMPORTS_PER_SIGNATURE = 5000;

    private Map<String, Long> balances = new HashMap<>();
    /** Token account address to {owner, mint}. */
    private Map<String, String[]> tokenAccounts = new HashMap<>();
    private final Set<String> blockhashes = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private long slot = 1;

    SolanaRpcServer(JSONObject ledger) throws JSONException {
        for (Iterator<String> keys = ledger.keys(); keys.hasNext(); ) {
            String key = keys.next();
            balances.put(key, ledger.getLong(key));
        }
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Object id = null;
        JSONObject reply = new JSONObject();
        try {
            // Any failure, a malformed request included, comes back as -32002; the public RPC uses
            // -32700 and -32600 for those.
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            id = request.opt("id");
            JSONArray params = request.optJSONArray("params");
            slot++;
            reply.put("jsonrpc", "2.0").put("id", id);
            switch (request.getString("method")) {
                case "getBalance" -> reply.put("result", withContext(balances.getOrDefault(params.getString(0), 0L)));
                case "getLatestBlockhash" -> {
                    byte[] hash = new byte[32];
                    random.nextBytes(hash);
                    String blockhash = Base58.encode(hash);
                    // Blockhashes never expire here, and lastValidBlockHeight is not enforced; on
                    // the network a blockhash lapses after about 150 blocks.
                    blockhashes.add(blockhash);
                    reply.put("result", withContext(new JSONObject().put("blockhash", blockhash).put("lastValidBlockHeight", slot + 150)));
                }
                case "getFeeForMessage" -> {
                    byte[] message = Base64.getDecoder().decode(params.getString(0));
                    reply.put("result", withContext(LAMPORTS_PER_SIGNATURE * (message[0] & 0xff)));
                }
                case "getTokenAccountsByOwner" -> reply.put("result", withContext(tokenAccountsOf(params.getString(0), params.optJSONObject(1))));
                // The transaction is always decoded as base64, though the network defaults to
                // base58. No fee is charged, and a repeated transaction is applied again instead
                // of being refused.
                case "sendTransaction" -> reply.put("result", apply(Base64.getDecoder().decode(params.getString(0))));
                default -> reply.put("error", new JSONObject().put("code", -32601).put("message", "Method not found"));
            }
        } catch (JSONException | RuntimeException e) {
            try {
                reply = new JSONObject().put("jsonrpc", "2.0").put("id", id)
                        .put("error", new JSONObject().put("code", -32002).put("message", "Transaction or request refused: " + e.getMessage()));
            } catch (JSONException impossible) {
                throw new IllegalStateException(impossible);
            }
        }
        StubServers.reply(exchange, 200, reply.toString());
    }

    private JSONObject withContext(Object value) throws JSONException {
        return new JSONObject().put("context", new JSONObject().put("slot", slot)).put("value", value);
    }

    private JSONArray tokenAccountsOf(String owner, JSONObject filter) throws JSONException {
        String mint = filter == null ? null : filter.optString("mint", null);
        JSONArray accounts = new JSONArray();
        for (Map.Entry<String, String[]> account : tokenAccounts.entrySet()) {
            String[] ownerAndMint = account.getValue();
            if (ownerAndMint[0].equals(owner) && (mint == null || ownerAndMint[1].equals(mint))) {
                // The balance is always zero with 9 decimals, whereas the network reports the
                // account's real balance and the mint's decimals.
                JSONObject info = new JSONObject().put("owner", owner).put("mint", ownerAndMint[1])
                        .put("tokenAmount", new JSONObject().put("amount", "0").put("decimals", 9).put("uiAmount", 0.0));
                JSONObject data = new JSONObject().put("program", "spl-token")
                        .put("parsed", new JSONObject().put("type", "account").put("info", info));
                accounts.put(new JSONObject().put("pubkey", account.getKey())
                        .put("account", new JSONObject().put("owner", TOKEN_PROGRAM).put("data", data)));
            }
        }
        return accounts;
    }

    /** Decodes a legacy transaction, applies its instructions to a copy of the ledger and keeps the copy. */
    private String apply(byte[] transaction) {
        ByteBuffer in = ByteBuffer.wrap(transaction);
        int signatureCount = shortVec(in);
        byte[][] signatures = new byte[signatureCount][];
        for (int s = 0; s < signatureCount; s++) {
            signatures[s] = bytes(in, 64);
        }
        byte[] message = Arrays.copyOfRange(transaction, in.position(), transaction.length);
        int requiredSignatures = in.get() & 0xff;
        // The read-only counts are skipped, so a transfer source must sign but is not checked as
        // writable.
        in.get();
        in.get();
        String[] keys = new String[shortVec(in)];
        for (int k = 0; k < keys.length; k++) {
            keys[k] = new PublicKey(bytes(in, 32)).toBase58();
        }
        if (signatureCount != requiredSignatures) {
            throw new IllegalArgumentException("missing signatures");
        }
        for (int s = 0; s < signatureCount; s++) {
            if (!new TweetNaclFast.Signature(Base58.decode(keys[s]), null).detached_verify(message, signatures[s])) {
                throw new IllegalArgumentException("signature verification failed");
            }
        }
        if (!blockhashes.contains(Base58.encode(bytes(in, 32)))) {
            throw new IllegalArgumentException("Blockhash not found");
        }
        Map<String, Long> newBalances = new HashMap<>(balances);
        Map<String, String[]> newTokenAccounts = new HashMap<>(tokenAccounts);
        for (int count = shortVec(in); count > 0; count--) {
            String program = keys[in.get() & 0xff];
            int[] accounts = new int[shortVec(in)];
            for (int a = 0; a < accounts.length; a++) {
                accounts[a] = in.get() & 0xff;
            }
            ByteBuffer data = ByteBuffer.wrap(bytes(in, shortVec(in))).order(ByteOrder.LITTLE_ENDIAN);
            if (program.equals(SYSTEM_PROGRAM) && data.remaining() == 12 && data.getInt() == 2) {
                long lamports = data.getLong();
                String from = keys[accounts[0]];
                if (accounts[0] >= requiredSignatures) {
                    throw new IllegalArgumentException("transfer from an account that did not sign");
                }
                if (newBalances.getOrDefault(from, 0L) < lamports) {
                    throw new IllegalArgumentException("insufficient funds for instruction");
                }
                newBalances.put(from, newBalances.get(from) - lamports);
                newBalances.merge(keys[accounts[1]], lamports, Long::sum);
            } else if (program.equals(ASSOCIATED_TOKEN_PROGRAM)) {
                // The instruction data is ignored, the address is not checked against the owner
                // and mint, and the payer pays no rent, unlike on the network.
                String account = keys[accounts[1]];
                if (newTokenAccounts.containsKey(account)) {
                    throw new IllegalArgumentException("account already in use");
                }
                newTokenAccounts.put(account, new String[]{keys[accounts[2]], keys[accounts[3]]});
            } else {
                throw new IllegalArgumentException("unsupported instruction of program " + program);
            }
        }
        balances = newBalances;
        tokenAccounts = newTokenAccounts;
        return Base58.encode(signatures[0]);
    }

    private static byte[] bytes(ByteBuffer in, int length) {
        byte[] bytes = new byte[length];
        in.get(bytes);
        return bytes;
    }

    private static int shortVec(ByteBuffer in) {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            int b = in.get() & 0xff;
            value |= (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }
}
