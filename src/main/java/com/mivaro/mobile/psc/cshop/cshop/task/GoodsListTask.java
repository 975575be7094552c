/*
 * Loads one page of a shop's goods into a GoodsGridAdapter and works out how many pages exist.
 * setRequest stores an SSGoodsRequest and takes its page size if one is given, and getUrl spreads
 * the request fields over twelve underscore-separated path slots. The reply flows through
 * onNetResponse to parseResponse, which flattens a successful reply from its groups into one list.
 * The page count then goes to the adapter with setPageCount before onGoodsLoaded delivers the
 * goods. Parse failures always end in onGoodsLoaded(false, null), and network errors do so only
 * while the adapter's load is not finished.
 */
package com.mivaro.mobile.psc.cshop.cshop.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.cshop.cshop.adapter.GoodsGridAdapter;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsBody;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsEntity;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsResult;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.SSGoodsRequest;
import com.mivaro.mobile.psc.cshop.util.JsonParser;
import com.mivaro.mobile.psc.cshop.util.ShopUrls;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品列表load
 */

public class GoodsListTask extends SuningJsonTask {
    private static String TAG = "SSGoodsTask";

    private GoodsGridAdapter adapter;

    /**
     * Defaults to "20" and is used both in the URL and as the divisor of the page count, so it
     * must hold a positive integer.
     */
    private String pageSize = "20";
    /**
     * Kept across replies: a reply whose total is zero or unreadable reuses the last computed
     * count.
     */
    private int totalPages = 0;

    private SSGoodsRequest request;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        JSONObject json = (JSONObject) o;
        return parseResponse(json);
    }

    public GoodsListTask(GoodsGridAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * An empty page size in the request leaves the current value; a null request throws inside the
     * try, which is caught, leaving request null.
     */
    public void setRequest(SSGoodsRequest request) {
        try {
            this.request = request;
            if (!TextUtils.isEmpty(this.request.getPageSize()))
                pageSize = this.request.getPageSize();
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
        // Slot 5 is the page size and slot 8 is fixed at "1"; the other ten slots come from the
        // request in the order listed below.
        String url = ShopUrls.productUrl + "{0}_{1}_{2}_{3}_{4}_{5}_{6}_{7}_{8}_{9}_{10}_{11}.html";
        try {
            url = MessageFormat.format(url, request.getShopId(), request.getDataType(), request.getType(), request.getOrderType(),
                    request.getCityCode(), pageSize, request.getPageNum(), request.getCustNum(), "1", request.getPlatformCode(),
                    request.getBusinessType(), request.getPurchaseMode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If request is null or a getter throws, url is still the raw pattern with its
        // placeholders, and that string is returned.
        return url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<>();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningNetResult result = new BasicNetResult(false);
        // The adapter hears of the error only while isLoadFinished() is false.
        if (!adapter.isLoadFinished()) {
            adapter.onGoodsLoaded(false, null);
        }
        return result;
    }

    public SuningNetResult parseResponse(JSONObject response) {
        try {
            GoodsResult result = (GoodsResult) JsonParser.fromJson2(response.toString(), GoodsResult.class);
            if (result != null) {
                int totalNum = 0;
                try {
                    // A missing or non-numeric total leaves totalNum at 0, which skips the page
                    // count update below.
                    totalNum = Integer.parseInt(result.getTotalNum());
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
                String resultStatus = result.getResult();

                if (!TextUtils.isEmpty(resultStatus) && resultStatus.equalsIgnoreCase("success")) {
                    List<GoodsBody> goodsList = result.getBody();
                    if (goodsList != null && goodsList.size() > 0) {
                        // Flatten the goods of every body group into one list
                        List<GoodsEntity> goodsList2 = new ArrayList<>();
                        for (int i=0; i<goodsList.size(); i++) {
                            List<GoodsEntity> keyValues = goodsList.get(i).getKeyValue();
                            // Each group must carry a non-null list; a null one throws and the
                            // outer catch turns the whole reply into a failure.
                            for (GoodsEntity entity : keyValues) {
                                goodsList2.add(entity);
                            }
                        }

                        if (totalNum > 0) {
                            // Ceiling division: 45 goods at 20 per page gives 45 % 20 = 5, so 45 /
                            // 20 + 1 = 3 pages, while 40 goods give exactly 2. A pageSize of "0"
                            // or non-numeric text throws here and ends in the failure path.
                            if (totalNum % Integer.parseInt(pageSize) == 0)
                                totalPages = totalNum / Integer.parseInt(pageSize);
                            else
                                totalPages = totalNum / Integer.parseInt(pageSize) + 1;
                        }
                        // The page count is set before onGoodsLoaded, so the adapter already has
                        // it when the goods arrive.
                        adapter.setPageCount(totalPages);
                        adapter.onGoodsLoaded(true, goodsList2);
                        return new BasicNetResult(true, resultStatus);
                    } else {
                        // Success with no groups is reported as a successful load of null goods.
                        adapter.onGoodsLoaded(true, null);
                        return new BasicNetResult(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on a non-success status, unparseable JSON or any exception. The adapter is told
        // of the failure, and the returned result says false.
        adapter.onGoodsLoaded(false, null);
        return new BasicNetResult(false);
    }
}
