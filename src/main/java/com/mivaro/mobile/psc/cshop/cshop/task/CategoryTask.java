/*
 * Fetches a shop's category tree and hands it to a CategoryAdapter. The caller sets the path
 * values with setParams, and getUrl joins them into one .html path under the category base URL.
 * The network layer passes the JSON reply to onNetResponse, which casts it and calls
 * parseResponse. A "success" status with at least one first-level category gets an extra entry at
 * the head of the list before the adapter receives it. An empty body clears the adapter, and any
 * other outcome returns a false result without touching the adapter.
 */
package com.mivaro.mobile.psc.cshop.cshop.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.cshop.adapter.CategoryAdapter;
import com.mivaro.mobile.psc.cshop.cshop.model.category.CategoryFirstEntity;
import com.mivaro.mobile.psc.cshop.cshop.model.category.CategoryResult;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;
import com.mivaro.mobile.psc.cshop.util.JsonParser;
import com.mivaro.mobile.psc.cshop.util.ShopUrls;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 分类枚举 Task:
 */

public class CategoryTask extends SuningJsonTask {
    /**
     * Receives the category list, or null when a successful reply has no categories.
     */
    private CategoryAdapter adapter;
    /**
     * Only used to read the localized label of the prepended entry.
     */
    private Context context;
    private String shopId, categoryId, secondCategoryId, sortType, pageNum;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        JSONObject json = (JSONObject) o;
        return parseResponse(json);
    }

    public CategoryTask(Context context, CategoryAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    /**
     * Stores the five path values and must run before getUrl, since a null shopId makes getUrl
     * return null.
     */
    public void setParams(CShopBaseActivity pActivity, String shopId, String categoryId, String secondCategoryId, String sortType, String pageNum) {
        this.shopId = shopId;
        this.categoryId = categoryId;
        this.secondCategoryId = secondCategoryId;
        this.sortType = sortType;
        this.pageNum = pageNum;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // Placeholders {0} to {4} take shopId, categoryId, secondCategoryId, sortType and pageNum
        // in that order; values 100, 7, 0, 1, 1 give "100_7_0_1_1.html" after the base URL.
        String url = ShopUrls.categoryUrl + "{0}_{1}_{2}_{3}_{4}.html";
        if (shopId == null) {
            return null;
        }
        // MessageFormat writes a null argument as the text "null", so only shopId is checked and a
        // missing categoryId still yields a URL.
        return MessageFormat.format(url, shopId, categoryId, secondCategoryId, sortType, pageNum);
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<>();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors give a plain false result and the adapter keeps whatever it already
        // holds.
        return new BasicNetResult(false);
    }

    public SuningNetResult parseResponse(JSONObject response) {
        try {
            // JsonParser maps the whole reply onto CategoryResult; a null result or any thrown
            // exception falls through to the false result at the end.
            CategoryResult result = (CategoryResult) JsonParser.fromJson2(response.toString(), CategoryResult.class);
            if (result != null) {
                String resultStatus = result.getResult();
                // The status check ignores case, so "SUCCESS" counts too; an empty or other status
                // skips to the false result.
                if (!TextUtils.isEmpty(resultStatus) && resultStatus.equalsIgnoreCase("success")) {
                    List<CategoryFirstEntity> categories = result.getBody();
                    if (categories != null && categories.size() > 0)
                    {
                        // Prepend an "all goods" entry ahead of the real categories
                        CategoryFirstEntity allGoods = new CategoryFirstEntity();
                        allGoods.setFirstCname(context.getResources().getString(R.string.cshop_tab_shop_all_goods));
                        allGoods.setFirstCategoryId("");
                        allGoods.setSecondCates(null);
                        // Whenever the adapter gets a non-null list, index 0 holds this entry with
                        // an empty id and no second-level categories, and the real categories
                        // shift up by one.
                        categories.add(0, allGoods);
                        adapter.setCategories(categories);
                        // Only this branch passes the status string along; the empty case returns
                        // true without it.
                        return new BasicNetResult(true, resultStatus);
                    }
                    else {
                        // A success with an empty or missing body still counts as success, but the
                        // adapter is given null instead of a list.
                        adapter.setCategories((List<CategoryFirstEntity>)null);
                        return new BasicNetResult(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false);
    }
}
