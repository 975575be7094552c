/*
 * Stand-in for the pay server (the cashier's SDK service host), which can't be had: a small HTTP
 * server on this machine (127.0.0.1, a free port) that answers the cashier's requests from what was
 * sent and what it holds, the orders and the pay account's channels. Point the cashier at url()
 * through its configuration (PayUrlConfig's serverUrl). It is a billing stand-in: it takes no
 * money, so it answers every payment of an order it holds as not paid, and nothing makes an order
 * paid.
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
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PayServer {
    private final HttpServer server;
    /** Orders by the order info that the order screens hand to the cashier. */
    private final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    private final JSONArray channels = new JSONArray();
    /** The banks whose cards the add-card page names as supported: debit ("depositBank") and credit ("creditBank"), by letter. */
    private final JSONObject banks = new JSONObject();
    /** The client keys that the cashier's loads sent: it encrypts a payment's data with its key. */
    private final Set<String> clientKeys = ConcurrentHashMap.newKeySet();

    private PayServer(HttpServer server) {
        this.server = server;
    }

    public static PayServer start() throws IOException {
        PayServer payServer = new PayServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        payServer.server.createContext("/sdkservice/showNewCashier/", payServer::showCashier);
        payServer.server.createContext("/sdkservice/pays/submitPays.do", e -> payServer.ofHeldOrder(e, payServer::payment));
        payServer.server.createContext("/sdkservice/standardCashier/addCard.do", e -> payServer.ofHeldOrder(e, payServer::addCard));
        payServer.server.createContext("/sdkservice/card/quickPayGetCardByCardBin.do", payServer::refuseCard);
        payServer.server.createContext("/sdkservice/card/quickPayCheckNewCardBin.do", payServer::refuseCard);
        payServer.server.createContext("/sdkservice/card/queryBankList.do", e -> payServer.ofHeldOrder(e, payServer::bankList));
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

    /**
     * A bank the add-card page lists as supported: its kind ("depositBank" or "creditBank"), the letter it is listed
     * under, its name and its limits (fen) for one payment and a day.
     */
    public synchronized void holdBank(String kind, String letter, String name, String singleLimit, String dayLimit)
            throws JSONException {
        JSONObject bank = new JSONObject();
        bank.put("bankRescName", name);
        bank.put("bankIconUrl", "");
        bank.put("singleLimit", singleLimit);
        bank.put("dayLimit", dayLimit);
        JSONObject byLetter = banks.has(kind) ? banks.getJSONObject(kind) : new JSONObject();
        byLetter.put(letter, (byLetter.has(letter) ? byLetter.getJSONArray(letter) : new JSONArray()).put(bank));
        banks.put(kind, byLetter);
    }

    /** 查看支持的银行 of an order it holds: the banks it holds, by kind and letter. */
    private void bankList(JSONObject order, JSONObject answer) throws JSONException {
        answer.put("responseCode", "0000");
        answer.put("responseMsg", "");
        synchronized (this) {
            answer.put("responseData", new JSONObject(banks.toString()));
        }
    }

    private void showCashier(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            Map<String, String> fields = formFields(exchange.getRequestBody());
            if (fields.get("clientKey") != null) {
                clientKeys.add(fields.get("clientKey"));
            }
            String authInfo = fields.get("authInfo");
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
                // the account's security settings: its pay password asked for, no certificate, no password-free pay
                JSONObject security = new JSONObject();
                security.put("isReqPaymentPwd", true);
                security.put("needCert", false);
                data.put("security", security);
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
        reply(exchange, answer);
    }

    /**
     * A payment (the form's "data": the payment's JSON, AES-encrypted with the client's key, as hex) of
     * the order that its payOrderId names: not paid, with the order's number and amount in the message.
     */
    private void payment(JSONObject order, JSONObject answer) throws JSONException {
        String money = String.format(Locale.ROOT, "%.2f", Long.parseLong(order.getString("finalPayAmount")) / 100.0);
        answer.put("responseCode", "0301");
        answer.put("responseMsg", "订单" + order.getString("payOrderId") + "的¥" + money + "未支付：这里的支付服务不收款");
        answer.put("responseData", new JSONObject().put("payOrderId", order.getString("payOrderId")));
    }

    /**
     * 选择支付方式's +添加新卡 (the encrypted "data" names the order): the add-card page may open for an order it
     * holds, with no card added without its number (no quick add, no promotions).
     */
    private void addCard(JSONObject order, JSONObject answer) throws JSONException {
        answer.put("responseCode", "0000");
        answer.put("responseMsg", "");
        answer.put("responseData", new JSONObject().put("noCardAddCardInfo",
                new JSONObject().put("supportNoCardAddCard", false)));
    }

    /** A card number typed on the add-card page (its bin asked for, or checked by 下一步): no card is bound here. */
    private void refuseCard(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            JSONObject card = decrypt(formFields(exchange.getRequestBody()).get("data"));
            String number = card == null ? "" : card.optString("cardNo");
            answer.put("responseCode", "0302");
            answer.put("responseMsg", "尾号" + number.substring(Math.max(0, number.length() - 4))
                    + "的卡未添加：这里的支付服务不绑定银行卡");
        } catch (JSONException e) {
            throw new IOException(e);
        }
        reply(exchange, answer);
    }

    /** How a request of a held order is answered. */
    private interface OrderAnswer {
        void fill(JSONObject order, JSONObject answer) throws JSONException;
    }

    /**
     * A request whose encrypted "data" names the order by its payOrderId: answered for the held order, or 0001 for
     * an order it doesn't hold.
     */
    private void ofHeldOrder(HttpExchange exchange, OrderAnswer answerFor) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            JSONObject order = heldOrder(decrypt(formFields(exchange.getRequestBody()).get("data")));
            if (order == null) {
                answer.put("responseCode", "0001");
                answer.put("responseMsg", "订单不存在");
            } else {
                answerFor.fill(order, answer);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        reply(exchange, answer);
    }

    /** The held order that the request's payOrderId names, or null. */
    private JSONObject heldOrder(JSONObject request) throws JSONException {
        JSONObject order = null;
        for (JSONObject held : orders.values()) {
            order = request != null && held.getString("payOrderId").equals(request.optString("payOrderId")) ? held : order;
        }
        return order;
    }

    /** The payment's JSON, decrypted with the client key that it was encrypted with, or null. */
    private JSONObject decrypt(String data) {
        for (String key : clientKeys) {
            try {
                byte[] bytes = new byte[data.length() / 2];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) Integer.parseInt(data.substring(2 * i, 2 * i + 2), 16);
                }
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
                return new JSONObject(new String(cipher.doFinal(bytes), StandardCharsets.UTF_8));
            } catch (Exception e) {
                // not this client's key (or no data): the next one
            }
        }
        return null;
    }

    private static void reply(HttpExchange exchange, JSONObject answer) throws IOException {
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
