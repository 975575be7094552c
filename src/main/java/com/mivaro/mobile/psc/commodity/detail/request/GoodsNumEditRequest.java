/*
 * Sends a goods quantity and reads back a PSCGoodsNum. setParams stores part number, supplier,
 * quantity and prototype flag, and getRequestBody sends them plus GoodsInfoRequest's user and
 * store keys. Unlike the other detail requests, a refusal here carries no ErrorBean: the parsed
 * PSCGoodsNum itself is the result data, and the caller reads its code.
 */
package com.mivaro.mobile.psc.commodity.detail.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsNum;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改数量: asks the price and stock of one goods at a quantity (ApiUrls.addShoppingCartNumber).
 * A refused quantity fails with the answer itself, whose code (FINDSOURCE_1005 ...) says why.
 */
public class GoodsNumEditRequest extends BaseJsonTask {
    private String partNumber;
    private String supplierCode;
    private String quantity;
    private String prototypeFlag;

    /**
     * quantity is kept and sent as text; no range or number check happens here.
     */
    public void setParams(String partNumber, String supplierCode, String quantity, String prototypeFlag) {
        this.partNumber = partNumber;
        this.supplierCode = supplierCode;
        this.quantity = quantity;
        this.prototypeFlag = prototypeFlag;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        // Method code 1, unlike the 0 used by the info and standard requests.
        return 1;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + ApiUrls.addShoppingCartNumber;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("supplierCode", supplierCode));
        params.add(new BasicNameValuePair("partNumber", partNumber));
        params.add(new BasicNameValuePair("quantity", quantity));
        // The flag goes out under the key prototype, the same key GoodsStandardRequest uses.
        params.add(new BasicNameValuePair("prototype", prototypeFlag));
        GoodsInfoRequest.addUserAndStore(params);
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        PSCGoodsNum goodsNum = GsonHelper.toType(response, PSCGoodsNum.class);
        if (goodsNum == null) {
            // With nothing parsed, the result is a bare failure flag with no data.
            return new BasicNetResult(false);
        }
        // Success needs both the success flag and a data part. A successful code with null data is
        // still a failure, and goodsNum goes along either way so the caller can read its code.
        return new BasicNetResult(goodsNum.isSuccess() && goodsNum.getData() != null, goodsNum);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Network errors drop their details and return a bare failure, the same as an unparsable
        // answer.
        return new BasicNetResult(false);
    }
}
