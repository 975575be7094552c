package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.transaction.constants.TransactionUrls;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCShopCartModifyNumResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 修改购物车1商品的数量，应答带修改后的购物车与库存提示
 */
public class ChangeSpecAction extends BaseNetRequest {
    private String itemIds;
    private String quantity;

    public void setParams(String itemIds, String quantity) {
        this.itemIds = itemIds;
        this.quantity = quantity;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + TransactionUrls.cartOneUpdateQuantity;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        if (storeInfo != null) {
            params.add(new BasicNameValuePair("provCode", storeInfo.getProvCode()));
            params.add(new BasicNameValuePair("cityCode", storeInfo.getCityCode()));
            params.add(new BasicNameValuePair("districtCode", storeInfo.getDistrictCode()));
            params.add(new BasicNameValuePair("town", storeInfo.getTownCode()));
            params.add(new BasicNameValuePair("addrDetail", storeInfo.getDetailAddress()));
            params.add(new BasicNameValuePair("receivingName", storeInfo.getStoreName()));
            params.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        params.add(new BasicNameValuePair("mobile", AppContext.getInstance().getUserService().getUserInfo().getMobile()));
        params.add(new BasicNameValuePair("custNo", AppContext.getInstance().getUserService().getUserInfo().getCustNo()));
        params.add(new BasicNameValuePair("itemIds", itemIds));
        params.add(new BasicNameValuePair("quantity", quantity));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        super.onNetResponse(object);
        try {
            PSCShopCartModifyNumResp respResult = JsonUtils.parseObject(object, PSCShopCartModifyNumResp.class);
            if (respResult != null) {
                return new BasicNetResult(true, respResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}
