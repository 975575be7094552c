/*
 * Fetches one page of a shop's goods and pushes the outcome straight into a GoodsGridAdapter,
 * besides returning a result object. setRequest must be called before the URL is built, because
 * getUrl reads every path segment from the stored request and the page size chosen there.
 * onNetResponse passes the JSON to handleResponse, which parses it, flattens the goods, works out
 * the page count and notifies the adapter. Network errors go through onNetErrorResponse instead.
 * pageCount lives in a field, so a response without a positive total reuses the last computed
 * value.
 */
package com.mivaro.mobile.psc.cshop.cshop.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.cshop.util.JsonParser;
import com.mivaro.mobile.psc.cshop.util.ShopUrls;
import com.mivaro.mobile.psc.cshop.cshop.adapter.GoodsGridAdapter;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsBody;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsEntity;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsResult;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.SSGoodsRequest;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 店铺商品列表请求，结果交给适配器
 */
public class GoodsListTask3 extends SuningJsonTask {

    private static String TAG = "SSGoodsTask";

    private SSGoodsRequest request;
    /**
     * Kept as a string because it is placed in the URL as is, and parsed to an int only for the
     * page-count arithmetic.
     */
    private String pageSize = "20";
    private int pageCount = 0;

    private GoodsGridAdapter adapter;

    /**
     * The adapter receives every outcome; both handleResponse and the error path call it without a
     * null check.
     */
    public GoodsListTask3(GoodsGridAdapter adapter) {
        this.adapter = adapter;

    }

    @Override
    public SuningNetResult onNetResponse(Object obj) {
        return handleResponse((JSONObject) obj);
    }

    public void setRequest(SSGoodsRequest request) {
        try {
            this.request = request;
            // An empty page size on the request keeps the default of 20.
            if (!TextUtils.isEmpty(request.getPageSize())) {
                pageSize = request.getPageSize();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // Thirteen placeholders joined by underscores form the path after the base URL; slot 8 is
        // the fixed value "1" rather than a request field.
        String url = ShopUrls.productUrl + "{0}_{1}_{2}_{3}_{4}_{5}_{6}_{7}_{8}_{9}_{10}_{11}_{12}.html";

        try {
            url = MessageFormat.format(url, request.getShopId(),
                            request.getDataType(), request.getType(), request.getOrderType(),
                            request.getCityCode(), pageSize,
                            request.getPageNum(), request.getCustNum(),
                            "1", request.getPlatformCode(),
                            request.getBusinessType(), request.getPurchaseMode(), request.getChannelCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Returns an empty body, since all request parameters travel in the URL path.
        return new ArrayList<>();
    }

    public SuningNetResult handleResponse(JSONObject httpResp) {
        SuningNetResult result = null;

        int totalNum = 0;
        try {
            GoodsResult goodsResult = (GoodsResult) JsonParser.fromJson2(httpResp.toString(), GoodsResult.class);
            if (goodsResult != null) {
                try {
                    // An unparsable total leaves totalNum at 0, so the page count below is not
                    // recomputed.
                    totalNum = Integer.parseInt(goodsResult.getTotalNum());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                String resultStr = goodsResult.getResult();
                // The result string is compared case-insensitively, so "SUCCESS" is accepted as
                // well.
                if (!TextUtils.isEmpty(resultStr) && resultStr.equalsIgnoreCase("success")) {
                    List<GoodsBody> boddyList = goodsResult.getBody();
                    if (boddyList != null && boddyList.size() > 0) {

                        List<GoodsEntity> list = new ArrayList<>();
                        for (int i = 0; i < boddyList.size(); i++) {
                            // Each body entry carries its own keyValue list; these are
                            // concatenated in order into one flat list for the adapter.
                            for (GoodsEntity entity : boddyList.get(i).getKeyValue()){
                                list.add(entity);
                            }
                        }
                        if (totalNum > 0) {
                            // Ceiling division: totalNum 45 with pageSize 20 gives 45 % 20 = 5, so
                            // 2 + 1 = 3 pages, while 40 gives exactly 2. A non-numeric pageSize
                            // throws here and ends in the failure path below.
                            this.pageCount = totalNum % (Integer.parseInt(pageSize)) == 0 ? totalNum / Integer.parseInt(pageSize) : totalNum / Integer.parseInt(pageSize) + 1;
                        }
                        // The page count is set before the goods are delivered, so the adapter
                        // already knows it when onGoodsLoaded runs.
                        adapter.setPageCount(pageCount);
                        adapter.onGoodsLoaded(true, list);
                        return new BasicNetResult(true, resultStr);
                    } else {
                        // A successful response with no goods counts as success, with a null list
                        // and no message.
                        adapter.onGoodsLoaded(true, null);
                        return new BasicNetResult(true);
                    }


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when parsing fails or the result is not "success". The adapter is told of the
        // failure, and the returned result is built with false.
        adapter.onGoodsLoaded(false, null);
        result = new BasicNetResult(false);
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningNetResult result;
        result = new BasicNetResult(false);
        // When the adapter already holds data, it is left untouched and only the false result is
        // returned.
        if (!adapter.hasData()) {
            adapter.onGoodsLoaded(false, null);
        }
        return result;
    }

}
