/*
 * Builds the GET path for one page of a shop's keyword or category goods search, then parses the
 * JSON reply and hands the page to SearchGoodsAdapter. setParams must run before the network layer
 * calls getUrl, because every path slot comes from the fields it sets. A reply is either applied
 * to the adapter (total count, then the goods) or turned into a failed load, so every outcome
 * tells the adapter that the load stopped.
 */
package com.mivaro.mobile.psc.cshop.cshop.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.cshop.cshop.adapter.SearchGoodsAdapter;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsEntity;
import com.mivaro.mobile.psc.cshop.cshop.model.search.GoodsSearchResult;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;
import com.mivaro.mobile.psc.cshop.util.JsonParser;
import com.mivaro.mobile.psc.cshop.util.ShopUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One page of the shop's goods search for SearchGoodsAdapter: a keyword search ("search") or a
 * category's goods ("category"), on the same paths as SearchGoodsTask, with the store and channel
 * codes as two more path slots. The page's goods go to the adapter; the total count of goods
 * tells it whether more pages remain.
 */
public class GoodsListTask2 extends SuningJsonTask {

    /**
     * Fills path slot {6}, so each page holds at most 20 goods.
     */
    private static final String PAGE_SIZE = "20";

    private final SearchGoodsAdapter adapter;
    private String searchFrom, shopId, query, tabType, orderType, filterParams, cityCode, pageNum;
    private String storeCode, platformCode, businessType, purchaseMode, channelCode;

    public GoodsListTask2(SearchGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The activity argument is not kept; pageNum is the page to fetch, already as a string.
     */
    public void setParams(CShopBaseActivity activity, String searchFrom, String shopId, String query, String tabType,
                          String orderType, String filterParams, String cityCode, String pageNum, String storeCode,
                          String platformCode, String businessType, String purchaseMode, String channelCode) {
        this.searchFrom = searchFrom;
        this.shopId = shopId;
        this.query = query;
        this.tabType = tabType;
        this.orderType = orderType;
        this.filterParams = filterParams;
        this.cityCode = cityCode;
        this.pageNum = pageNum;
        this.storeCode = storeCode;
        this.platformCode = platformCode;
        this.businessType = businessType;
        this.purchaseMode = purchaseMode;
        this.channelCode = channelCode;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // Without a query no path is built, and the null URL gives no request.
        if (query == null) {
            return null;
        }
        // Thirteen arguments fill thirteen underscore-joined slots; a null argument is written by
        // MessageFormat as the text "null", not left empty.
        String slots = "{0}_{1}_{2}_{3}_{4}_{5}_{6}_{7}_{8}_{9}_{10}_{11}_{12}.html";
        try {
            if ("search".equals(searchFrom)) {
                // Only the keyword is URL-encoded, so spaces or non-ASCII text cannot break the
                // path; for example page "2" gives "..._20_2_..." in slots {6} and {7}.
                return MessageFormat.format(ShopUrls.keywordSearchUrl + slots, shopId, URLEncoder.encode(query, "UTF-8"),
                        tabType, orderType, filterParams, cityCode, PAGE_SIZE, pageNum, platformCode, businessType,
                        purchaseMode, storeCode, channelCode);
            } else if ("category".equals(searchFrom)) {
                // The category query goes into slot {1} as given, without encoding.
                return MessageFormat.format(ShopUrls.categoryUrl + slots, shopId, query, tabType, orderType, filterParams,
                        cityCode, PAGE_SIZE, pageNum, platformCode, businessType, purchaseMode, storeCode, channelCode);
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch falls through to the null
            // return only in theory.
            e.printStackTrace();
        }
        // A searchFrom other than "search" or "category" also ends here.
        return null;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // All parameters travel in the path, so the body is empty.
        return new ArrayList<>();
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        try {
            // A parse failure, a cast failure or a null reply string throws and is caught below,
            // which turns it into a failed load.
            GoodsSearchResult result = (GoodsSearchResult) JsonParser.fromJson2(o.toString(), GoodsSearchResult.class);
            if (result != null && "success".equalsIgnoreCase(result.getResult())) {
                // An empty total leaves the adapter's earlier count; a non-numeric total throws
                // NumberFormatException, and the page is then reported as failed even though the
                // reply said success.
                if (!TextUtils.isEmpty(result.getTotalNum())) {
                    adapter.setTotalCount(Integer.parseInt(result.getTotalNum()));
                }
                List<GoodsEntity> goods = result.getBody();
                // An empty page is passed as null, so the adapter gets nothing to append but still
                // hears of a successful load.
                adapter.onGoodsLoaded(true, goods == null || goods.isEmpty() ? null : goods);
                return new BasicNetResult(true, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the reply is null or not "success" (case ignored), or when any step above
        // threw.
        adapter.onGoodsLoaded(false, null);
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The failure is reported only while a load is still running, so a load the adapter
        // already counts as finished gets no second stop report.
        if (!adapter.isLoadFinished()) {
            adapter.onGoodsLoaded(false, null);
        }
        return new BasicNetResult(false);
    }
}
