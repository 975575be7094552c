/*
 * Submits a return application for one order line to the apply-return endpoint and maps the reply
 * to a RefundsRecordTagInfo. The order line is a ReturnOrderVo, the type nested in the
 * WaitReturnInfo that WaitReturnListRequest produces. Its identifiers, order type, item status and
 * wholesaler code are copied into the body when the body is built. Parsing and error handling
 * follow the parse-or-fail pattern of the other requests.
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
import com.mivaro.mobile.psc.workbench.miningsales.bean.RefundsRecordTagInfo;
import com.mivaro.mobile.psc.workbench.miningsales.bean.WaitReturnInfo;
import com.mivaro.mobile.lsy.base.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReturnOrderItemRequest extends BaseJsonTask {
    /**
     * Package-private rather than private, so code in this package can replace it. Its getters are
     * read each time the body is built.
     */
    WaitReturnInfo.PaginationVo.ReturnOrderVo returnOrder;

    @Override
    public SuningNetResult onNetResponse(Object jo) {
        JSONObject resultJson = (JSONObject) jo;
        return handleResponse(resultJson);
    }

    /**
     * A null returnOrder is accepted here and only affects getRequestBody.
     */
    public ReturnOrderItemRequest(WaitReturnInfo.PaginationVo.ReturnOrderVo returnOrder) {
        this.returnOrder = returnOrder;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(AppConfig.BASE_URL);
        return url.append(ApiUrls.getApplyReturnOrderUrl).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // With no order line the method returns null rather than an empty list; otherwise it
        // builds seven pairs from the order's current getter values.
        return returnOrder == null ? null : new ArrayList<NameValuePair>() {{
            add(new BasicNameValuePair("omsOrderNo", returnOrder.getOmsOrderNo()));
            add(new BasicNameValuePair("omsOrderItemNo", returnOrder.getOmsOrderItemNo()));
            add(new BasicNameValuePair("b2cOrderNo", returnOrder.getB2cOrderNo()));
            add(new BasicNameValuePair("b2cOrderItemNo", returnOrder.getB2cOrderItemNo()));
            add(new BasicNameValuePair("orderType", returnOrder.getOrderType()));
            add(new BasicNameValuePair("orderItemStatus", returnOrder.getOrderItemStatus()));
            add(new BasicNameValuePair("wholesalerCode", returnOrder.getWholesalerCode()));
        }};
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jo) {
        super.handleResponse(jo);
        SuningNetResult result = null;
        try {
            RefundsRecordTagInfo refundsRecordTagInfo = GsonHelper.toType(jo, RefundsRecordTagInfo.class);
            // Success depends only on mapping a bean; the bean's content is not inspected.
            if (refundsRecordTagInfo != null) {
                result = new BasicNetResult(true, refundsRecordTagInfo);
            } else {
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
        // The error is not passed to the caller, who gets a bare failure.
        super.onNetErrorResponse(error);
        BasicNetResult result = new BasicNetResult(false);
        return result;
    }
}
