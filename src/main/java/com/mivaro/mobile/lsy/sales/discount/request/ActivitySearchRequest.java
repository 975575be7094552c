/*
 * Runs a paged activity search and reads the reply as a GoodsListResult. The body always holds
 * pageNum and pageSize. It adds the text filter pair only when both textValue and textType are
 * non-empty, and appends the current store's code when the account service has one. For example,
 * textValue "milk" with an empty textType sends just the paging fields plus storeCode, with no
 * text filter.
 */
package com.mivaro.mobile.lsy.sales.discount.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.task.BaseRequestTask;
import com.mivaro.mobile.lsy.sales.common.config.SalesUrlConstants;
import com.mivaro.mobile.lsy.sales.discount.bean.GoodsListResult;

import java.util.ArrayList;
import java.util.List;

public class ActivitySearchRequest extends BaseRequestTask<GoodsListResult> {

    /**
     * All four are sent as strings; the paging values are not checked, while the two text values
     * are checked together in getRequestBody.
     */
    private String pageNum, pageSize, textValue, textType;

    public ActivitySearchRequest(String pageNum, String pageSize, String textValue, String textType) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.textValue = textValue;
        this.textType = textType;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + SalesUrlConstants.ACTIVITY_SEARCH_PATH;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBodyList = new ArrayList<>();
        // The paging fields go first and are added even when null or empty, unlike the text filter
        // below.
        requestBodyList.add(new BasicNameValuePair("pageNum", pageNum));
        requestBodyList.add(new BasicNameValuePair("pageSize", pageSize));
        // The text filter is sent only when both its value and its type are given
        if (!TextUtils.isEmpty(textValue) && !TextUtils.isEmpty(textType)) {
            requestBodyList.add(new BasicNameValuePair("textValue", textValue));
            requestBodyList.add(new BasicNameValuePair("textType", textType));
        }

        // The store code is looked up at build time; when there is no account service or current
        // store, the body carries no store code at all.
        UserService2 userService = AppContext.getInstance().getServiceProvider().getAccountInfoService();
        if (userService != null && userService.getCurrentStoreInfo() != null) {
            requestBodyList.add(new BasicNameValuePair("storeCode", userService.getCurrentStoreInfo().getStoreCode()));
        }
        return requestBodyList;
    }
}
