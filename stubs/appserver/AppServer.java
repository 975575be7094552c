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
import com.sun.net.httpserver.HttpHandler;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

public class AppServer {
    private final HttpServer server;
    private final ExecutorService threads = Executors.newCachedThreadPool();
    private final JSONObject data;
    /** The answer to each path (the host's name first). */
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
        routes.put("lsy/detail/fourthPage/getFreightAndLogistics.tk", this::freight);
        routes.put("lsy/fourthPage/getItemCluster.tk", this::standards);
        routes.put("lsy/fourthPage/addShoppingCartNumber.tk", this::quantityCheck);
        routes.put("lsy/cart/cart1/addToCartOneNew.tk", this::addToCart);
        routes.put("lsy/cart1/showCartOne.tk", call -> cartAnswer(call, null));
        routes.put("lsy/cart1/selectItems.tk", call -> cartAnswer(call, line -> line.put("checked",
                "1".equals(call.field("isSelected")))));
        routes.put("lsy/cart1/deleteItems.tk", call -> cartAnswer(call, line -> line.put("deleted", true)));
        routes.put("lsy/cart1/v2/updateQuantity.tk", this::changeQuantity);
        routes.put("lsy/cart1/v1/goSettlement.tk", this::settle);
        routes.put("lsy/cart2/mall/v2/showMallCartTwo.tk", this::checkout);
        routes.put("lsy/cart2/submitOrder.tk", this::submitOrder);
        routes.put("lsy/cart4/cartFourShow.tk", this::submitted);
        routes.put("lsy/user/getUser.tk", this::member);
        routes.put("lsy/order/order/queryOrderNum.tk", this::orderCounts);
        routes.put("lsy/order/queryOrderList.tk", this::orderList);
        routes.put("lsy/order/queryOrderDetail.tk", this::orderDetail);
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
        appServer.server.createContext("/video/", appServer::video);
        appServer.server.setExecutor(appServer.threads);
        appServer.server.start();
        return appServer;
    }

    /** The app's hosts here, as the JVM setting "psc.hosts" takes them: "%s" is a host's name. */
    public String hosts() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/%s/";
    }

    /** Serves the paths of another host's name with another stand-in's handler (the chat server's services). */
    public void serve(String host, HttpHandler handler) {
        server.createContext("/" + host + "/", handler);
    }

    public void stop() {
        server.stop(0);
        threads.shutdown();
    }

    private void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        copy(exchange.getRequestBody(), bytes);
        String body = bytes.toString("utf-8");
        String query = exchange.getRequestURI().getRawQuery();
        String path = exchange.getRequestURI().getPath().substring(1);
        // the path itself; the client package check carries its fields in its path ("queryClientPackNewB_psc_0_...")
        Route route = routes.get(path.replaceFirst("^(lsy/mts-web/channelpack/queryClientPackNewB)_.*", "$1"));
        if (System.getProperty("appserver.log") != null) {
            System.err.println("appserver: " + (route == null ? "no answer to " : "") + exchange.getRequestMethod() + " "
                    + path + " " + (query != null ? query : body));
        }
        JSONObject answer = null;
        String setCookies = "";
        byte[] out;
        try {
            if (route != null) {
                Call call = new Call(path, formFields(query != null ? query : body),
                        body.startsWith("{") ? new JSONObject(body) : new JSONObject(),
                        session(exchange.getRequestHeaders().getFirst("token"),
                                exchange.getRequestHeaders().getFirst("Cookie")));
                answer = route.answer(call);
                setCookies = call.setCookies.toString();
            }
            out = (answer != null ? answer : new JSONObject().put("code", "404").put("msg", "no such path: " + path))
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IOException(e);
        }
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

    /** The logged-in account of a request: by its token header, else by its session or remember-me cookie. */
    private JSONObject session(String token, String cookies) {
        if (token != null && sessions.containsKey(token)) {
            return sessions.get(token);
        }
        for (String cookie : cookies == null ? new String[0] : cookies.split(";\\s*")) {
            String value = cookie.substring(cookie.indexOf('=') + 1);
            if ((cookie.startsWith("secureToken=") || cookie.startsWith("ids_r_me=")) && sessions.containsKey(value)) {
                return sessions.get(value);
            }
        }
        return null;
    }

    /** The entry of the array whose key holds this value, or null. */
    private static JSONObject find(JSONArray entries, String key, String value) throws JSONException {
        for (int i = 0; i < entries.length(); i++) {
            if (entries.getJSONObject(i).getString(key).equals(value)) {
                return entries.getJSONObject(i);
            }
        }
        return null;
    }

    /** The data's freight on goods of this amount: free from the free-freight amount on. */
    private double fare(double amount) throws JSONException {
        JSONObject delivery = data.getJSONObject("delivery");
        return amount >= delivery.getDouble("freeFrom") ? 0 : delivery.getDouble("fare");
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
        JSONObject account = find(data.getJSONArray("accounts"), "account", call.field("username"));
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
        if ("true".equals(call.field("rememberMe"))) {
            call.setCookies.append("\nids_r_me=").append(token);
        }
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

    // The retail login of the passport's account (the userId sent, if any): its session token, role and stores.
    private JSONObject accountLogin(Call call) throws JSONException {
        JSONObject account = call.account;
        if (account == null || !call.field("userId").isEmpty() && !account.getString("account").equals(call.field("userId"))) {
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
        return find(data.getJSONArray("goods"), "cmmdtyCode", cmmdtyCode);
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
        if (item.has("video")) {
            info.put("mainPartVedio", String.format(hosts(), "video") + item.getString("video"));
        }
        return psc(new JSONObject().put("itemInfo", info).put("itemDetailVO", new JSONObject()), null, "");
    }

    // Freight and delivery of the goods asked (items: partNumber and quantity) to the store's city: free from the
    // data's free-freight amount on, deliverable while in stock.
    private JSONObject freight(Call call) throws JSONException {
        JSONObject delivery = data.getJSONObject("delivery");
        JSONArray items = new JSONArray(call.field("items"));
        double amount = 0;
        boolean inStock = true;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = goods(items.getJSONObject(i).getString("partNumber"));
            int quantity = parseInt(items.getJSONObject(i).optString("quantity"), 1);
            inStock &= item != null && item.getInt("stock") >= quantity;
            amount += item == null ? 0 : Double.parseDouble(item.getString("price")) * quantity;
        }
        double fare = fare(amount);
        return psc(new JSONObject().put("freightFlag", inStock ? "1" : "0").put("allPrice", amount + fare)
                .put("freightFare", fare).put("freightMsg", inStock ? "" : "无货")
                .put("prescriptionInfo", new JSONObject().put("shipOffSet", inStock ? "1" : "-1")
                        .put("shipOffSetText", inStock ? delivery.getString("text") : "无货")
                        .put("sendCityName", delivery.getString("fromCity"))), null, "");
    }

    // The goods' standards: the goods asked is its one standard here, with its stock and the account's cart count.
    private JSONObject standards(Call call) throws JSONException {
        JSONObject item = goods(call.field("partNumber"));
        if (item == null || call.account == null) {
            return psc(null, call.account == null ? "DAS_COMMON_0001" : "E0001", "商品不存在");
        }
        JSONObject line = cartLine(call.account, item.getString("cmmdtyCode"));
        JSONObject display = new JSONObject(item, new String[] {"supplierCode", "distributorCode", "cmmdtyName"})
                .put("partNumber", item.getString("cmmdtyCode")).put("displayName", item.getString("cmmdtyName"))
                .put("price", Double.parseDouble(item.getString("price"))).put("fxPrice", item.getString("price"))
                .put("showPrice", item.getString("price")).put("originalPrice", item.getString("price"))
                .put("stock", item.getString("stock")).put("buyMinNum", "1").put("num", "0")
                .put("cartOneCount", line == null ? "0" : line.getString("quantity"));
        return psc(new JSONObject().put("itemClusterVO", new JSONObject()
                .put("itemClusterDisplay", new JSONArray().put(display))), null, "");
    }

    // A quantity of the goods: its unit price while the stock holds it, else the quota's refusal.
    private JSONObject quantityCheck(Call call) throws JSONException {
        JSONObject item = goods(call.field("partNumber"));
        if (item == null) {
            return psc(null, "E0001", "商品不存在");
        }
        int stock = item.getInt("stock");
        JSONObject answer = new JSONObject().put("limitQty", stock).put("fxPrice", Double.parseDouble(item.getString("price")))
                .put("arrivalQty", new JSONObject().put("arrivalQty", stock));
        return parseInt(call.field("quantity"), 0) <= stock ? psc(answer, null, "")
                : psc(null, "FINDSOURCE_1007", "剩余配额不足").put("data", answer);
    }

    /** The account's cart line of the goods, or null. */
    private static JSONObject cartLine(JSONObject account, String cmmdtyCode) throws JSONException {
        return find(account.getJSONArray("cart"), "cmmdtyCode", cmmdtyCode);
    }

    // Add to cart: each goods' quantity joins the account's cart, within the goods' stock.
    private JSONObject addToCart(Call call) throws JSONException {
        if (call.account == null) {
            return psc(null, "DAS_COMMON_0001", "请先登录");
        }
        JSONArray cmmdtys = new JSONObject(call.field("addToCart1VO")).getJSONArray("cmmdtyList");
        synchronized (call.account) {
            for (int i = 0; i < cmmdtys.length(); i++) {
                JSONObject wanted = cmmdtys.getJSONObject(i);
                JSONObject item = goods(wanted.getString("cmmdtyCode"));
                JSONObject line = cartLine(call.account, wanted.getString("cmmdtyCode"));
                int quantity = parseInt(wanted.getString("quantity"), 0) + (line == null ? 0 : line.getInt("quantity"));
                if (item == null || quantity > item.getInt("stock")) {
                    return psc(null, "E0002", item == null ? "商品不存在" : "库存不足");
                }
                if (line == null) {
                    call.account.getJSONArray("cart").put(new JSONObject().put("cmmdtyCode", item.getString("cmmdtyCode"))
                            .put("quantity", quantity).put("checked", true));
                } else {
                    line.put("quantity", quantity);
                }
            }
        }
        return psc(new JSONObject(), null, "");
    }

    private interface LineChange {
        void apply(JSONObject line) throws JSONException;
    }

    // The cart, after the change asked for its lines (itemIds, comma-separated item numbers), if any.
    private JSONObject cartAnswer(Call call, LineChange change) throws JSONException {
        if (call.account == null) {
            return psc(null, "DAS_COMMON_0001", "请先登录");
        }
        synchronized (call.account) {
            if (change != null) {
                changeLines(call, change);
            }
            return psc(cart(call.account), null, "");
        }
    }

    private void changeLines(Call call, LineChange change) throws JSONException {
        JSONArray cart = call.account.getJSONArray("cart");
        JSONArray kept = new JSONArray();
        for (int i = 0; i < cart.length(); i++) {
            JSONObject line = cart.getJSONObject(i);
            if (("," + call.field("itemIds") + ",").contains("," + itemNo(line) + ",")) {
                change.apply(line);
            }
            if (!line.optBoolean("deleted")) {
                kept.put(line);
            }
        }
        call.account.put("cart", kept);
    }

    /** A cart line's item number: its goods code's number (one line a goods). */
    private static long itemNo(JSONObject line) throws JSONException {
        return Long.parseLong(line.getString("cmmdtyCode"));
    }

    /** The account's cart as the app's cart one shows it: its lines by supplier, with amounts and freight. */
    private JSONObject cart(JSONObject account) throws JSONException {
        JSONArray cart = account.getJSONArray("cart");
        Map<String, JSONObject> suppliers = new java.util.LinkedHashMap<>();
        double total = 0;
        int quantity = 0;
        for (int i = 0; i < cart.length(); i++) {
            JSONObject line = cart.getJSONObject(i);
            JSONObject item = goods(line.getString("cmmdtyCode"));
            double amount = Double.parseDouble(item.getString("price")) * line.getInt("quantity");
            JSONObject supplier = suppliers.get(item.getString("supplierCode"));
            if (supplier == null) {
                supplier = new JSONObject(item, new String[] {"supplierCode", "supplierName"}).put("amount", 0.0)
                        .put("cart1GroupDetailVOList", new JSONArray().put(new JSONObject().put("cart1GroupId", "1")
                                .put("cart1ItemVOList", new JSONArray())));
                suppliers.put(item.getString("supplierCode"), supplier);
            }
            supplier.getJSONArray("cart1GroupDetailVOList").getJSONObject(0).getJSONArray("cart1ItemVOList")
                    .put(new JSONObject(item, new String[] {"cmmdtyName", "distributorCode"})
                            .put("itemNo", itemNo(line)).put("partNumber", item.getString("cmmdtyCode"))
                            .put("quantity", line.getInt("quantity")).put("fxPrice", item.getString("price"))
                            .put("unitOriginalPrice", item.getString("price")).put("prdAmount", money(amount))
                            .put("isSelected", line.getBoolean("checked") ? 1 : 0).put("buyMinNum", "1")
                            .put("prdInventory", item.getString("stock"))
                            .put("itemStatus", new JSONObject().put("hasSource", item.getInt("stock") >= line.getInt("quantity")))
                            .put("imageUrlList", new JSONObject().put("commodityCode", item.getString("cmmdtyCode"))
                                    .put("wholesalerCode", item.getString("supplierCode"))));
            if (line.getBoolean("checked")) {
                supplier.put("amount", supplier.getDouble("amount") + amount);
                total += amount;
                quantity += line.getInt("quantity");
            }
        }
        JSONArray items = new JSONArray();
        for (JSONObject supplier : suppliers.values()) {
            items.put(supplier.put("allPrice", money(supplier.getDouble("amount"))).put("fright", "0.00"));
        }
        double fare = total == 0 ? 0 : fare(total);
        return new JSONObject().put("items", items).put("emptyCart", cart.length() == 0).put("quantity", "" + quantity)
                .put("allPrice", money(total + fare)).put("freight", money(fare)).put("freightShow", money(fare));
    }

    private static String money(double amount) {
        return String.format(java.util.Locale.US, "%.2f", amount);
    }

    // A line's new quantity, within the goods' stock; the cart comes back under data.data.
    private JSONObject changeQuantity(Call call) throws JSONException {
        if (call.account == null) {
            return psc(null, "DAS_COMMON_0001", "请先登录");
        }
        synchronized (call.account) {
            String[] refused = {""};
            changeLines(call, line -> {
                int wanted = parseInt(call.field("quantity"), line.getInt("quantity"));
                int stock = goods(line.getString("cmmdtyCode")).getInt("stock");
                refused[0] = wanted > stock ? "库存不足" : "";
                line.put("quantity", Math.min(wanted, stock));
            });
            return psc(new JSONObject().put("data", cart(call.account))
                    .put("data1", new JSONObject().put("returnErrorMesg", refused[0])), null, "");
        }
    }

    // Settlement: the cart's checked lines go to checkout (cart two); none checked is an empty cart.
    private JSONObject settle(Call call) throws JSONException {
        if (call.account == null) {
            return psc(null, "DAS_COMMON_0001", "请先登录");
        }
        synchronized (call.account) {
            JSONArray lines = new JSONArray();
            JSONArray cart = call.account.getJSONArray("cart");
            for (int i = 0; i < cart.length(); i++) {
                if (cart.getJSONObject(i).getBoolean("checked")) {
                    lines.put(new JSONObject(cart.getJSONObject(i).toString()));
                }
            }
            if (lines.length() == 0) {
                return psc(null, "CartOneEmpty001", "请选择商品").put("data", new JSONObject()
                        .put("returnCode", "CartOneEmpty001").put("resultMsg", "请选择商品").put("data", cart(call.account)));
            }
            call.account.put("checkout", lines);
            return psc(new JSONObject(), null, "");
        }
    }

    /** The goods, quantities and amounts of cart lines, as checkout and orders show them. */
    private JSONObject summary(JSONArray lines) throws JSONException {
        JSONArray products = new JSONArray();
        double total = 0;
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject item = goods(line.getString("cmmdtyCode"));
            total += Double.parseDouble(item.getString("price")) * line.getInt("quantity");
            products.put(new JSONObject().put("commodityName", item.getString("cmmdtyName"))
                    .put("cmmdtyCode", item.getString("cmmdtyCode")).put("quantity", line.getInt("quantity"))
                    .put("unitPrice", item.getString("price")).put("unitOriginalPrice", item.getString("price"))
                    .put("imageUrlList", new JSONArray()));
        }
        double fare = fare(total);
        return new JSONObject().put("products", products).put("goodsAmount", money(total)).put("freight", money(fare))
                .put("amount", money(total + fare));
    }

    // Checkout (cart two): the settled lines, delivered to the receiver sent, with the data's pay modes.
    private JSONObject checkout(Call call) throws JSONException {
        if (call.account == null || !call.account.has("checkout")) {
            return psc(null, call.account == null ? "DAS_COMMON_0001" : "CART2_EMPTY", "没有待结算的商品");
        }
        JSONObject summary = summary(call.account.getJSONArray("checkout"));
        JSONArray itemNos = new JSONArray();
        for (int i = 0; i < call.account.getJSONArray("checkout").length(); i++) {
            itemNos.put("" + itemNo(call.account.getJSONArray("checkout").getJSONObject(i)));
        }
        JSONObject receiver = new JSONObject();
        for (String name : new String[] {"reciverProvince", "receiverCity", "reciverDistrict", "reciverTown",
                "detailAddress", "receiverName", "receiverMobile"}) {
            receiver.put(name.equals("receiverCity") ? "reciverCity" : name, call.field(name));
        }
        return psc(new JSONObject().put("cart2Products", summary.getJSONArray("products")).put("itemNoList", itemNos)
                .put("cart2DeliveryDTO", receiver).put("cart2PayModels", data.getJSONArray("payModes"))
                .put("totalProductAmt", summary.getString("goodsAmount"))
                .put("totalOriginalProductAmt", summary.getString("goodsAmount"))
                .put("totalFreight", summary.getString("freight")).put("freightShow", summary.getString("freight"))
                .put("totalDiscountsAmts", "0.00").put("totalOrderAmt", summary.getString("amount"))
                .put("isSuccess", "1"), null, "");
    }

    // Submitting makes an order of the settled lines in the pay way asked; they leave the cart and the goods' stock.
    private JSONObject submitOrder(Call call) throws JSONException {
        if (call.account == null || !call.account.has("checkout")) {
            return psc(null, call.account == null ? "DAS_COMMON_0001" : "CART2_EMPTY", "没有待结算的商品");
        }
        synchronized (call.account) {
            JSONArray lines = call.account.getJSONArray("checkout");
            for (int i = 0; i < lines.length(); i++) {
                JSONObject item = goods(lines.getJSONObject(i).getString("cmmdtyCode"));
                if (item.getInt("stock") < lines.getJSONObject(i).getInt("quantity")) {
                    return psc(null, "RCDOMS_ORDER_ERROR_001", item.getString("cmmdtyName") + "库存不足");
                }
            }
            JSONArray orders = call.account.getJSONArray("orders");
            String orderNo = String.format(java.util.Locale.US, "%s%04d", call.account.getString("custNum"), orders.length() + 1);
            JSONObject order = summary(lines).put("orderNo", orderNo).put("lines", lines)
                    .put("payWay", call.field("payWay")).put("storeCode", call.field("storeCode"))
                    .put("status", "1").put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                            java.util.Locale.US).format(new java.util.Date()));
            orders.put(order);
            for (int i = 0; i < lines.length(); i++) {
                JSONObject item = goods(lines.getJSONObject(i).getString("cmmdtyCode"));
                item.put("stock", item.getInt("stock") - lines.getJSONObject(i).getInt("quantity"));
            }
            call.fields.put("itemIds", call.account.remove("checkout") == null ? "" : itemNos(lines));
            changeLines(call, line -> line.put("deleted", true));
            return psc(new JSONObject().put("orderSubmitResp", new JSONObject().put("isSuccess", "1")
                    .put("payWay", call.field("payWay")).put("orderIds", new JSONArray().put(new JSONObject()
                            .put("b2cOrderNo", orderNo).put("fxOrderNo", orderNo)))), null, "");
        }
    }

    private static String itemNos(JSONArray lines) throws JSONException {
        StringBuilder itemNos = new StringBuilder();
        for (int i = 0; i < lines.length(); i++) {
            itemNos.append(i > 0 ? "," : "").append(itemNo(lines.getJSONObject(i)));
        }
        return itemNos.toString();
    }

    /** The account's order of this number, or null. */
    private static JSONObject order(JSONObject account, String orderNo) throws JSONException {
        return find(account.getJSONArray("orders"), "orderNo", orderNo);
    }

    // The order success page: the submitted order's amount, pay way and goods.
    private JSONObject submitted(Call call) throws JSONException {
        JSONObject order = call.account == null ? null : order(call.account, call.field("orderNos").split(",")[0]);
        if (order == null) {
            return psc(null, "E0003", "订单不存在");
        }
        JSONArray goods = new JSONArray();
        for (int i = 0; i < order.getJSONArray("products").length(); i++) {
            JSONObject product = order.getJSONArray("products").getJSONObject(i);
            goods.put(new JSONObject().put("cmmdtyName", product.getString("commodityName"))
                    .put("cmmdtyCode", product.getString("cmmdtyCode")).put("price", product.getString("unitPrice"))
                    .put("imageUrlList", new JSONArray()));
        }
        return psc(new JSONObject().put("cart4Type", call.field("cart4Type")).put("payWay", order.getString("payWay"))
                .put("totalPayAmount", order.getString("amount")).put("returnMsg", "订单提交成功")
                .put("saleRecordVoList", goods), null, "");
    }

    // My-info's account page: the account's name, phone and company (its first store's address).
    private JSONObject member(Call call) throws JSONException {
        if (call.account == null) {
            return psc(null, "DAS_COMMON_0001", "请先登录");
        }
        JSONObject store = call.account.getJSONArray("stores").getJSONObject(0);
        JSONObject address = new JSONObject().put("provinceName", store.getString("provName"))
                .put("cityName", store.getString("cityName")).put("districtName", store.getString("districtName"))
                .put("townName", store.getString("townName")).put("detailAddress", store.getString("detailAddress"));
        return psc(new JSONObject().put("userInfoVO", new JSONObject().put("name", call.account.getString("userName"))
                .put("phone", call.account.getString("mobile")).put("snAccount", call.account.getString("account")))
                .put("company", new JSONObject().put("merchantCode", call.account.getString("custNum"))
                        .put("companyName", call.account.getString("company")).put("companyAddress", address)), null, "");
    }

    // My-info's order counts: the account's orders by status ("1" not paid, "4"/"5" to send, "2" not received).
    private JSONObject orderCounts(Call call) throws JSONException {
        if (call.account == null) {
            return psc(null, "DAS_COMMON_0001", "请先登录");
        }
        Map<String, Integer> counts = new HashMap<>();
        JSONArray orders = call.account.getJSONArray("orders");
        for (int i = 0; i < orders.length(); i++) {
            String status = orders.getJSONObject(i).getString("status");
            counts.merge(status.equals("5") ? "4" : status, 1, Integer::sum);
        }
        return psc(new JSONObject().put("waitPayOrderNum", "" + counts.getOrDefault("1", 0))
                .put("waitDeliveryOrderNum", "" + counts.getOrDefault("4", 0))
                .put("waitReceiptOrderNum", "" + counts.getOrDefault("2", 0)).put("waitEvaluateNum", "0")
                .put("waitReturnOrderNum", "0"), null, "");
    }

    /** An order as the order list and detail show it: its number, status, amounts, store and goods. */
    private JSONObject orderView(JSONObject order) throws JSONException {
        JSONArray items = new JSONArray();
        JSONArray products = order.getJSONArray("products");
        int count = 0;
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.getJSONObject(i);
            count += product.getInt("quantity");
            items.put(new JSONObject().put("orderItemNo", order.getString("orderNo") + (i + 1))
                    .put("cmmdtyCode", product.getString("cmmdtyCode")).put("cmmdtyName", product.getString("commodityName"))
                    .put("quantity", "" + product.getInt("quantity")).put("unitPrice", product.getString("unitPrice"))
                    .put("originalPrice", product.getString("unitPrice")).put("amount", "" + product.getInt("quantity"))
                    .put("imageUrlList", new JSONArray()));
        }
        JSONObject item = goods(products.getJSONObject(0).getString("cmmdtyCode"));
        return new JSONObject().put("orderNo", order.getString("orderNo")).put("b2cOrderNo", order.getString("orderNo"))
                .put("omsOrderNo", order.getString("orderNo")).put("createTime", order.getString("createTime"))
                .put("orderStatusCode", order.getString("status"))
                .put("orderStatusDesc", data.getJSONObject("orderStatuses").getString(order.getString("status")))
                .put("count", "" + count).put("totalPrice", order.getString("goodsAmount"))
                .put("totalPay", order.getString("amount")).put("freight", order.getString("freight"))
                .put("payWay", order.getString("payWay")).put("storeCode", order.getString("storeCode"))
                .put("wholesalerCode", item.getString("supplierCode")).put("wholesalerName", item.getString("supplierName"))
                .put("shopName", item.getString("supplierName")).put("orderItemList", items);
    }

    // The order list: the account's orders of the status asked ("" all), newest first, a page of them.
    private JSONObject orderList(Call call) throws JSONException {
        if (call.account == null) {
            return psc(null, "DAS_COMMON_0001", "请先登录");
        }
        JSONArray found = new JSONArray();
        JSONArray orders = call.account.getJSONArray("orders");
        for (int i = orders.length() - 1; i >= 0; i--) {
            JSONObject order = orders.getJSONObject(i);
            if (call.field("orderStatus").isEmpty() || call.field("orderStatus").equals(order.getString("status"))) {
                found.put(orderView(order));
            }
        }
        int size = Math.max(1, parseInt(call.field("pageSize"), 10));
        int page = Math.max(1, parseInt(call.field("pageNum"), 1));
        JSONArray shown = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.length(), page * size); i++) {
            shown.put(found.get(i));
        }
        return psc(new JSONObject().put("totalCount", "" + found.length())
                .put("totalPageCount", "" + (found.length() + size - 1) / size).put("dataList", shown), null, "");
    }

    // The order detail of the order asked (omsOrderNo, or orderNo): the list's view with its store's address.
    private JSONObject orderDetail(Call call) throws JSONException {
        String orderNo = call.field("omsOrderNo").isEmpty() ? call.field("orderNo") : call.field("omsOrderNo");
        JSONObject order = call.account == null ? null : order(call.account, orderNo);
        if (order == null) {
            return psc(null, call.account == null ? "DAS_COMMON_0001" : "E0003", "订单不存在");
        }
        JSONObject store = call.account.getJSONArray("stores").getJSONObject(0);
        JSONObject detail = orderView(order).put("price", order.getString("goodsAmount"))
                .put("totalOriginalPrice", order.getString("goodsAmount")).put("linkerName", store.getString("contactPerson"))
                .put("linkerMobile", store.getString("contactPhone")).put("provName", store.getString("provName"))
                .put("cityName", store.getString("cityName")).put("distName", store.getString("districtName"))
                .put("townName", store.getString("townName")).put("addrDetail", store.getString("detailAddress"));
        JSONObject payMode = find(data.getJSONArray("payModes"), "payMode", order.getString("payWay"));
        if (payMode != null) {
            detail.put("payWayDesc", payMode.getString("payName")).put("appPayWayDesc", payMode.getString("payName"));
        }
        JSONArray items = detail.getJSONArray("orderItemList");
        for (int i = 0; i < items.length(); i++) {
            items.getJSONObject(i).put("inventoryCount", goods(items.getJSONObject(i).getString("cmmdtyCode")).getString("stock"))
                    .put("statusDesc", detail.getString("orderStatusDesc"));
        }
        return psc(detail, null, "");
    }

    // A goods' video: the file of that name beside the data (video/NAME), or a 404.
    private void video(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/video/".length());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = AppServer.class.getResourceAsStream(name)) {
            if (in != null) {
                copy(in, bytes);
            }
        }
        exchange.getResponseHeaders().add("Content-Type", "video/mp4");
        exchange.sendResponseHeaders(bytes.size() > 0 ? 200 : 404, bytes.size() > 0 ? bytes.size() : -1);
        try (OutputStream o = exchange.getResponseBody()) {
            bytes.writeTo(o);
        }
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
