/*
 * Stand-in for the pay server (the cashier's SDK service host), which can't be had: a small HTTP
 * server on this machine (127.0.0.1, a free port) that answers the cashier's requests from what was
 * sent and what it holds, the orders and the pay account's channels. Point the cashier at url()
 * through its configuration (PayUrlConfig's serverUrl). It takes no payment: no pay request is
 * answered here.
 */
package payserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PayServer {
    private final HttpServer server;
    /** Orders by the order info that the order screens hand to the cashier. */
    private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    private final JSONArray channels = new JSONArray();

    private PayServer(HttpServer server) {
        this.server = server;
    }

    public static PayServer start() throws IOException {
        PayServer payServer = new PayServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        payServer.server.createContext("/sdkservice/showNewCashier/", payServer::showCashier);
        payServer.server.start();
        return payServer;
    }

    /** The SDK service's address, as the cashier's configuration takes it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/sdkservice/";
    }

    public void stop() {
        server.stop(0);
    }

    /** An order to pay: its id on the pay server and its amount in fen. */
    public void holdOrder(String orderInfo, String payOrderId, String totalFee) throws JSONException {
        JSONObject order = new JSONObject();
        order.put("payOrderId", payOrderId);
        order.put("totalFee", totalFee);
        order.put("finalPayAmount", totalFee);
        orders.put(orderInfo, order);
    }

    /** A pay channel of the account (balance, a bank card, ...). */
    public synchronized void holdChannel(String name, String payTypeCode, boolean usable) throws JSONException {
        JSONObject channel = new JSONObject();
        channel.put("name", name);
        channel.put("payTypeCode", payTypeCode);
        channel.put("isUsable", usable);
        channels.put(channel);
    }

    /** The cashier of the order that "authInfo" names: the order, the account and its channels. */
    private void showCashier(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            String authInfo = formFields(exchange.getRequestBody()).get("authInfo");
            JSONObject order = authInfo == null ? null : orders.get(new JSONObject(authInfo).optString("orderInfo"));
            if (order == null) {
                answer.put("responseCode", "0001");
                answer.put("responseMsg", "订单不存在");
            } else {
                JSONObject account = new JSONObject();
                account.put("isActivate", true);
                JSONObject data = new JSONObject();
                data.put("orderInfo", order);
                data.put("eppAccountUserInfoList", new JSONArray().put(account));
                // No promotion here: each channel pays the order's whole amount.
                JSONArray payModes;
                synchronized (this) {
                    payModes = new JSONArray(channels.toString());
                }
                for (int i = 0; i < payModes.length(); i++) {
                    payModes.getJSONObject(i).put("finalPayAmount", order.getString("finalPayAmount"));
                }
                data.put("payModeStamp", payModes);
                answer.put("responseCode", "0000");
                answer.put("responseMsg", "");
                answer.put("responseData", data);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The form body as the cashier sends it: key=value pairs joined by '&', values as they are. */
    private static Map<String, String> formFields(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return fields;
    }
}
