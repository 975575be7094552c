/*
 * Stand-in for the app's retail server, which can't be had: a small HTTP server on this machine (127.0.0.1, a free
 * port) that answers the requests of the app's jobs (the splash, login, the home tabs, search, goods detail, the
 * cart, checkout, orders, my-info) from what was sent and what it holds: the data of appserver.json beside it (an
 * account with its password and stores, categories, goods with prices and stock), and the carts, orders and
 * sessions that the requests make. Each of the app's hosts is a first path segment here ("passport/ids/login"):
 * the JVM setting "psc.hosts" (hosts()) puts the app's environment here. A path it doesn't serve gets a 404.
 */
package appserver;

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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

public class AppServer {
    private final HttpServer server;
    private final JSONObject data;
    /** The answer to each path (the host's name first), by the path's start. */
    private final Map<String, Route> routes = new HashMap<>();
    /** Logged-in accounts by their session token. */
    private final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();

    private interface Route {
        JSONObject answer(Call call) throws Exception;
    }

    /** One request: its fields (query, form or JSON body), its session and the cookies to set. */
    private final class Call {
        final String path;
        final Map<String, String> fields;
        final JSONObject json;
        final JSONObject account;
        final StringBuilder setCookies = new StringBuilder();

        Call(String path, Map<String, String> fields, JSONObject json, JSONObject account) {
            this.path = path;
            this.fields = fields;
            this.json = json;
            this.account = account;
        }

        String field(String name) {
            String value = fields.get(name);
            return value != null ? value : json.optString(name);
        }
    }

    private AppServer(HttpServer server, JSONObject data) {
        this.server = server;
        this.data = data;
        routes.put("lsy/mst/privacy/getPrivacyInfo.tk", this::privacyInfo);
        routes.put("passport/ids/needVerifyCode", this::needVerifyCode);
        routes.put("passport/ids/login", this::passportLogin);
        routes.put("myapi/api/member/queryMemberBaseInfo.do", this::memberInfo);
        routes.put("lsy/login/mall/snAccount.do", this::accountLogin);
        routes.put("lsy/mts-web/channelpack/queryClientPackNewB", this::clientPack);
        routes.put("lsy/user/queryMyCenterSwitch.tk", call -> call.account == null ? psc(null, "DAS_COMMON_0001", "")
                : psc(call.account.getJSONObject("myCenterSwitch"), null, ""));
        routes.put("lsy/user/user/getRoleAuthorityList.tk", this::roleAuthorities);
        routes.put("lsy/srcsf/b2b/category/getCategoryList.tk", call -> psc(data.getJSONArray("categories"), null, ""));
        routes.put("lsy/srcsf/b2b/search/getGoodsListByKeyWord.tk", this::searchGoods);
        routes.put("lsy/srcsf/b2b/search/getGoodsListByCategory.tk", this::searchGoods);
        routes.put("lsy/detail/fourthPage/getItemFourPage.tk", this::goodsDetail);
        routes.put("lsy/user/getMobile.tk", call -> call.account == null ? psc(null, "DAS_COMMON_0001", "")
                : psc(call.account.getString("mobile"), null, ""));
    }

    /** A server holding a fresh copy of appserver.json. */
    public static AppServer start() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = AppServer.class.getResourceAsStream("appserver.json")) {
            copy(in, bytes);
        }
        AppServer appServer;
        try {
            appServer = new AppServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0),
                    new JSONObject(bytes.toString("utf-8")));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        appServer.server.createContext("/", appServer::handle);
        appServer.server.setExecutor(Executors.newCachedThreadPool());
        appServer.server.start();
        return appServer;
    }

    /** The app's hosts here, as the JVM setting "psc.hosts" takes them: "%s" is a host's name. */
    public String hosts() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/%s/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        copy(exchange.getRequestBody(), bytes);
        String body = bytes.toString("utf-8");
        String query = exchange.getRequestURI().getRawQuery();
        String path = exchange.getRequestURI().getPath().substring(1);
        Route route = null;
        int matched = 0;
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            if (path.startsWith(entry.getKey()) && entry.getKey().length() > matched) {
                route = entry.getValue();
                matched = entry.getKey().length();
            }
        }
        if (route == null || System.getProperty("appserver.log") != null) {
            System.err.println("appserver: " + (route == null ? "no answer to " : "") + exchange.getRequestMethod() + " "
                    + path + " " + (query != null ? query : body));
        }
        JSONObject answer = null;
        String setCookies = "";
        try {
            if (route != null) {
                Call call = new Call(path, formFields(query != null ? query : body),
                        body.startsWith("{") ? new JSONObject(body) : new JSONObject(),
                        session(exchange.getRequestHeaders().getFirst("token"),
                                exchange.getRequestHeaders().getFirst("Cookie")));
                answer = route.answer(call);
                setCookies = call.setCookies.toString();
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        byte[] out = (answer == null ? "{\"code\":\"404\",\"msg\":\"no such path: " + path + "\"}" : answer.toString())
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        for (String cookie : setCookies.split("\n")) {
            if (!cookie.isEmpty()) {
                exchange.getResponseHeaders().add("Set-Cookie", cookie + "; Path=/");
            }
        }
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        try (OutputStream o = exchange.getResponseBody()) {
            o.write(out);
        }
    }

    /** The logged-in account of a request: by its token header, else by its secureToken cookie. */
    private JSONObject session(String token, String cookies) {
        if (token != null && sessions.containsKey(token)) {
            return sessions.get(token);
        }
        for (String cookie : cookies == null ? new String[0] : cookies.split(";\\s*")) {
            if (cookie.startsWith("secureToken=") && sessions.containsKey(cookie.substring(12))) {
                return sessions.get(cookie.substring(12));
            }
        }
        return null;
    }

    private JSONObject account(String name) throws JSONException {
        JSONArray accounts = data.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            if (accounts.getJSONObject(i).getString("account").equals(name)) {
                return accounts.getJSONObject(i);
            }
        }
        return null;
    }

    /** An answer of the PSC interfaces: code "000000" and the data, or the error code and message. */
    private static JSONObject psc(Object data, String errorCode, String msg) throws JSONException {
        JSONObject answer = new JSONObject().put("code", data != null ? "000000" : errorCode).put("msg", msg);
        return data != null ? answer.put("data", data) : answer;
    }

    // The splash: the privacy agreement held (no newer one than the app's: the request names none).
    private JSONObject privacyInfo(Call call) throws JSONException {
        JSONObject privacy = data.getJSONObject("privacy");
        return psc(new JSONObject().put("updateFlag", "0").put("privacyUrl", privacy.getString("url"))
                .put("version", privacy.getString("version")), null, "");
    }

    // Login: the passport asks for no check code; the password comes RSA-encrypted with the passport's key.
    private JSONObject needVerifyCode(Call call) throws JSONException {
        return new JSONObject().put("needVerifyCode", false).put("isUseSlideVerifycode", false)
                .put("dfpTokenExpired", false);
    }

    private JSONObject passportLogin(Call call) throws Exception {
        JSONObject account = account(call.field("username"));
        if (account == null) {
            return new JSONObject().put("res_code", 1).put("errorCode", "noAliasName");
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(data.getString("passportKey")))));
        String password = new String(cipher.doFinal(Base64.getMimeDecoder().decode(call.field("password2"))),
                StandardCharsets.UTF_8);
        if (!password.equals(account.getString("password"))) {
            int failures = account.optInt("failures") + 1;
            account.put("failures", failures);
            return new JSONObject().put("res_code", 1).put("errorCode", "badPassword.msg1")
                    .put("remainTimes", Math.max(0, 5 - failures));
        }
        account.put("failures", 0);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account);
        call.setCookies.append("secureToken=").append(token).append("\ncustno=").append(account.getString("custNum"));
        return new JSONObject().put("res_code", 0).put("success", true);
    }

    // The member's data, of the session's account.
    private JSONObject memberInfo(Call call) throws JSONException {
        if (call.account == null) {
            return new JSONObject().put("code", "0").put("msg", "not logged in");
        }
        JSONObject member = new JSONObject().put("custNum", call.account.getString("custNum"))
                .put("userId", call.account.getString("account")).put("userName", call.account.getString("userName"))
                .put("nickName", call.account.getString("userName")).put("mobileNum", call.account.getString("mobile"));
        return new JSONObject().put("code", "1").put("data", new JSONArray().put(member));
    }

    // The retail login of the passport's account: its session token, role and stores.
    private JSONObject accountLogin(Call call) throws JSONException {
        JSONObject account = call.account;
        if (account == null || !account.getString("account").equals(call.field("userId"))) {
            return psc(null, "DAS_USER_NOT_EXISTS", "");
        }
        String token = null;
        for (Map.Entry<String, JSONObject> session : sessions.entrySet()) {
            if (session.getValue() == account) {
                token = session.getKey();
            }
        }
        JSONObject user = new JSONObject().put("loginToken", token).put("custNo", account.getString("custNum"))
                .put("snCustNum", account.getString("custNum")).put("mainFlag", "1")
                .put("roleCode", account.getString("roleCode")).put("userName", account.getString("userName"))
                .put("listStores", account.getJSONArray("stores")).put("isLoginFlag", "1").put("isMember", "1");
        return psc(user, null, "");
    }

    // The newest client package: its address only for an older client (the version code, third in the path).
    private JSONObject clientPack(Call call) throws JSONException {
        JSONObject pack = data.getJSONObject("clientPack");
        String[] params = call.path.split("_");
        boolean older = params.length > 2 && params[2].matches("\\d+")
                && Integer.parseInt(params[2]) < pack.getInt("versionCode");
        return new JSONObject().put("code", "1").put("data", new JSONObject()
                .put("switchtype", older ? "1" : "0").put("packversion", pack.getString("version"))
                .put("remark", pack.getString("remark")).put("resourceaddrall", older ? pack.getString("url") : ""));
    }

    // The functions of the account's role (the tabs ask for HOME, CLASSIFICATION, SHOPPING).
    private JSONObject roleAuthorities(Call call) throws JSONException {
        if (call.account == null) {
            return psc(null, "DAS_COMMON_0001", "");
        }
        JSONObject role = data.getJSONObject("roles").getJSONObject(call.account.getString("roleCode"));
        JSONArray authorities = new JSONArray();
        for (int i = 0; i < role.getJSONArray("authorities").length(); i++) {
            authorities.put(new JSONObject().put("authorityCode", role.getJSONArray("authorities").getString(i)));
        }
        return psc(new JSONObject().put("roleAuthorityVersion", role.getString("version"))
                .put("roleAuthorityList", authorities), null, "");
    }

    // Search: the goods whose name or brand holds the keyword, or of the category asked (configValue), a page of them.
    private JSONObject searchGoods(Call call) throws JSONException {
        String keyword = call.field("searchText");
        String category = call.field("configValue");
        JSONArray found = new JSONArray();
        JSONArray goods = data.getJSONArray("goods");
        for (int i = 0; i < goods.length(); i++) {
            JSONObject item = goods.getJSONObject(i);
            if (!keyword.isEmpty() ? item.getString("cmmdtyName").contains(keyword) || item.getString("brandName").contains(keyword)
                    : item.getString("categoryCode").startsWith(category)) {
                found.put(item);
            }
        }
        int size = Math.max(1, parseInt(call.field("pageSize"), 10));
        int page = Math.max(1, parseInt(call.field("pageNum"), 1));
        JSONArray products = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.length(), page * size); i++) {
            JSONObject item = found.getJSONObject(i);
            products.put(new JSONObject(item, new String[] {"cmmdtyCode", "cmmdtyName", "categoryCode", "brandName",
                    "supplierCode", "supplierName", "distributorCode", "distributorName", "price"})
                    .put("partNumber", item.getString("cmmdtyCode")).put("showPrice", item.getString("price"))
                    .put("inventory", item.getString("stock")).put("stockStatus", item.getInt("stock") > 0 ? "1" : "0")
                    .put("stockStatusMsg", item.getInt("stock") > 0 ? "" : "无货"));
        }
        return psc(new JSONObject().put("totalCount", found.length())
                .put("totalPageCount", (found.length() + size - 1) / size)
                .put("dataList", new JSONObject().put("searchText", keyword).put("productList", products)), null, "");
    }

    private JSONObject goods(String cmmdtyCode) throws JSONException {
        JSONArray goods = data.getJSONArray("goods");
        for (int i = 0; i < goods.length(); i++) {
            if (goods.getJSONObject(i).getString("cmmdtyCode").equals(cmmdtyCode)) {
                return goods.getJSONObject(i);
            }
        }
        return null;
    }

    // The goods detail of the goods asked (partNumber).
    private JSONObject goodsDetail(Call call) throws JSONException {
        JSONObject item = goods(call.field("partNumber"));
        if (item == null) {
            return psc(null, "E0001", "商品不存在");
        }
        JSONObject info = new JSONObject(item, new String[] {"supplierCode", "supplierName", "distributorCode",
                "categoryCode", "brandName"})
                .put("partNumber", item.getString("cmmdtyCode")).put("itemName", item.getString("cmmdtyName"))
                .put("itemDisplayName", item.getString("cmmdtyName")).put("showPrice", item.getString("price"))
                .put("originalPrice", item.getString("price")).put("buyMinNum", "1").put("published", "1")
                .put("onlineSaleFlag", item.getInt("stock") > 0 ? "1" : "0");
        return psc(new JSONObject().put("itemInfo", info).put("itemDetailVO", new JSONObject()), null, "");
    }

    private static int parseInt(String text, int otherwise) {
        return text.matches("\\d+") ? Integer.parseInt(text) : otherwise;
    }

    /** key=value pairs joined by '&', values URL-encoded. */
    private static Map<String, String> formFields(String text) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "utf-8"));
            }
        }
        return fields;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
