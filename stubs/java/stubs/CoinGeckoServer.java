/*
 * Builds replies from a fixed price table, and the chart prices are generated rather than
 * recorded.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the CoinGecko API (api.coingecko.com), answering from its price table:
 * /api/v3/simple/price gives the requested ids in the requested currencies; /api/v3/coins/ID/market_chart
 * gives one [millisecond timestamp, price] pair a day for the requested days, ending at the table's
 * price, with the prices always written with a decimal point.
 */
final class CoinGeckoServer implements HttpHandler {

    private static final Pattern CHART = Pattern.compile("/api/v3/coins/([^/]+)/market_chart");
    private static final long DAY = 86_400_000L;

    private final JSONObject prices;

    CoinGeckoServer(JSONObject prices) {
        this.prices = prices;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServers.query(exchange);
        String path = exchange.getRequestURI().getPath();
        Matcher chart = CHART.matcher(path);
        try {
            if (path.equals("/api/v3/simple/price")) {
                JSONObject reply = new JSONObject();
                for (String id : query.getOrDefault("ids", "").split(",")) {
                    JSONObject table = prices.optJSONObject(id);
                    if (table == null) {
                        continue;
                    }
                    JSONObject coin = new JSONObject();
                    for (String currency : query.getOrDefault("vs_currencies", "").split(",")) {
                        if (table.has(currency)) {
                            coin.put(currency, table.getDouble(currency));
                        }
                    }
                    reply.put(id, coin);
                }
                StubServers.reply(exchange, 200, reply.toString());
            } else if (chart.matches() && prices.has(chart.group(1))
                    && prices.getJSONObject(chart.group(1)).has(query.getOrDefault("vs_currency", ""))) {
                double price = prices.getJSONObject(chart.group(1)).getDouble(query.get("vs_currency"));
                // days=max, which the public API accepts, gives a 400 here.
                int days = Integer.parseInt(query.getOrDefault("days", "1"));
                long now = System.currentTimeMillis();
                // Only prices are sent, one point a day; the public API also sends market_caps and
                // total_volumes, with finer points for short ranges.
                StringBuilder reply = new StringBuilder("{\"prices\":[");
                for (int day = days; day >= 0; day--) {
                    double past = price * (1 + 0.05 * Math.sin(day));
                    reply.append(day < days ? "," : "").append('[').append(now - day * DAY).append(',')
                            .append(String.format(Locale.ROOT, "%.6f", past)).append(']');
                }
                StubServers.reply(exchange, 200, reply.append("]}").toString());
            } else {
                StubServers.reply(exchange, 404, "{\"error\":\"coin not found\"}");
            }
        } catch (JSONException | NumberFormatException e) {
            StubServers.reply(exchange, 400, "{\"error\":\"invalid request\"}");
        }
    }
}
