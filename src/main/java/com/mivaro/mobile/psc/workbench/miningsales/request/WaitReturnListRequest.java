/*
 * Fetches one page of the apply-return order list, filtered by a query time and query text, and
 * maps the reply to a WaitReturnInfo. All four filters are Strings fixed at construction and sent
 * as given, including the page number and page size. The ReturnOrderVo type nested in that reply
 * is what ReturnOrderItemRequest takes as input.
 */
package com.mivaro.mobile.psc.workbench.miningsales.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.workbench.miningsales.bean.WaitReturnInfo;
import com.mivaro.mobile.lsy.base.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WaitReturnListRequest extends BaseJsonTask {
    private String pageNum;
    private String pageSize;
    private String queryTime;
    private String queryContent;

    @Override
    public SuningNetResult onNetResponse(Object jo) {
        JSONObject resultJson = (JSONObject) jo;
        return handleResponse(resultJson);
    }

    /**
     * The argument order (queryTime, queryContent, pageNum, pageSize) differs from the field
     * order. All four are Strings, so swapped arguments still compile. For example, page 2 with
     * size 20 is passed as "2", "20".
     */
    public WaitReturnListRequest(String queryTime,String queryContent,String pageNum,String pageSize) {
        this.queryTime = queryTime;
        this.queryContent = queryContent;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(AppConfig.BASE_URL);
        return url.append(ApiUrls.getApplyReturnOrderList).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Pairs go out in constructor order, and null filters are placed in the body unchecked.
        List<NameValuePair> params = new ArrayList<NameValuePair>() {{
            add(new BasicNameValuePair("queryTime",queryTime));
            add(new BasicNameValuePair("queryContent",queryContent));
            add(new BasicNameValuePair("pageNum",pageNum));
            add(new BasicNameValuePair("pageSize",pageSize));
        }};
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jo) {
        super.handleResponse(jo);
        SuningNetResult result = null;
        try {
            WaitReturnInfo waitReturnInfo = GsonHelper.toType(jo, WaitReturnInfo.class);
            // Any non-null bean counts as success; its contents, including how many entries it
            // holds, are not checked.
            if (waitReturnInfo != null) {
                result = new BasicNetResult(true, waitReturnInfo);
            }else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }

        return result;

    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Network errors give a bare failure with no message, unlike SalesDetailsRequest.
        BasicNetResult result = new BasicNetResult(false);
        return result;
    }
}
