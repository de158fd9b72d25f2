package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Stand-in servers for the network the app names, which this machine cannot reach. Started inside
 * the JVM by the tests and the start command: the app server on 127.0.0.1:3011, CoinGecko and the
 * Solana RPC on 127.0.0.1:443 (told apart by the Host header), all over TLS with the self-signed
 * certificate in stubs/stubs.jks. The JVM reaches them under their real names through
 * -Djdk.net.hosts.file=stubs/hosts and trusts them through -Djavax.net.ssl.trustStore=stubs/stubs.jks
 * (see pom.xml). Their state is seeded from stubs/seed.json.
 */
public final class StubServers {

    private static final char[] PASSWORD = "stubpass".toCharArray();
    private static boolean started;

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "seed.json")), StandardCharsets.UTF_8));
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream("stubs/stubs.jks")) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpHandler app = new AppServer(seed.getJSONObject("users"), seed.getJSONArray("news"));
        HttpHandler coinGecko = new CoinGeckoServer(seed.getJSONObject("prices"));
        HttpHandler solana = new SolanaRpcServer(seed.getJSONObject("ledger"));
        try {
            serve(tls, 3011, app);
            serve(tls, 443, exchange -> (exchange.getRequestHeaders().getFirst("Host").startsWith("api.coingecko.com")
                    ? coinGecko : solana).handle(exchange));
        } catch (BindException e) {
            // Already started by another class loader of this JVM.
        }
        started = true;
    }

    private static void serve(SSLContext tls, int port, HttpHandler handler) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", handler);
        server.start();
    }

    static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The parameters of the URL's query, or of the form in the body of a POST. */
    static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = "POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }
}
