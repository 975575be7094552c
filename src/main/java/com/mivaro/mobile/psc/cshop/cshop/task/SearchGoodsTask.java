/*
 * Runs a goods search inside one shop, either by keyword or by category, and feeds the results to
 * a GoodsAdapter. setParams fills the fields, and getUrl picks the keyword or category base URL
 * from type and formats eleven slots with a fixed page size of 20. The reply goes through
 * onNetResponse to parseResponse. On a "success" status with goods, the page count goes to the
 * adapter via setTotalCount before onLoadFinished delivers the list. An empty body delivers null
 * as a success, and parse or network failures call onLoadFinished(false, null).
 */
package com.mivaro.mobile.psc.cshop.cshop.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.cshop.cshop.adapter.GoodsAdapter;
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
 * 商品搜索 Task:
 */

public class SearchGoodsTask extends SuningJsonTask {
    private GoodsAdapter adapter;
    /**
     * Kept between replies; a total of zero or one that cannot be parsed leaves the last value in
     * place.
     */
    private int totalPages = 0;

    private String shopId, type, query, sortType, cityCode, pageNum, custNum;
    private String platformCode, businessType, purchaseMode;
    private String pageIndex;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        JSONObject json = (JSONObject) o;
        return parseResponse(json);
    }

    /**
     * pageNum and custNum start as empty strings; setParams overwrites them with whatever it is
     * given.
     */
    public SearchGoodsTask(GoodsAdapter adapter) {
        pageNum = "";
        custNum = "";
        this.adapter = adapter;
    }

    /**
     * type selects the URL form in getUrl and must be "search" or "category" for a URL to be
     * built.
     */
    public void setParams(CShopBaseActivity pActivity, String type, String shopId, String query, String sortType, String cityCode,
                          String pageNum, String custNum, String platformCode, String reserved, String businessType, String purchaseMode, String pageIndex) {
        this.type = type;
        this.shopId = shopId;
        this.query = query;
        this.sortType = sortType;
        this.cityCode = cityCode;
        this.pageNum = pageNum;
        this.custNum = custNum;
        this.platformCode = platformCode;
        this.businessType = businessType;
        this.purchaseMode = purchaseMode;
        this.pageIndex = pageIndex;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        String url = null;
        // Without a query no URL is built and null is returned; with a query, type must be
        // non-null or equals throws, since only UnsupportedEncodingException is caught.
        if (query != null) {
            try {
                if (type.equals("search")) {
                    url = ShopUrls.keywordSearchUrl + "{0}_{1}_{2}_{3}_{4}_{5}_{6}_{7}_{8}_{9}_{10}.html";
                    // Only the keyword is URL-encoded as UTF-8, so spaces and non-ASCII text fit
                    // in the path, e.g. "red tea" becomes "red+tea". Slot 6 is the page size 20
                    // that parseResponse also divides by.
                    url = MessageFormat.format(url, shopId, URLEncoder.encode(query, "UTF-8"), sortType, cityCode, pageNum, custNum,
                            "20", platformCode, businessType, purchaseMode, pageIndex);
                } else if (type.equals("category")) {
                    url = ShopUrls.categoryUrl + "{0}_{1}_{2}_{3}_{4}_{5}_{6}_{7}_{8}_{9}_{10}.html";
                    // In category mode query goes into slot 1 as given, without encoding.
                    url = MessageFormat.format(url, shopId, query, sortType, cityCode, pageNum, custNum,
                            "20", platformCode, businessType, purchaseMode, pageIndex);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // A type other than "search" or "category" leaves url null.
        return url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<>();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningNetResult result = new BasicNetResult(false);
        // The adapter is notified only while isLoadFinished() is false.
        if (!adapter.isLoadFinished()) {
            adapter.onLoadFinished(false, null);
        }
        return result;
    }

    public SuningNetResult parseResponse(JSONObject response) {
        try {
            GoodsSearchResult result = (GoodsSearchResult) JsonParser.fromJson2(response.toString(), GoodsSearchResult.class);
            if (result != null) {
                SuningLog.i("GoodsSearchTask",result.toString());
                    int totalNum = 0;
                    try {
                        // The total is read before the status check; a bad value just leaves it at
                        // 0.
                        totalNum = Integer.parseInt(result.getTotalNum());
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                    String resultStatus = result.getResult();

                    if (!TextUtils.isEmpty(resultStatus) && resultStatus.equalsIgnoreCase("success")) {
                        List<GoodsEntity> goodsList = result.getBody();
                        if (goodsList != null && goodsList.size() > 0)
                        {
                            if (totalNum > 0) {
                                // Ceiling division by the same page size used in the URL: 45
                                // results give 45 % 20 = 5, so 45 / 20 + 1 = 3 pages, while 60
                                // give exactly 3.
                                if (totalNum % Integer.parseInt("20") == 0)
                                    totalPages = totalNum / Integer.parseInt("20");
                                else
                                    totalPages = totalNum / Integer.parseInt("20") + 1;
                            }
                            // The value passed is the page count computed above, set before the
                            // goods are delivered.
                            adapter.setTotalCount(totalPages);
                            adapter.onLoadFinished(true, goodsList);
                            // Unlike GoodsListTask, the result carries the whole parsed
                            // GoodsSearchResult as data.
                            return new BasicNetResult(true, result);
                        } else {
                            // Success with an empty body hands the adapter null as a successful
                            // load.
                            adapter.onLoadFinished(true, null);
                            return new BasicNetResult(true);
                        }
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.onLoadFinished(false, null);
        // The adapter hears of the failure through onLoadFinished(false, null), and the returned
        // result says false.
        return new BasicNetResult(false);
    }
}
