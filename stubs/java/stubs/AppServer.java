package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.p2p.solanaj.core.PublicKey;

/**
 * Stand-in for the app's own server (payapp.example and api.wallet.example, port 3011): users and
 * their wallets, and the news. /register stores a user with an empty wallet and a new public key,
 * once per email; /select answers the wallet when email and security match (both take a POST form);
 * /news answers the news as a JSON array.
 */
final class AppServer implements HttpHandler {

    private final JSONObject users;
    private final JSONArray news;
    private final SecureRandom random = new SecureRandom();

    AppServer(JSONObject users, JSONArray news) {
        this.users = users;
        this.news = news;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServers.query(exchange);
        String email = query.getOrDefault("email", "");
        String path = exchange.getRequestURI().getPath();
        try {
            if (!path.equals("/news") && !exchange.getRequestMethod().equals("POST")) {
                // Credentials come in the body of a POST, never in the URL
                StubServers.reply(exchange, 405, "{\"error\":\"method not allowed\"}");
                return;
            }
            switch (path) {
                case "/register" -> {
                    String phone = query.getOrDefault("phone", "");
                    String pass = query.getOrDefault("pass", "");
                    if (email.isEmpty() || phone.isEmpty() || pass.isEmpty()) {
                        StubServers.reply(exchange, 400, "{\"error\":\"missing field\"}");
                    } else if (users.has(email)) {
                        StubServers.reply(exchange, 409, "{\"error\":\"email already registered\"}");
                    } else {
                        byte[] key = new byte[32];
                        random.nextBytes(key);
                        users.put(email, new JSONObject().put("phone", phone).put("pass", pass)
                                .put("wallet", "0.00000").put("pubkey", new PublicKey(key).toBase58()));
                        StubServers.reply(exchange, 200, new JSONObject().put("registered", email).toString());
                    }
                }
                case "/select" -> {
                    JSONObject user = users.optJSONObject(email);
                    if (user != null && user.getString("pass").equals(query.get("security"))) {
                        StubServers.reply(exchange, 200, new JSONObject().put("wallet", user.getString("wallet"))
                                .put("pubkey", user.getString("pubkey")).toString());
                    } else {
                        StubServers.reply(exchange, 401, "{\"error\":\"invalid credentials\"}");
                    }
                }
                case "/news" -> StubServers.reply(exchange, 200, news.toString());
                default -> StubServers.reply(exchange, 404, "{\"error\":\"not found\"}");
            }
        } catch (JSONException e) {
            StubServers.reply(exchange, 500, "{\"error\":\"server error\"}");
        }
    }
}
