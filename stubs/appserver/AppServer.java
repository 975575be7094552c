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
import java.net.URLEncoder;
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
    /** The SMS code last sent to each mobile (there is no SMS here: smsCode(mobile) reads it). */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    private interface Route {
        JSONObject answer(Call call) throws Exception;
    }

    /** One request: its fields (query, form or JSON body), its session and the cookies to set. */
    private final class Call {
        final String path;
        final Map<String, String> fields;
        final JSONObject json;
        final JSONObject account;
        /** The session token that the request came with, or null. */
        final String token;
        final StringBuilder setCookies = new StringBuilder();

        Call(String path, Map<String, String> fields, JSONObject json, String token) {
            this.path = path;
            this.fields = fields;
            this.json = json;
            this.token = token;
            this.account = token == null ? null : sessions.get(token);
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
        // the cart tab's badge and the lists' cart icons: the cart's count as the cart screen shows it (its quantity)
        routes.put("lsy/cart/cart1/getCartOneCount.tk", call -> call.account == null ? psc(null, "DAS_COMMON_0001", "")
                : psc(new JSONObject().put("cartOneCount", cart(call.account, "").getString("quantity")), null, ""));
        routes.put("lsy/cart1/selectItems.tk", call -> cartAnswer(call, line -> line.put("checked",
                "1".equals(call.field("isSelected")))));
        routes.put("lsy/cart1/deleteItems.tk", call -> cartAnswer(call, line -> line.put("deleted", true)));
        routes.put("lsy/cart1/v2/updateQuantity.tk", this::changeQuantity);
        routes.put("lsy/cart1/v1/goSettlement.tk", this::settle);
        routes.put("lsy/cart1/goSettlement.tk", this::settle); // psc's cart screen's 结算
        routes.put("lsy/cart1/quickClear.tk", this::quickClearList);
        routes.put("lsy/cart2/mall/v2/showMallCartTwo.tk", this::checkout);
        routes.put("lsy/cart2/listProds.tk", this::checkoutGoods);
        routes.put("lsy/cart2/submitOrder.tk", this::submitOrder);
        routes.put("lsy/cart4/cartFourShow.tk", this::submitted);
        routes.put("lsy/cart4/orderSuccessInfo.tk", this::submitted);
        routes.put("lsy/user/getUser.tk", this::member);
        routes.put("lsy/order/order/queryOrderNum.tk", this::orderCounts);
        routes.put("lsy/order/queryOrderList.tk", this::orderList);
        routes.put("lsy/order/queryOrderDetail.tk", this::orderDetail);
        routes.put("lsy/user/getMobile.tk", call -> call.account == null ? psc(null, "DAS_COMMON_0001", "")
                : psc(call.account.getString("mobile"), null, ""));
        routes.put("lsy/pay/queryPayWay.tk", this::orderPayWays);
        routes.put("lsy/pay/queryPayWayNew.tk", this::orderPayWays);
        routes.put("lsy/pay/initPayInfo.tk", this::initPay);
        routes.put("lsy/pay/v2/getPayWay.tk", this::orderPayWays);
        routes.put("lsy/pay/getPaymentInfo.tk", this::initPay);
        routes.put("lsy/cart2/v3/queryPay.tk", call -> call.account == null ? psc(null, "DAS_COMMON_0001", "")
                : psc(payModes(call.account.optString("payMode", null)), null, ""));
        routes.put("lsy/cart2/v1/updatePayModel.tk", this::choosePayMode);
        routes.put("lsy/cart2/updatePayModel.tk", this::choosePayMode);
        routes.put("lsy/cart2/getDeliveryInfoList.tk", this::deliveryInfos);
        routes.put("lsy/cart2/updateDelivery.tk", this::saveDelivery);
        routes.put("lsy/cart2/updateArrivalDate.tk", call -> saveWay(call, "1")); // psc's checkout's 配送方式 保存
        routes.put("lsy/cart2/updateSelfPickupInfo.tk", call -> saveWay(call, "2"));
        routes.put("lsy/order/v2/getOrderListByPage.tk", this::orderList);
        // register, following goods, reviews, the store page, the user info
        routes.put("reg/app/checkshow.do", call -> new JSONObject().put("ret", new JSONObject().put("code", "NOSHOW")));
        routes.put("reg/app/sendandchecknew.do", this::sendSmsCode);
        routes.put("reg/app/accountverify.do", this::register);
        routes.put("lsy/detail/favorite/addCmmdty.tk", call -> follow(call, true));
        routes.put("lsy/detail/favorite/cancelCmmdty.tk", call -> follow(call, false));
        routes.put("review/mobile/getReviewCnt", this::reviewCounts);
        routes.put("review/mobile/getReviewList", this::reviewList);
        routes.put("shop/app/index", this::shopHome);
        routes.put("shop/app/product/b", this::shopGoods);
        // the store page's info, its categories and their goods, its search, following it per account, and the search
        // page's hot words
        routes.put("shop/app/page", this::shopInfo);
        routes.put("shop/app/category/b", this::shopCategories);
        routes.put("shop/app/keywordSearch/b", this::shopCategories);
        routes.put("shop/app/shophome.do", call -> new JSONObject().put("returnCode",
                marked(call.account, "followedShops", call.field("shopId")) ? "1" : "0"));
        routes.put("favorite/favorite/ajax/addRetailCloudShopFavorite.do", call -> followShop(call, true));
        routes.put("favorite/favorite/ajax/deleRetailCloudShopFavorite.do", call -> followShop(call, false));
        routes.put("lsy/srcsf/b2b/words/getHotWords.tk", this::hotWords);
        // my-info's followed stores (the store page's follows) and their cancel, the express companies and their search
        routes.put("lsy/collection/distributor/getList.tk", this::followedShops);
        routes.put("lsy/collection/distributor/cancel.tk", call -> call.account == null ? psc(null, "DAS_COMMON_0001", "")
                : !marked(call.account, "followedShops", call.field("distributorCode")) ? psc(null, "E0001", "未关注该店铺")
                : psc(mark(call.account, "followedShops", call.field("distributorCode"), false), null, ""));
        routes.put("lsy/logistics/express/getCompanys.tk", call -> psc(new JSONObject()
                .put("commonExpressList", expressCompanies("", true)).put("expressCompanyList", expressCompanies("", false)), null, ""));
        routes.put("lsy/logistics/express/getCompanysByName.tk", call -> psc(expressCompanies(call.field("expressName"), false),
                null, ""));
        routes.put("lsy/user/queryUserInfo.tk", call -> call.account == null ? psc(null, "DAS_COMMON_0001", "")
                : psc(new JSONObject(call.account, new String[] {"taxType"}), null, ""));
        // The main tabs' own loads: the home floors and their prices, the category banners, the search
        // history, words and labels, logout, the addresses, receipts and evaluations, the start's and my-info's loads.
        routes.put("lsy/home/queryFloors.tk", this::floors);
        routes.put("lsy/oftenbuy/getProductList.tk", this::alwaysBuy);
        routes.put("lsy/commodity/index/getCommodityInfo.tk", this::floorPrices);
        routes.put("lsy/srcsf/b2b/category/getBanner.tk", call -> psc(data.getJSONObject("categoryBanners")
                .optJSONArray(call.field("categoryName")) != null ? data.getJSONObject("categoryBanners")
                .getJSONArray(call.field("categoryName")) : new JSONArray(), null, ""));
        routes.put("lsy/srcsf/b2b/words/getHistoryRecordList.tk", call -> call.account == null
                ? psc(null, "DAS_COMMON_0001", "") : psc(history(call.account), null, ""));
        routes.put("lsy/srcsf/b2b/words/deleteHistoryRecord.tk", call -> call.account == null
                ? psc(null, "DAS_COMMON_0001", "") : psc(call.account.put("searchHistory", new JSONArray())
                .getJSONArray("searchHistory"), null, ""));
        routes.put("lsy/srcsf/srcsf/b2b/words/v2/getAssociatedWordList.tk", this::associatedWords);
        routes.put("lsy/srcsf/b2b/label/getLabelList.tk", this::labels);
        routes.put("lsy/srcsf/srcsf/b2b/label/getLabelList.tk", this::labels);
        routes.put("lsy/user/dropCurrentStore.tk", this::dropStore);
        routes.put("lsy/address/queryReceiveAddressList.tk", this::addresses);
        routes.put("lsy/mallAddress/queryMallAddress.tk", this::addresses); // psc's checkout's address list
        routes.put("lsy/address/queryReceiveAddressDetail.tk", this::address);
        routes.put("lsy/address/modifyReceiveAddress.tk", this::modifyAddress);
        routes.put("lsy/payment/receipt/queryReceiptTypes.tk", call -> psc(data.getJSONArray("receiptTypes"), null, ""));
        routes.put("lsy/payment/receipt/queryReceiptList.tk", this::receipts);
        routes.put("lsy/evaluation/queryToBeEvaluatedLogistics.tk", call -> evaluations(call, false));
        routes.put("lsy/evaluation/queryPersonalLogisticsEvaluation.tk", call -> evaluations(call, true));
        routes.put("lsy/evaluation/queryLogisticsEvaluationDetail.tk", this::evaluationForm);
        routes.put("lsy/evaluation/publishLogisticsEvaluation.tk", this::publishEvaluation);
        routes.put("lsy/switch/getList.tk", call -> psc(data.getJSONArray("switches"), null, ""));
        routes.put("lsy/mst/advertising/switch/appAdvertisingSwitch.tk", call -> psc(new JSONObject()
                .put("screenSwitch", data.getJSONObject("ads").getString("screenSwitch"))
                .put("homeSwitch", data.getJSONObject("ads").getString("homeSwitch")), null, ""));
        routes.put("lsy/mst/advertising/switch/getAdvertisingContent.tk", call -> psc(new JSONObject(data.getJSONObject("ads"),
                new String[] {"homeAdvertising", "screenAdvertising"}), null, ""));
        routes.put("lsy/notice/queryForceReadNotice.tk", call -> psc(new JSONObject().put("isShow", "0").put("hasNext", "0"),
                null, "")); // the data holds no notice to read
        routes.put("lsy/loan/loan/checkIsWhite.tk", call -> call.account == null ? psc(null, "DAS_COMMON_0001", "")
                : psc(call.account.optBoolean("loanWhite") ? "01" : "00", null, ""));
        routes.put("lsy/payment/queryPaymentResult.tk", this::payments);
        routes.put("lsy/feedback/queryFeedbackNum.tk", call -> call.account == null ? psc(null, "DAS_COMMON_0001", "")
                : psc("" + call.account.getJSONArray("feedbacks").length(), null, ""));
        routes.put("lsy/store/privateCenter/scrollStore.do", this::storeRenewals);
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
        // a path whose last segment carries the request's fields ("review/mobile/getReviewCnt/general-...htm")
        route = route != null ? route : routes.get(path.substring(0, Math.max(0, path.lastIndexOf('/'))));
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
                        token(exchange.getRequestHeaders().getFirst("token"),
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

    /** The session token of a request: its token header, else its session or remember-me cookie; null if none is held. */
    private String token(String token, String cookies) {
        if (token != null && sessions.containsKey(token)) {
            return token;
        }
        for (String cookie : cookies == null ? new String[0] : cookies.split(";\\s*")) {
            String value = cookie.substring(cookie.indexOf('=') + 1);
            if ((cookie.startsWith("secureToken=") || cookie.startsWith("ids_r_me=")) && sessions.containsKey(value)) {
                return value;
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

    /** The data's freight on goods of this amount to the city (its code): free from the free-freight amount on. */
    private double fare(double amount, String cityCode) throws JSONException {
        JSONObject delivery = data.getJSONObject("delivery");
        return amount >= delivery.getDouble("freeFrom") ? 0
                : delivery.getJSONObject("cityFares").optDouble(cityCode, delivery.getDouble("fare"));
    }

    /** The account's store of this code; an empty one if the account holds none. */
    private static JSONObject store(JSONObject account, String storeCode) throws JSONException {
        JSONObject store = find(account.getJSONArray("stores"), "storeCode", storeCode);
        return store != null ? store : new JSONObject();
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
        // the data's tries: once they are spent the account is locked, whatever password comes next
        int tries = data.getInt("loginTries");
        if (account.optInt("failures") >= tries) {
            return new JSONObject().put("res_code", 1).put("errorCode", "lockedBySystem");
        }
        if (!password.equals(account.getString("password"))) {
            int failures = account.optInt("failures") + 1;
            account.put("failures", failures);
            return new JSONObject().put("res_code", 1).put("errorCode", "badPassword.msg1")
                    .put("remainTimes", tries - failures);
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
        JSONArray stores = new JSONArray();
        for (int i = 0; i < account.getJSONArray("stores").length(); i++) {
            // each store's channel searches here: its appSearchUrl is the search page's hot words
            stores.put(new JSONObject(account.getJSONArray("stores").getJSONObject(i).toString())
                    .put("appSearchUrl", String.format(hosts(), "lsy") + "srcsf/b2b/words/getHotWords.tk"));
        }
        JSONObject user = new JSONObject().put("loginToken", call.token).put("custNo", account.getString("custNum"))
                .put("snCustNum", account.getString("custNum")).put("mainFlag", "1")
                .put("roleCode", account.getString("roleCode")).put("userName", account.getString("userName"))
                .put("listStores", stores).put("isLoginFlag", "1").put("isMember", "1");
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

    // Search: the goods whose name or brand holds the keyword, or of the category asked (configValue), within the price
    // range asked (lowPrice, highPrice), in the order asked (sort: 2 销量, 3 price up, 4 price down; 1 综合 and 6 降价
    // the data's order, which holds no earlier prices), a page of them.
    private JSONObject searchGoods(Call call) throws JSONException {
        String keyword = call.field("searchText");
        String low = call.field("lowPrice");
        String high = call.field("highPrice");
        JSONArray found = new JSONArray();
        JSONArray goods = data.getJSONArray("goods");
        java.util.List<String> brands = new java.util.ArrayList<>();
        for (String label : call.field("labelList").split(",")) {
            if (find(goods, "brandName", label) != null) {
                brands.add(label);
            }
        }
        for (int i = 0; i < goods.length(); i++) {
            JSONObject item = goods.getJSONObject(i);
            double price = Double.parseDouble(item.getString("price"));
            if (matches(call, item) && (brands.isEmpty() || brands.contains(item.getString("brandName")))
                    && (low.isEmpty() || price >= Double.parseDouble(low)) && (high.isEmpty() || price <= Double.parseDouble(high))) {
                found.put(item);
            }
        }
        String sort = call.field("sort");
        found = sorted(found, "2".equals(sort) ? "sales" : "3".equals(sort) ? "price" : "4".equals(sort) ? "-price" : sort);
        if (call.account != null && !keyword.isEmpty() && parseInt(call.field("pageNum"), 1) == 1) {
            // the search history keeps each keyword once, the newest first, ten of them
            JSONArray history = history(call.account);
            JSONArray words = new JSONArray().put(keyword);
            for (int i = 0; i < history.length() && words.length() < 10; i++) {
                if (!history.getString(i).equals(keyword)) {
                    words.put(history.getString(i));
                }
            }
            call.account.put("searchHistory", words);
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

    /** Whether the goods is one the search asks for: its name or brand holds the keyword, or it is of the category. */
    private static boolean matches(Call call, JSONObject item) throws JSONException {
        String keyword = call.field("searchText");
        return !keyword.isEmpty() ? item.getString("cmmdtyName").contains(keyword) || item.getString("brandName").contains(keyword)
                : item.getString("categoryCode").startsWith(call.field("configValue"));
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
        info.put("isCmmdtyCollected", marked(call.account, "followed", item.getString("cmmdtyCode")) ? "1" : "0");
        return psc(new JSONObject().put("itemInfo", info).put("itemDetailVO", new JSONObject()), null, "");
    }

    // Freight and delivery of the goods asked (items: partNumber and quantity) to the store's city: free from the
    // data's free-freight amount on (the fare as the app's order list words it: ¥ and the amount, or 免运费),
    // deliverable while in stock.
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
        double fare = fare(amount, call.field("cityCode"));
        return psc(new JSONObject().put("freightFlag", inStock ? "1" : "0").put("allPrice", amount + fare)
                .put("freightFare", fare).put("freightMsg", !inStock ? "无货" : fare == 0 ? "免运费" : "¥" + money(fare))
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
            return psc(cart(call.account, call.field("cityCode")), null, "");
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

    /** The account's cart as the app's cart one shows it: its lines by supplier, with amounts and freight to the city. */
    private JSONObject cart(JSONObject account, String cityCode) throws JSONException {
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
                // lsy's cart rows: a group of one line each (a plain group shows its first line); psc's cart reads
                // the supplier's lines as its cartItemDto
                supplier = new JSONObject(item, new String[] {"supplierCode", "supplierName"}).put("amount", 0.0)
                        .put("cart1GroupDetailVOList", new JSONArray()).put("cartItemDto", new JSONArray());
                suppliers.put(item.getString("supplierCode"), supplier);
            }
            JSONObject cartLine = new JSONObject(item, new String[] {"cmmdtyName", "distributorCode"});
            supplier.getJSONArray("cart1GroupDetailVOList").put(new JSONObject().put("cart1GroupId", "" + itemNo(line))
                    .put("cart1ItemVOList", new JSONArray().put(cartLine)));
            supplier.getJSONArray("cartItemDto").put(cartLine
                            .put("purchaserEncode", item.getString("distributorCode")).put("itemNo", itemNo(line)).put("partNumber", item.getString("cmmdtyCode"))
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
        double fare = 0;
        for (JSONObject supplier : suppliers.values()) {
            // each supplier's freight on its selected goods; the cart's freight is theirs added up
            double fright = supplier.getDouble("amount") == 0 ? 0 : fare(supplier.getDouble("amount"), cityCode);
            fare += fright;
            items.put(supplier.put("allPrice", money(supplier.getDouble("amount"))).put("fright", money(fright))
                    .put("frightShow", money(fright)));
        }
        return new JSONObject().put("items", items).put("emptyCart", cart.length() == 0).put("quantity", "" + quantity)
                .put("allPrice", money(total)).put("freight", money(fare)).put("freightShow", money(fare));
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
            return psc(new JSONObject().put("data", cart(call.account, call.field("cityCode")))
                    .put("data1", new JSONObject().put("returnErrorMesg", refused[0])), null, "");
        }
    }

    // The cart's quick clear (一键清理): its lines by supplier to pick from, those short of stock marked invalid ("0").
    private JSONObject quickClearList(Call call) throws JSONException {
        if (call.account == null) {
            return psc(null, "DAS_COMMON_0001", "请先登录");
        }
        synchronized (call.account) {
            Map<String, JSONObject> groups = new java.util.LinkedHashMap<>();
            JSONArray cart = call.account.getJSONArray("cart");
            for (int i = 0; i < cart.length(); i++) {
                JSONObject line = cart.getJSONObject(i);
                JSONObject item = goods(line.getString("cmmdtyCode"));
                if (!groups.containsKey(item.getString("supplierName"))) {
                    groups.put(item.getString("supplierName"), new JSONObject().put("groupName",
                            item.getString("supplierName")).put("groupItems", new JSONArray()));
                }
                groups.get(item.getString("supplierName")).getJSONArray("groupItems").put(new JSONObject()
                        .put("itemNo", "" + itemNo(line))
                        .put("validStatus", item.getInt("stock") < line.getInt("quantity") ? "0" : null));
            }
            return psc(new JSONObject().put("quantity", "" + cart.length())
                    .put("quickCleanItems", new JSONArray(groups.values())), null, "");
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
                        .put("returnCode", "CartOneEmpty001").put("resultMsg", "请选择商品").put("data", cart(call.account, call.field("cityCode"))));
            }
            call.account.put("checkout", lines).remove("payMode");
            return psc(new JSONObject(), null, "");
        }
    }

    /** The goods, quantities and amounts of cart lines, as checkout and orders show them. */
    private JSONObject summary(JSONArray lines, String cityCode) throws JSONException {
        JSONArray products = new JSONArray();
        double total = 0;
        Map<String, Double> suppliers = new HashMap<>();
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject item = goods(line.getString("cmmdtyCode"));
            total += Double.parseDouble(item.getString("price")) * line.getInt("quantity");
            suppliers.merge(item.getString("supplierCode"), Double.parseDouble(item.getString("price")) * line.getInt("quantity"), Double::sum);
            products.put(new JSONObject().put("commodityName", item.getString("cmmdtyName"))
                    .put("cmmdtyCode", item.getString("cmmdtyCode")).put("quantity", line.getInt("quantity"))
                    .put("unitPrice", item.getString("price")).put("unitOriginalPrice", item.getString("price"))
                    .put("imageUrlList", new JSONArray()));
        }
        double fare = 0;
        for (double amount : suppliers.values()) {
            fare += fare(amount, cityCode);
        }
        return new JSONObject().put("products", products).put("goodsAmount", money(total)).put("freight", money(fare))
                .put("amount", money(total + fare));
    }

    // Checkout (cart two): the settled lines, delivered to the receiver sent the next day in the data's hours or picked
    // up, as last saved (the ways' names, the first supplier's delivery), with the data's pay modes.
    private JSONObject checkout(Call call) throws JSONException {
        if (call.account == null || !call.account.has("checkout")) {
            return psc(null, call.account == null ? "DAS_COMMON_0001" : "CART2_EMPTY", "没有待结算的商品");
        }
        JSONObject summary = summary(call.account.getJSONArray("checkout"), call.field("receiverCity"));
        JSONArray itemNos = new JSONArray();
        java.util.Set<String> ways = new java.util.LinkedHashSet<>();
        for (int i = 0; i < call.account.getJSONArray("checkout").length(); i++) {
            itemNos.put("" + itemNo(call.account.getJSONArray("checkout").getJSONObject(i)));
            ways.add(data.getJSONObject("delivery").getJSONObject("ways")
                    .getString(call.account.getJSONArray("checkout").getJSONObject(i).optString("pickupMode", "1")));
        }
        JSONObject way = deliveryInfos(call).getJSONObject("data").getJSONArray("cart2DisDTOList").getJSONObject(0);
        JSONObject receiver = new JSONObject();
        for (String name : new String[] {"reciverProvince", "receiverCity", "reciverDistrict", "reciverTown",
                "detailAddress", "receiverName", "receiverMobile"}) {
            receiver.put(name.equals("receiverCity") ? "reciverCity" : name, call.field(name));
        }
        return psc(new JSONObject().put("cart2Products", summary.getJSONArray("products")).put("itemNoList", itemNos)
                .put("cart2DeliveryDTO", receiver).put("cart2PayModels", payModes(call.account.optString("payMode", null)))
                .put("totalProductAmt", summary.getString("goodsAmount"))
                .put("totalOriginalProductAmt", summary.getString("goodsAmount"))
                .put("totalFreight", summary.getString("freight")).put("freightShow", summary.getString("freight"))
                .put("totalDiscountsAmts", "0.00").put("totalOrderAmt", summary.getString("amount"))
                .put("deliveryWay", "1").put("hopeArriveTime", java.time.LocalDate.now().plusDays(1) + " "
                        + data.getJSONObject("delivery").getString("hours"))
                .put("deliveryWayShow", String.join("、", ways)).put("newDeliveryWayShow", String.join("、", ways))
                .put("pickupMode", way.getString("pickupMode"))
                .put("supportSelfPickup", "1").put("selfPickupInfo", way.get("selfPickupInfo"))
                .put("shippingTimeChangeDTO", way.get("shippingTimeChangeDTO"))
                .put("isSuccess", "1"), null, "");
    }

    // Checkout's goods list: the settled lines by supplier, each with its freight to the store's city.
    private JSONObject checkoutGoods(Call call) throws JSONException {
        if (call.account == null || !call.account.has("checkout")) {
            return psc(null, call.account == null ? "DAS_COMMON_0001" : "CART2_EMPTY", "没有待结算的商品");
        }
        Map<String, JSONArray> suppliers = new java.util.LinkedHashMap<>();
        JSONArray lines = call.account.getJSONArray("checkout");
        for (int i = 0; i < lines.length(); i++) {
            suppliers.computeIfAbsent(goods(lines.getJSONObject(i).getString("cmmdtyCode")).getString("supplierCode"),
                    code -> new JSONArray()).put(lines.getJSONObject(i));
        }
        JSONArray details = new JSONArray();
        String cityCode = store(call.account, call.field("storeCode")).optString("cityCode");
        for (JSONArray supplierLines : suppliers.values()) {
            JSONObject summary = summary(supplierLines, cityCode);
            details.put(new JSONObject(goods(supplierLines.getJSONObject(0).getString("cmmdtyCode")),
                    new String[] {"supplierCode", "supplierName"}).put("prods", summary.getJSONArray("products"))
                    .put("totalFreight", summary.getString("freight"))
                    .put("totalFreightShow", summary.getString("freight")));
        }
        return psc(new JSONObject().put("cart2ProdDetails", details).put("isSuccess", "1"), null, "");
    }

    // Submitting makes an order of the settled lines in the pay way asked; they leave the cart and the goods' stock.
    private JSONObject submitOrder(Call call) throws JSONException {
        if (call.account == null || !call.account.has("checkout")) {
            return psc(null, call.account == null ? "DAS_COMMON_0001" : "CART2_EMPTY", "没有待结算的商品");
        }
        JSONObject payMode = find(data.getJSONArray("payModes"), "payMode", call.field("payWay"));
        if (payMode == null || !"1".equals(payMode.getString("supportFlag"))) {
            return psc(null, "RCDOMS_ORDER_ERROR_002", "不支持的支付方式");
        }
        if (find(call.account.getJSONArray("stores"), "storeCode", call.field("storeCode")) == null) {
            return psc(null, "RCDOMS_ORDER_ERROR_003", "门店不存在");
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
            JSONObject order = summary(lines, store(call.account, call.field("storeCode")).optString("cityCode"))
                    .put("orderNo", orderNo).put("lines", lines)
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
            call.account.remove("payMode");
            // an online-paid order goes on to the cashier with its number as the pay info
            return psc(new JSONObject().put("orderSubmitResp", new JSONObject().put("isSuccess", "1")
                    .put("payWay", call.field("payWay")).put("orderIds", new JSONArray().put(new JSONObject()
                            .put("b2cOrderNo", orderNo).put("fxOrderNo", orderNo))))
                    .put("payOnlineVo", new JSONObject().put("isSuccess", "0").put("orderInfo", orderNo)), null, "");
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

    // The order success page (lsy's and psc's): the submitted order's amount, pay way's name and goods.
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
        JSONObject payMode = find(data.getJSONArray("payModes"), "payMode", order.getString("payWay"));
        return psc(new JSONObject().put("cart4Type", call.field("cart4Type")).put("payWay", payMode.get("payName"))
                .put("totalPayAmount", order.getString("amount")).put("returnMsg", "订单提交成功")
                .put("saleRecordVoList", goods), null, "");
    }

    // My-info's account page: the account's name, phone and company (its first store's address).
    private JSONObject member(Call call) throws JSONException {
        if (call.account == null) {
            return psc(null, "DAS_COMMON_0001", "请先登录");
        }
        JSONObject store = find(call.account.getJSONArray("stores"), "isDefault", "1");
        store = store != null ? store : new JSONObject();
        JSONObject address = new JSONObject().put("provinceName", store.optString("provName"))
                .put("cityName", store.optString("cityName")).put("districtName", store.optString("districtName"))
                .put("townName", store.optString("townName")).put("detailAddress", store.optString("detailAddress"));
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
            // a sent ("2") order whose delivery is not yet evaluated (as 评价 lists them); an order with goods waiting to go back
            counts.merge("evaluate", toEvaluate(orders.getJSONObject(i)) ? 1 : 0, Integer::sum);
            counts.merge("return", orders.getJSONObject(i).optBoolean("waitReturn") ? 1 : 0, Integer::sum);
        }
        return psc(new JSONObject().put("waitPayOrderNum", "" + counts.getOrDefault("1", 0))
                .put("waitDeliveryOrderNum", "" + counts.getOrDefault("4", 0))
                .put("waitReceiptOrderNum", "" + counts.getOrDefault("2", 0)).put("waitEvaluateNum", "" + counts.getOrDefault("evaluate", 0))
                .put("waitReturnOrderNum", "" + counts.getOrDefault("return", 0)), null, "");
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
                .put("shopName", item.getString("supplierName")).put("orderItemList", items)
                .put("showButtonList", data.getJSONObject("orderButtons").optJSONArray(order.getString("status")));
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

    // The order detail of the order asked (omsOrderNo, or orderNo): the list's view with its store's address and freight.
    private JSONObject orderDetail(Call call) throws JSONException {
        String orderNo = call.field("omsOrderNo").isEmpty() ? call.field("orderNo") : call.field("omsOrderNo");
        JSONObject order = call.account == null ? null : order(call.account, orderNo);
        if (order == null) {
            return psc(null, call.account == null ? "DAS_COMMON_0001" : "E0003", "订单不存在");
        }
        JSONObject store = store(call.account, order.getString("storeCode"));
        JSONObject detail = orderView(order).put("price", order.getString("goodsAmount"))
                .put("totalOriginalPrice", order.getString("goodsAmount")).put("linkerName", store.optString("contactPerson"))
                .put("linkerMobile", store.optString("contactPhone")).put("provName", store.optString("provName"))
                .put("cityName", store.optString("cityName")).put("distName", store.optString("districtName"))
                .put("townName", store.optString("townName")).put("addrDetail", store.optString("detailAddress"))
                .put("freightMsg", order.getDouble("freight") == 0 ? "免运费" : "¥" + order.getString("freight"));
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

    /** The data's pay modes, the one of this code chosen (as the data chooses them if null). */
    private JSONArray payModes(String chosen) throws JSONException {
        JSONArray modes = new JSONArray(data.getJSONArray("payModes").toString());
        for (int i = 0; chosen != null && i < modes.length(); i++) {
            modes.getJSONObject(i).put("selectFlag", chosen.equals(modes.getJSONObject(i).getString("payMode")) ? "1" : "0");
        }
        return modes;
    }

    /** The orders that a pay request names, comma-separated: lsy's orderNo, psc's b2bOrderNos. */
    private static String[] payOrders(Call call) {
        return (call.field("orderNo").isEmpty() ? call.field("b2bOrderNos") : call.field("orderNo")).split(",");
    }

    // The pay ways of the account's orders asked: the data's pay modes, the first order's chosen.
    private JSONObject orderPayWays(Call call) throws JSONException {
        JSONObject order = call.account == null ? null : order(call.account, payOrders(call)[0]);
        if (order == null) {
            return psc(null, call.account == null ? "DAS_COMMON_0001" : "E0003", "订单不存在");
        }
        return psc(payModes(order.getString("payWay")), null, "");
    }

    // Paying unpaid orders online in a pay mode (lsy's payMode, psc's payWay): the cashier's pay info, their numbers.
    // Nothing is paid here: the pay server takes the payment, and an offline pay mode pays outside the app.
    private JSONObject initPay(Call call) throws JSONException {
        if (call.account == null) {
            return psc(null, "DAS_COMMON_0001", "请先登录");
        }
        for (String orderNo : payOrders(call)) {
            JSONObject order = order(call.account, orderNo);
            if (order == null || !"1".equals(order.getString("status"))) {
                return psc(null, "E0003", order == null ? "订单不存在" : "订单不是待付款状态");
            }
        }
        JSONObject payMode = find(data.getJSONArray("payModes"), "payMode",
                call.field("payMode").isEmpty() ? call.field("payWay") : call.field("payMode"));
        if (payMode == null || !"1".equals(payMode.optString("online"))) {
            return psc(null, "E0004", "该支付方式无需在线支付");
        }
        return psc(String.join(",", payOrders(call)), null, "");
    }

    // Checkout's pay mode: one of the data's supported pay modes, kept for the account's checkout.
    private JSONObject choosePayMode(Call call) throws JSONException {
        JSONObject payMode = find(data.getJSONArray("payModes"), "payMode", call.field("payMode"));
        if (call.account == null || payMode == null || !"1".equals(payMode.getString("supportFlag"))) {
            return psc(null, call.account == null ? "DAS_COMMON_0001" : "CART2_PAY_ERROR", "不支持的支付方式");
        }
        call.account.put("payMode", payMode.getString("payMode"));
        return psc(new JSONObject(), null, "");
    }

    // Checkout's delivery, an entry a supplier: home delivery the next day in the data's hours, or pickup at the data's
    // warehouse by the one last named (else the store's contact), as last saved for its goods ("1" delivery, "2" pickup).
    private JSONObject deliveryInfos(Call call) throws JSONException {
        if (call.account == null || !call.account.has("checkout")) {
            return psc(null, call.account == null ? "DAS_COMMON_0001" : "CART2_EMPTY", "没有待结算的商品");
        }
        JSONObject delivery = data.getJSONObject("delivery");
        JSONObject store = store(call.account, call.field("storeCode"));
        String date = java.time.LocalDate.now().plusDays(1).toString();
        Map<String, JSONObject> suppliers = new java.util.LinkedHashMap<>();
        JSONArray lines = call.account.getJSONArray("checkout");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject item = goods(lines.getJSONObject(i).getString("cmmdtyCode"));
            if (!suppliers.containsKey(item.getString("supplierCode"))) {
                JSONArray itemNos = new JSONArray();
                suppliers.put(item.getString("supplierCode"), new JSONObject().put("deliveryWay", "1")
                        .put("snDeliveryButton", "1").put("supportSelfPickup", "1")
                        .put("pickupMode", lines.getJSONObject(i).optString("pickupMode", "1")).put("date", date)
                        .put("time", delivery.getString("hours")).put("hopeArriveTime", date + " " + delivery.getString("hours"))
                        .put("itemNoList", itemNos).put("imageUrlList", new JSONArray())
                        .put("shippingTimeChangeDTO", new JSONObject().put("itemNoList", itemNos))
                        .put("selfPickupInfo", new JSONObject()
                                .put("customerName", lines.getJSONObject(i).optString("customerName", store.optString("contactPerson")))
                                .put("customerTel", lines.getJSONObject(i).optString("customerTel", store.optString("contactPhone")))
                                .put("expectPickupTime", date)
                                .put("pickupAddr", delivery.getString("pickupAddr")).put("warehouseCode", item.getString("supplierCode"))));
            }
            suppliers.get(item.getString("supplierCode")).getJSONArray("itemNoList").put("" + itemNo(lines.getJSONObject(i)));
        }
        return psc(new JSONObject().put("cart2DisDTOList", new JSONArray(suppliers.values())), null, "");
    }

    // Saving the delivery: each entry's way (deliveryCode) for its goods (itemNoList) in the checkout.
    private JSONObject saveDelivery(Call call) throws JSONException {
        if (call.account == null || !call.account.has("checkout")) {
            return psc(null, call.account == null ? "DAS_COMMON_0001" : "CART2_EMPTY", "没有待结算的商品");
        }
        JSONArray infos = new JSONArray(call.field("deliveryInfoVOs"));
        JSONArray lines = call.account.getJSONArray("checkout");
        for (int i = 0; i < infos.length(); i++) {
            JSONArray itemNos = infos.getJSONObject(i).getJSONArray("itemNoList");
            for (int j = 0; j < lines.length(); j++) {
                if (itemNos.toString().contains("\"" + itemNo(lines.getJSONObject(j)) + "\"")) {
                    lines.getJSONObject(j).put("pickupMode", infos.getJSONObject(i).getString("deliveryCode"));
                }
            }
        }
        return psc(new JSONObject(), null, "");
    }

    // psc's saving of the delivery of its goods (itemNoList, joined by commas): delivered ("1"), or picked up ("2") by the
    // customer named.
    private JSONObject saveWay(Call call, String pickupMode) throws JSONException {
        if (call.account == null || !call.account.has("checkout")) {
            return psc(null, call.account == null ? "DAS_COMMON_0001" : "CART2_EMPTY", "没有待结算的商品");
        }
        JSONArray lines = call.account.getJSONArray("checkout");
        for (int i = 0; i < lines.length(); i++) {
            if (("," + call.field("itemNoList") + ",").contains("," + itemNo(lines.getJSONObject(i)) + ",")) {
                lines.getJSONObject(i).put("pickupMode", pickupMode);
                if (pickupMode.equals("2")) {
                    lines.getJSONObject(i).put("customerName", call.field("customerName")).put("customerTel", call.field("customerTel"));
                }
            }
        }
        return psc(new JSONObject(), null, "");
    }

    /** The entries of a page (pageNum from 1, pageSize) of what was found, with the counts the lists read. */
    private static JSONObject page(Call call, JSONArray found) throws JSONException {
        int size = Math.max(1, parseInt(call.field("pageSize"), 10));
        int page = Math.max(1, parseInt(call.field("pageNum"), 1));
        JSONArray shown = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.length(), page * size); i++) {
            shown.put(found.get(i));
        }
        return new JSONObject().put("totalCount", "" + found.length())
                .put("totalPageCount", "" + (found.length() + size - 1) / size).put("dataList", shown);
    }

    // The floors of the page asked: the home a goods floor of the data's goods in stock, each opening its detail; the
    // mall a class floor, a tab for each top category with its goods in stock.
    private JSONObject floors(Call call) throws JSONException {
        JSONArray floors = new JSONArray();
        if ("首页".equals(call.field("pageName"))) {
            JSONArray tags = floorGoods("");
            if (tags.length() > 0) {
                floors.put(new JSONObject().put("modelFullCode", "psc_grab_goods").put("tag", tags));
            }
        } else if ("商城".equals(call.field("pageName"))) {
            JSONArray classes = new JSONArray();
            JSONArray nodes = new JSONArray();
            JSONArray categories = data.getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                JSONArray tags = floorGoods(categories.getJSONObject(i).getString("categoryCode"));
                if (tags.length() > 0) {
                    classes.put(new JSONObject().put("elementName", categories.getJSONObject(i).getString("categoryName")));
                    nodes.put(new JSONObject().put("tag", tags));
                }
            }
            if (classes.length() > 0) {
                floors.put(new JSONObject().put("modelFullCode", "psc_class_nav").put("tag", classes).put("nodes", nodes));
            }
        }
        return new JSONObject().put("code", "1").put("msg", "").put("data", floors);
    }

    /** A floor's goods: the data's goods in stock whose category code starts with the one given. */
    private JSONArray floorGoods(String categoryCode) throws JSONException {
        JSONArray tags = new JSONArray();
        JSONArray goods = data.getJSONArray("goods");
        for (int i = 0; i < goods.length(); i++) {
            JSONObject item = goods.getJSONObject(i);
            if (item.getInt("stock") > 0 && item.getString("categoryCode").startsWith(categoryCode)) {
                tags.put(new JSONObject().put("partnumber", item.getString("cmmdtyCode"))
                        .put("vendorCode", item.getString("supplierCode")).put("elementName", item.getString("cmmdtyName"))
                        .put("elementDesc", item.getString("brandName")).put("commdityName", item.getString("cmmdtyName"))
                        .put("sequence", tags.length() + 1));
            }
        }
        return tags;
    }

    // The always-buy list (both tabs ask type ""): the goods that the account's orders hold, the most ordered first,
    // a page (pageNum from 1, pageSize) of them, each with its price, its supplier and how many were ordered.
    private JSONObject alwaysBuy(Call call) throws JSONException {
        if (call.account == null) {
            return psc(null, "DAS_COMMON_0001", "请先登录");
        }
        java.util.Map<String, Integer> counts = new java.util.HashMap<>();
        JSONArray orders = call.account.getJSONArray("orders");
        for (int o = 0; o < orders.length(); o++) {
            JSONArray lines = orders.getJSONObject(o).getJSONArray("lines");
            for (int i = 0; i < lines.length(); i++) {
                counts.merge(lines.getJSONObject(i).getString("cmmdtyCode"), lines.getJSONObject(i).getInt("quantity"), Integer::sum);
            }
        }
        java.util.List<JSONObject> bought = new java.util.ArrayList<>();
        JSONArray goods = data.getJSONArray("goods");
        for (int i = 0; i < goods.length(); i++) {
            JSONObject item = goods.getJSONObject(i);
            if (counts.containsKey(item.getString("cmmdtyCode"))) {
                bought.add(item);
            }
        }
        bought.sort(java.util.Comparator.comparing(item -> -counts.get(item.optString("cmmdtyCode"))));
        JSONArray found = new JSONArray();
        for (JSONObject item : bought) {
            boolean inStock = item.getInt("stock") > 0;
            found.put(new JSONObject().put("cmmdtyName", item.getString("cmmdtyName")).put("partNumber", item.getString("cmmdtyCode"))
                    .put("supplierCode", item.getString("supplierCode")).put("supplierName", item.getString("supplierName"))
                    .put("price", item.getString("price")).put("saleStatus", inStock ? "" : "1")
                    .put("saleStatusMsg", inStock ? "" : "无货").put("saleCount", counts.get(item.getString("cmmdtyCode"))));
        }
        JSONObject page = page(call, found);
        return psc(page.put("dataList", new JSONObject().put("productList", page.getJSONArray("dataList"))), null, "");
    }

    // The floors' prices: each goods asked (commodityCode) with its name, price, supplier and how many were ordered.
    private JSONObject floorPrices(Call call) throws JSONException {
        JSONArray asked = new JSONObject(call.field("data")).optJSONArray("prdRequestList");
        JSONArray prices = new JSONArray();
        for (int i = 0; asked != null && i < asked.length(); i++) {
            JSONObject item = goods(asked.getJSONObject(i).getString("commodityCode"));
            if (item != null) {
                prices.put(new JSONObject().put("commodityCode", item.getString("cmmdtyCode"))
                        .put("wholesalerCode", item.getString("supplierCode")).put("commodityName", item.getString("cmmdtyName"))
                        .put("price", Double.parseDouble(item.getString("price"))).put("findSourceCode", "")
                        .put("saleCount", "" + ordered(item.getString("cmmdtyCode"))).put("imgUrl4appList", new JSONArray()));
            }
        }
        return psc(prices, null, "");
    }

    /** How many of the goods the accounts' orders hold (the floors' 已采购 counts, the lists' sales order). */
    private int ordered(String cmmdtyCode) throws JSONException {
        int ordered = 0;
        JSONArray accounts = data.getJSONArray("accounts");
        for (int a = 0; a < accounts.length(); a++) {
            JSONArray orders = accounts.getJSONObject(a).getJSONArray("orders");
            for (int o = 0; o < orders.length(); o++) {
                JSONObject line = find(orders.getJSONObject(o).getJSONArray("lines"), "cmmdtyCode", cmmdtyCode);
                ordered += line == null ? 0 : line.getInt("quantity");
            }
        }
        return ordered;
    }

    /** The goods in the order asked: "sales" the most ordered first, "price" the cheapest first, "-price" the dearest
     *  first; any other order leaves them as they are (the data's order). */
    private JSONArray sorted(JSONArray goods, String order) throws JSONException {
        java.util.List<JSONObject> list = new java.util.ArrayList<>();
        java.util.Map<JSONObject, Double> keys = new java.util.HashMap<>();
        for (int i = 0; i < goods.length(); i++) {
            JSONObject item = goods.getJSONObject(i);
            list.add(item);
            keys.put(item, "sales".equals(order) ? -ordered(item.getString("cmmdtyCode"))
                    : ("-price".equals(order) ? -1 : 1) * Double.parseDouble(item.getString("price")));
        }
        if (order.equals("sales") || order.endsWith("price")) {
            list.sort(java.util.Comparator.comparing(keys::get)); // stable: ties keep the data's order
        }
        return new JSONArray(list);
    }

    /** The account's search words, newest first. */
    private static JSONArray history(JSONObject account) throws JSONException {
        if (!account.has("searchHistory")) {
            account.put("searchHistory", new JSONArray());
        }
        return account.getJSONArray("searchHistory");
    }

    // The words suggested while typing: the goods' brands and names that hold what is typed, ten at most.
    private JSONObject associatedWords(Call call) throws JSONException {
        String typed = call.field("searchContent");
        java.util.Set<String> words = new java.util.LinkedHashSet<>();
        JSONArray goods = data.getJSONArray("goods");
        for (int i = 0; i < goods.length() && !typed.isEmpty(); i++) {
            for (String word : new String[] {goods.getJSONObject(i).getString("brandName"),
                    goods.getJSONObject(i).getString("cmmdtyName")}) {
                if (word.contains(typed) && words.size() < 10) {
                    words.add(word);
                }
            }
        }
        return psc(new JSONArray(words), null, "");
    }

    // The search's labels: the brands of the goods that the search finds, to choose from (their codes are the names).
    private JSONObject labels(Call call) throws JSONException {
        java.util.Set<String> brands = new java.util.TreeSet<>();
        JSONArray goods = data.getJSONArray("goods");
        for (int i = 0; i < goods.length(); i++) {
            if (matches(call, goods.getJSONObject(i))) {
                brands.add(goods.getJSONObject(i).getString("brandName"));
            }
        }
        JSONArray attrs = new JSONArray();
        for (String brand : brands) {
            attrs.put(new JSONObject().put("labelAttrCode", brand).put("labelAttrName", brand));
        }
        return psc(brands.isEmpty() ? new JSONArray() : new JSONArray().put(new JSONObject().put("labelName", "品牌")
                .put("type", "2").put("isMultiSel", "1").put("displayLineNum", "1").put("attrList", attrs)), null, "");
    }

    // Logout: the account leaves its store, and its sessions end (the remembered one too).
    private JSONObject dropStore(Call call) throws JSONException {
        if (call.account == null) {
            return psc(null, "DAS_COMMON_0001", "请先登录");
        }
        sessions.values().removeIf(account -> account == call.account);
        return psc(new JSONObject(), null, "");
    }

    // The shipping addresses: the account's stores, whose addresses the goods are sent to.
    private JSONObject addresses(Call call) throws JSONException {
        if (call.account == null) {
            return psc(null, "DAS_COMMON_0001", "请先登录");
        }
        JSONArray stores = call.account.getJSONArray("stores");
        JSONArray list = new JSONArray();
        for (int i = 0; i < stores.length(); i++) {
            JSONObject store = stores.getJSONObject(i);
            list.put(new JSONObject(store, LISTED).put("addressId", store.getString("storeCode")));
        }
        return psc(list, null, "");
    }

    private static final String[] ADDRESS = {"storeCode", "contactPerson", "contactPhone", "provName", "cityName",
            "districtName", "townName", "detailAddress"};
    // a listed address: the store's name, and the whole address with its codes and default flag (psc's address list)
    private static final String[] LISTED = {"storeCode", "storeName", "isDefault", "contactPerson", "contactPhone",
            "provCode", "provName", "cityCode", "cityName", "districtCode", "districtName", "townCode", "townName",
            "detailAddress"};

    // A store's shipping address, with its contact.
    private JSONObject address(Call call) throws JSONException {
        JSONObject store = call.account == null ? null : find(call.account.getJSONArray("stores"), "storeCode",
                call.field("storeCode"));
        return store == null ? psc(null, call.account == null ? "DAS_COMMON_0001" : "E0004", "门店不存在").put("success", false)
                : psc(new JSONObject(store, ADDRESS).put("addressId", store.getString("storeCode")), null, "").put("success", true);
    }

    // A new contact for a store's shipping address.
    private JSONObject modifyAddress(Call call) throws JSONException {
        JSONObject store = call.account == null ? null : find(call.account.getJSONArray("stores"), "storeCode",
                call.field("storeCode"));
        if (store == null || !call.field("contactPhone").matches("1\\d{10}") || call.field("contactPerson").isEmpty()) {
            return psc(null, store == null ? "E0004" : "E0005", store == null ? "门店不存在" : "联系人或手机号有误")
                    .put("success", false);
        }
        store.put("contactPerson", call.field("contactPerson")).put("contactPhone", call.field("contactPhone"));
        return psc(new JSONObject(), null, "").put("success", true);
    }

    // The receipts: one for each paid order of the account (neither unpaid nor cancelled), of the type and dates asked.
    private JSONObject receipts(Call call) throws JSONException {
        if (call.account == null) {
            return psc(null, "DAS_COMMON_0001", "请先登录");
        }
        JSONObject type = data.getJSONArray("receiptTypes").getJSONObject(0);
        JSONArray found = new JSONArray();
        JSONArray orders = call.account.getJSONArray("orders");
        for (int i = orders.length() - 1; i >= 0; i--) {
            JSONObject order = orders.getJSONObject(i);
            String day = order.getString("createTime").substring(0, 10);
            if (!"1".equals(order.getString("status")) && !"-1".equals(order.getString("status"))
                    && (call.field("receiptTypeCode").isEmpty() || call.field("receiptTypeCode").equals(type.getString("receiptTypeCode")))
                    && (call.field("receiptStartTime").isEmpty() || day.compareTo(call.field("receiptStartTime")) >= 0)
                    && (call.field("receiptEndTime").isEmpty() || day.compareTo(call.field("receiptEndTime")) <= 0)) {
                found.put(new JSONObject().put("orderNo", order.getString("orderNo"))
                        .put("receiptTypeName", type.getString("receiptTypeName")).put("receiptAmount", order.getString("amount"))
                        .put("receiptTime", order.getString("createTime")).put("buttonShow", "0"));
            }
        }
        return psc(page(call, found), null, "");
    }

    // The orders whose delivery the account may evaluate (sent, "2", and not evaluated yet), or those it evaluated.
    private JSONObject evaluations(Call call, boolean evaluated) throws JSONException {
        if (call.account == null) {
            return psc(null, "DAS_COMMON_0001", "请先登录");
        }
        JSONArray found = new JSONArray();
        JSONArray orders = call.account.getJSONArray("orders");
        for (int i = orders.length() - 1; i >= 0; i--) {
            JSONObject order = orders.getJSONObject(i);
            if (evaluated ? order.has("evaluation") : toEvaluate(order)) {
                JSONArray items = new JSONArray();
                for (int p = 0; p < order.getJSONArray("products").length(); p++) {
                    JSONObject product = order.getJSONArray("products").getJSONObject(p);
                    items.put(new JSONObject().put("cmmdtyName", product.getString("commodityName"))
                            .put("unitPrice", product.getString("unitPrice")).put("quantity", "" + product.getInt("quantity")));
                }
                found.put(new JSONObject().put("omsOrderNo", order.getString("orderNo"))
                        .put("omsCreateTime", order.getString("createTime")).put("showEvaluateBtn", evaluated ? "1" : "0")
                        .put("orderItemList", items));
            }
        }
        return psc(page(call, found), null, "");
    }

    // The evaluation form of an order: the data's star dimension, with the labels of each star level.
    private JSONObject evaluationForm(Call call) throws JSONException {
        return psc(data.getJSONObject("logisticsEvaluation"), null, "");
    }

    /** A sent ("2") order whose delivery is not yet evaluated: what 评价 lists, my-info counts and an evaluation takes. */
    private static boolean toEvaluate(JSONObject order) throws JSONException {
        return "2".equals(order.getString("status")) && !order.has("evaluation");
    }

    // An evaluation of an order's delivery: once, of a sent order of the account, with one to five stars.
    private JSONObject publishEvaluation(Call call) throws JSONException {
        JSONObject order = call.account == null ? null : order(call.account, call.field("omsOrderNo"));
        if (order == null || !toEvaluate(order)
                || !call.field("starLevel").matches("[1-5]")) {
            return psc(null, "E0006", order == null ? "订单不存在" : "该订单不能评价");
        }
        order.put("evaluation", new JSONObject().put("starLevel", call.field("starLevel"))
                .put("labels", call.field("chooseLabelList")).put("content", call.field("content"))
                .put("anonFlag", call.field("anonFlag")));
        return psc(new JSONObject(), null, "");
    }

    // My-info's payments: the account's payments of the status asked.
    private JSONObject payments(Call call) throws JSONException {
        if (call.account == null) {
            return psc(null, "DAS_COMMON_0001", "请先登录");
        }
        JSONArray found = new JSONArray();
        JSONArray payments = call.account.getJSONArray("payments");
        for (int i = 0; i < payments.length(); i++) {
            if (call.field("paymentStatus").isEmpty()
                    || call.field("paymentStatus").equals(payments.getJSONObject(i).getString("paymentStatus"))) {
                found.put(payments.getJSONObject(i));
            }
        }
        return psc(found, null, "");
    }

    // My-info's store scroller: the account's stores, none of which needs renewing (the data holds no terms).
    private JSONObject storeRenewals(Call call) throws JSONException {
        if (call.account == null) {
            return psc(null, "DAS_COMMON_0001", "请先登录");
        }
        JSONArray stores = call.account.getJSONArray("stores");
        JSONArray list = new JSONArray();
        for (int i = 0; i < stores.length(); i++) {
            list.put(new JSONObject(stores.getJSONObject(i), new String[] {"storeCode", "storeName"}).put("isNeedRenew", "0"));
        }
        return psc(list, null, "");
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

    // A page (twenty) of a store's goods (the path's fields: store, data type, sort, order, city, page size, page,
    // ...), in the order that the sort and order fields ask.
    private JSONObject shopGoods(Call call) throws JSONException {
        String[] fields = call.path.substring(call.path.lastIndexOf('/') + 1).split("_");
        JSONArray goods = sorted(storeGoods(fields[0]), shopOrder(fields[2], fields[3]));
        return new JSONObject().put("result", "success").put("totalNum", "" + goods.length()).put("body", new JSONArray()
                .put(new JSONObject().put("keyValue", shopPage(goods, fields[5], fields[6])).put("activeArea", new JSONArray())));
    }

    /** The store lists' order of the path's sort field (the tab's index: 1 销量 and 热销, 3 价格) and its order (0 up,
     *  1 down); 综合 and 新品 keep the data's order (it holds no dates). */
    private static String shopOrder(String sortField, String sortOrder) {
        return "1".equals(sortField) ? "sales"
                : "3".equals(sortField) ? ("1".equals(sortOrder) ? "-price" : "price") : "";
    }

    /**
     * A page of goods as the store's pages list them (the page size and page as the path gives them), each with its
     * review count and good rate (its good reviews' share, 100% with none, as the detail's review row reckons it).
     */
    private JSONArray shopPage(JSONArray goods, String pageSize, String pageNum) throws JSONException {
        int size = Math.max(1, parseInt(pageSize, 20));
        int page = Math.max(1, parseInt(pageNum, 1));
        JSONArray shown = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(goods.length(), page * size); i++) {
            JSONObject item = goods.getJSONObject(i);
            int reviewed = reviews(item.getString("cmmdtyCode"), "total").length();
            int good = reviews(item.getString("cmmdtyCode"), "good").length();
            shown.put(new JSONObject().put("pname", item.getString("cmmdtyName")).put("pcode", item.getString("cmmdtyCode"))
                    .put("priceTxt", item.getString("price")).put("saleout", item.getInt("stock") == 0).put("go2cart", true)
                    .put("pcnum", "" + reviewed).put("praiseRate", (reviewed == 0 ? 100 : good * 100 / reviewed) + "%"));
        }
        return shown;
    }

    /** The SMS code that the stand-in last sent to the mobile (its answer carries it too), or null. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    // Register, first step: a registered mobile is refused (cmf_online); else a new six-digit code is "sent" to it.
    private JSONObject sendSmsCode(Call call) throws JSONException {
        String mobile = call.field("mobileNum");
        if (find(data.getJSONArray("accounts"), "account", mobile) != null) {
            return new JSONObject().put("ret", new JSONObject().put("code", "cmf_online").put("msg", "该手机号已注册"));
        }
        String code = String.format(java.util.Locale.US, "%06d", new java.security.SecureRandom().nextInt(1000000));
        smsCodes.put(mobile, code);
        System.err.println("appserver: SMS code for " + mobile + ": " + code);
        return new JSONObject().put("ret", new JSONObject().put("code", "COMPLETE")).put("smsCode", code);
    }

    // Register, second step (the fields as the app names them: userId the mobile, userName the password, bindMobile
    // the SMS code): the code sent to the mobile makes a new account of it with that password, which then logs in.
    private JSONObject register(Call call) throws JSONException {
        String mobile = call.field("userId");
        if (call.field("bindMobile").isEmpty() || !call.field("bindMobile").equals(smsCodes.get(mobile))) {
            return new JSONObject().put("ret", new JSONObject().put("code", "R0001").put("msg", "短信验证码错误"));
        }
        synchronized (data) {
            JSONArray accounts = data.getJSONArray("accounts");
            if (find(accounts, "account", mobile) != null) {
                return new JSONObject().put("ret", new JSONObject().put("code", "cmf_online").put("msg", "该手机号已注册"));
            }
            smsCodes.remove(mobile);
            JSONObject account = new JSONObject(data.getJSONObject("newAccount").toString()).put("account", mobile)
                    .put("password", call.field("userName")).put("mobile", mobile).put("userName", mobile)
                    .put("custNum", String.format(java.util.Locale.US, "70%08d", accounts.length() + 1));
            accounts.put(account);
        }
        return new JSONObject().put("ret", new JSONObject().put("code", "COMPLETE"));
    }

    // Following a goods (or no longer): the account's followed goods, which its detail shows.
    private JSONObject follow(Call call, boolean followed) throws JSONException {
        if (call.account == null) {
            return psc(null, "DAS_COMMON_0001", "请先登录");
        }
        if (goods(call.field("cmmdtyCode")) == null) {
            return psc(null, "E0001", "商品不存在");
        }
        mark(call.account, "followed", call.field("cmmdtyCode"), followed);
        return psc(new JSONObject(), null, "");
    }

    /** Whether the code is in the account's list of that key (mark's); without an account, it isn't. */
    private static boolean marked(JSONObject account, String key, String code) {
        JSONArray list = account == null ? null : account.optJSONArray(key);
        return list != null && list.toString().contains("\"" + code + "\"");
    }

    /** Puts the code in the account's list of that key (once), or takes it out; the list kept. */
    private static JSONArray mark(JSONObject account, String key, String code, boolean in) throws JSONException {
        synchronized (account) {
            JSONArray kept = new JSONArray();
            JSONArray list = account.optJSONArray(key);
            for (int i = 0; list != null && i < list.length(); i++) {
                if (!list.getString(i).equals(code)) {
                    kept.put(list.getString(i));
                }
            }
            account.put(key, in ? kept.put(code) : kept);
            return kept;
        }
    }

    /** The data's reviews of the goods (a review path's "general-{goods}-{shop}-{status}-..."), of the status asked. */
    private JSONArray reviews(String cmmdtyCode, String status) throws JSONException {
        JSONArray found = new JSONArray();
        JSONArray reviews = data.getJSONArray("reviews");
        for (int i = 0; i < reviews.length(); i++) {
            JSONObject review = reviews.getJSONObject(i);
            int star = review.getInt("qualityStar");
            if (review.getString("cmmdtyCode").equals(cmmdtyCode) && ("total".equals(status) || "good".equals(status) && star >= 4
                    || "normal".equals(status) && star >= 2 && star <= 3 || "bad".equals(status) && star == 1)) {
                found.put(review);
            }
        }
        return found;
    }

    // The review counts of a goods: all, by stars, with pictures, follow-ups and videos (none of the data's have them).
    private JSONObject reviewCounts(Call call) throws JSONException {
        JSONArray reviews = reviews(call.path.substring(call.path.lastIndexOf('/') + 1).split("-")[1], "total");
        int[] stars = new int[6];
        double sum = 0;
        for (int i = 0; i < reviews.length(); i++) {
            stars[reviews.getJSONObject(i).getInt("qualityStar")]++;
            sum += reviews.getJSONObject(i).getInt("qualityStar");
        }
        JSONObject counts = new JSONObject().put("totalCount", reviews.length()).put("picFlagCount", 0).put("againCount", 0)
                .put("smallVideoCount", 0).put("installCount", 0)
                .put("qualityStar", reviews.length() == 0 ? 0 : Math.round(sum / reviews.length() * 10) / 10.0);
        String[] names = {"", "oneStarCount", "twoStarCount", "threeStarCount", "fourStarCount", "fiveStarCount"};
        for (int star = 1; star <= 5; star++) {
            counts.put(names[star], stars[star]);
        }
        return new JSONObject().put("returnCode", "1").put("reviewCounts", new JSONArray().put(counts));
    }

    // A page of a goods' reviews of the status asked (the page and its size the path names: "...-{status}-{page}-default-{size}-...").
    private JSONObject reviewList(Call call) throws JSONException {
        String[] fields = call.path.substring(call.path.lastIndexOf('/') + 1).split("-");
        JSONArray reviews = reviews(fields[1], fields[3]);
        int page = Math.max(1, parseInt(fields[4], 1));
        int size = Math.max(1, parseInt(fields[6], 10));
        JSONArray shown = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(reviews.length(), page * size); i++) {
            JSONObject review = reviews.getJSONObject(i);
            shown.put(new JSONObject(review, new String[] {"content", "publishTime", "qualityStar"})
                    .put("commodityReviewId", i + 1).put("userInfo", new JSONObject().put("nickName", review.getString("nickName"))));
        }
        return new JSONObject().put("returnCode", "1").put("commodityReviews", shown);
    }

    /** The goods of a store: its distributor's or supplier's (the store's code is either). */
    private JSONArray storeGoods(String storeCode) throws JSONException {
        JSONArray found = new JSONArray();
        JSONArray goods = data.getJSONArray("goods");
        for (int i = 0; i < goods.length(); i++) {
            JSONObject item = goods.getJSONObject(i);
            if (item.getString("distributorCode").equals(storeCode) || item.getString("supplierCode").equals(storeCode)) {
                found.put(item);
            }
        }
        return found;
    }

    // The store page's home (the path's fields: store, city, platform, business type, purchase mode): the store of
    // that code, shown natively, with the count of its goods.
    private JSONObject shopHome(Call call) throws JSONException {
        String shopId = call.path.substring(call.path.lastIndexOf('/') + 1).split("_")[0];
        JSONArray goods = storeGoods(shopId);
        if (goods.length() == 0) {
            return new JSONObject().put("result", "fail").put("resultMsg", "店铺不存在");
        }
        return new JSONObject().put("result", "success").put("shopStatus", "0").put("showType", "1").put("shopType", "1")
                .put("body", new JSONObject().put("shopName", storeName(shopId, goods)).put("allProductsQty", "" + goods.length())
                        .put("firstMenusQty", 0));
    }

    /** The name of the store of these goods: its goods' distributor's or supplier's. */
    private static String storeName(String shopId, JSONArray goods) throws JSONException {
        JSONObject item = goods.getJSONObject(0);
        return item.getString(item.getString("distributorCode").equals(shopId) ? "distributorName" : "supplierName");
    }

    // The store's info page (shop/app/page/{store}.html): its name, the data's company, place and phone of the store,
    // its star (the average of its goods' reviews), its scores and its goods' brands. The scores (Qstar 商品描述, Astar
    // 服务态度, Dstar 物流服务) are the averages of its goods' reviews' quality, service and logistics stars, each as
    // "score,word,figure": against the same average of all the data's reviews (the trade's), 高, 低 or 持平 by how much.
    private JSONObject shopInfo(Call call) throws JSONException {
        String shopId = call.path.substring(call.path.lastIndexOf('/') + 1).replaceFirst("\\.html$", "");
        JSONObject shop = find(data.getJSONArray("shops"), "shopCode", shopId);
        JSONArray goods = storeGoods(shopId);
        if (shop == null || goods.length() == 0) {
            return new JSONObject().put("result", "fail").put("resultMsg", "店铺不存在");
        }
        String[] stars = {"qualityStar", "serviceStar", "logisticsStar"};
        double[] own = new double[3];
        double[] trade = new double[3];
        int reviewed = 0;
        JSONArray reviews = data.getJSONArray("reviews");
        for (int i = 0; i < reviews.length(); i++) {
            JSONObject review = reviews.getJSONObject(i);
            boolean ofStore = find(goods, "cmmdtyCode", review.getString("cmmdtyCode")) != null;
            reviewed += ofStore ? 1 : 0;
            for (int s = 0; s < stars.length; s++) {
                own[s] += ofStore ? review.getDouble(stars[s]) : 0;
                trade[s] += review.getDouble(stars[s]) / reviews.length();
            }
        }
        JSONObject score = new JSONObject().put("star", String.format(java.util.Locale.US, "%.1f",
                reviewed == 0 ? 0 : own[0] / reviewed));
        String[] fields = {"Qstar", "Astar", "Dstar"};
        for (int s = 0; reviewed > 0 && s < fields.length; s++) {
            long than = Math.round((own[s] / reviewed / trade[s] - 1) * 100);
            score.put(fields[s], String.format(java.util.Locale.US, "%.1f,%s,%d%%", own[s] / reviewed,
                    than > 0 ? "高" : than < 0 ? "低" : "持平", Math.abs(than)));
        }
        java.util.Set<String> brands = new java.util.LinkedHashSet<>();
        for (int i = 0; i < goods.length(); i++) {
            brands.add(goods.getJSONObject(i).getString("brandName"));
        }
        JSONArray brandList = new JSONArray();
        for (String brand : brands) {
            brandList.put(new JSONObject().put("brandName", brand));
        }
        String name = storeName(shopId, goods);
        return new JSONObject().put("result", "success").put("body", new JSONObject()
                .put("shopBaseInfo", new JSONObject(shop, new String[] {"companyName", "location", "telephone"}).put("shopName", name))
                .put("shopScore", score)
                .put("brands", new JSONObject().put("shopName", name).put("supplierContractList", brandList)));
    }

    // The store's categories (a path of five fields: store, city, ...): the data's first and second levels that hold its
    // goods; or a page of its goods (thirteen fields: store, query, tab, order, filter, city, page size, page, ...) of the
    // category asked (first@@second, or a first alone), or of the keyword (its search: goods whose name or brand holds
    // it), in the tab's order, with the brands they hold as their filter.
    private JSONObject shopCategories(Call call) throws JSONException {
        String[] fields = call.path.substring(call.path.lastIndexOf('/') + 1).split("_");
        JSONArray goods = storeGoods(fields[0]);
        if (fields.length < 13) {
            JSONArray firsts = new JSONArray();
            JSONArray categories = data.getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                JSONArray seconds = new JSONArray();
                JSONArray downs = categories.getJSONObject(i).getJSONArray("downCategoryList");
                for (int d = 0; d < downs.length(); d++) {
                    boolean held = false;
                    for (int g = 0; g < goods.length() && !held; g++) {
                        held = goods.getJSONObject(g).getString("categoryCode").startsWith(downs.getJSONObject(d).getString("categoryCode"));
                    }
                    if (held) {
                        seconds.put(new JSONObject().put("secondCname", downs.getJSONObject(d).getString("categoryName"))
                                .put("secondCategoryId", downs.getJSONObject(d).getString("categoryCode")));
                    }
                }
                if (seconds.length() > 0) {
                    firsts.put(new JSONObject().put("firstCname", categories.getJSONObject(i).getString("categoryName"))
                            .put("firstCategoryId", categories.getJSONObject(i).getString("categoryCode")).put("secondCates", seconds));
                }
            }
            return new JSONObject().put("result", "success").put("body", firsts);
        }
        String query = fields[1].substring(fields[1].lastIndexOf('@') + 1);
        // the filter field: fieldName:value!!!value, a field a comma; the brands chosen (brandName) filter the goods
        java.util.List<String> chosen = new java.util.ArrayList<>();
        for (String filter : fields[4].split(",")) {
            if (filter.startsWith("brandName:")) {
                chosen.addAll(java.util.Arrays.asList(filter.substring("brandName:".length()).split("!!!")));
            }
        }
        JSONArray found = new JSONArray();
        java.util.Set<String> brands = new java.util.LinkedHashSet<>();
        for (int i = 0; i < goods.length(); i++) {
            JSONObject item = goods.getJSONObject(i);
            if (call.path.contains("/keywordSearch/") ? item.getString("cmmdtyName").contains(query)
                    || item.getString("brandName").contains(query) : item.getString("categoryCode").startsWith(query)) {
                brands.add(item.getString("brandName"));
                if (chosen.isEmpty() || chosen.contains(item.getString("brandName"))) {
                    found.put(item);
                }
            }
        }
        JSONArray brandValues = new JSONArray();
        for (String brand : brands) { // the value URL-encoded: the page puts it in the path as it is
            brandValues.put(new JSONObject().put("value", URLEncoder.encode(brand, StandardCharsets.UTF_8))
                    .put("valueDesc", brand));
        }
        found = sorted(found, shopOrder(fields[2], fields[3]));
        return new JSONObject().put("result", "success").put("totalNum", "" + found.length())
                .put("body", shopPage(found, fields[6], fields[7])).put("filters", new JSONArray().put(new JSONObject()
                        .put("fieldName", "brandName").put("fieldNameDesc", "品牌").put("isMultiSel", "1")
                        .put("values", brandValues)));
    }

    // Following a store (or no longer): the account's followed stores, whose status the store page asks.
    private JSONObject followShop(Call call, boolean followed) throws JSONException {
        if (call.account == null || storeGoods(call.field("shopId")).length() == 0) {
            return new JSONObject().put("returnCode", "1").put("returnMsg", call.account == null ? "请先登录" : "店铺不存在");
        }
        mark(call.account, "followedShops", call.field("shopId"), followed);
        return new JSONObject().put("returnCode", "0");
    }

    // A page of the account's followed stores (pageNum, pageSize), in the order followed: each its name, its goods'
    // brands and first-level categories, once each.
    private JSONObject followedShops(Call call) throws JSONException {
        if (call.account == null) {
            return psc(null, "DAS_COMMON_0001", "");
        }
        JSONArray followed = call.account.optJSONArray("followedShops");
        int count = followed == null ? 0 : followed.length();
        int page = Math.max(1, parseInt(call.field("pageNum"), 1));
        int size = Math.max(1, parseInt(call.field("pageSize"), 10));
        JSONArray shown = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(count, page * size); i++) {
            JSONArray goods = storeGoods(followed.getString(i));
            java.util.Set<String> brands = new java.util.LinkedHashSet<>();
            java.util.Set<String> kinds = new java.util.LinkedHashSet<>();
            JSONArray categories = data.getJSONArray("categories");
            for (int g = 0; g < goods.length(); g++) {
                brands.add(goods.getJSONObject(g).getString("brandName"));
                for (int c = 0; c < categories.length(); c++) {
                    if (goods.getJSONObject(g).getString("categoryCode").startsWith(categories.getJSONObject(c).getString("categoryCode"))) {
                        kinds.add(categories.getJSONObject(c).getString("categoryName"));
                    }
                }
            }
            JSONArray brandList = new JSONArray();
            JSONArray categoryList = new JSONArray();
            for (String brand : brands) {
                brandList.put(new JSONObject().put("brandName", brand));
            }
            for (String kind : kinds) {
                categoryList.put(new JSONObject().put("categoryName", kind));
            }
            shown.put(new JSONObject().put("distributorCode", followed.getString(i))
                    .put("distributorName", storeName(followed.getString(i), goods))
                    .put("brandList", brandList).put("categoryList", categoryList));
        }
        return psc(new JSONObject().put("totalCount", count).put("totalPageCount", (count + size - 1) / size)
                .put("dataList", shown), null, "");
    }

    /** The data's express companies whose name holds this text, or only the common ones. */
    private JSONArray expressCompanies(String name, boolean common) throws JSONException {
        JSONArray found = new JSONArray();
        JSONArray companies = data.getJSONArray("expressCompanies");
        for (int i = 0; i < companies.length(); i++) {
            JSONObject company = companies.getJSONObject(i);
            if (company.getString("expressName").contains(name) && (!common || company.optBoolean("common"))) {
                found.put(new JSONObject(company, new String[] {"expressName", "expressNo"}));
            }
        }
        return found;
    }

    // The search page's hot words (the address the stores' channel carries): the brands of the goods in stock, once each,
    // the first of them the search box's word.
    private JSONObject hotWords(Call call) throws JSONException {
        java.util.Set<String> brands = new java.util.LinkedHashSet<>();
        JSONArray goods = data.getJSONArray("goods");
        for (int i = 0; i < goods.length(); i++) {
            if (goods.getJSONObject(i).getInt("stock") > 0) {
                brands.add(goods.getJSONObject(i).getString("brandName"));
            }
        }
        JSONArray words = new JSONArray();
        for (String brand : brands) {
            words.put(new JSONObject().put("elementName", brand));
        }
        return new JSONObject().put("code", "1").put("data", new JSONArray()
                .put(new JSONObject().put("modelFullCode", "psc_input").put("tag", new JSONArray().put(words.get(0))))
                .put(new JSONObject().put("modelFullCode", "psc_searchlist").put("tag", words)));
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
