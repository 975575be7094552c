/*
 * Builds one cart-one add from the fields set by setParams: the current store's address, the
 * search text and one entry per chosen item, all as a single JSON value. The answer is parsed into
 * a PSCGoodServer and attached whether or not it succeeded, so the caller can read its code and
 * message. A network error yields a failed result with no data.
 */
package com.mivaro.mobile.psc.commodity.detail.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.AddToCart1VO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.psc.commodity.detail.model.PSCGoodServer;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 加入购物车: puts the chosen cluster items (those whose count is not "0") into cart one
 * (ApiUrls.addToCartOneNew), as samples when the prototype flag is "1". The answer's code and message
 * come back in a PSCGoodServer; success is code "000000".
 */
public class ClusterItemsRequest extends BaseJsonTask {
    /**
     * The spec rows to add. Rows with a count of "0" are left out of the cart.
     */
    private List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> items;
    private String supplierCode;
    private String prototypeFlag;
    private String searchText;

    public void setParams(List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> items,
                          String supplierCode, String prototypeFlag, String searchText) {
        this.items = items;
        this.supplierCode = supplierCode;
        this.prototypeFlag = prototypeFlag;
        this.searchText = searchText;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // Expects a JSONObject; any other response type fails the cast.
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + ApiUrls.addToCartOneNew;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        AddToCart1VO cart = new AddToCart1VO();
        // Without a current store, none of the address or store codes are set.
        StoreInfo store = AddressStorage.getCurrentStoreInfo();
        if (store != null) {
            cart.setProvCode(store.getProvCode());
            cart.setCityCode(store.getCityCode());
            cart.setDistrictCode(store.getDistrictCode());
            cart.setTownCode(store.getTownCode());
            cart.setStoreCode(store.getStoreCode());
            cart.setAddrDetail(store.getDetailAddress());
        }
        cart.setSearchKey(searchText);
        List<AddToCart1VO.AddToCart1CmmdtyVO> cmmdtyList = new ArrayList<>();
        if (items != null) {
            for (PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean item : items) {
                // Only a null row or the exact count "0" is skipped. A row with a null count is
                // still added, with a null quantity.
                if (item == null || "0".equals(item.getNum())) {
                    continue;
                }
                AddToCart1VO.AddToCart1CmmdtyVO cmmdty = new AddToCart1VO.AddToCart1CmmdtyVO();
                cmmdty.setCmmdtyCode(item.getPartNumber());
                cmmdty.setQuantity(item.getNum());
                cmmdty.setCombinationFlag(item.getCombinationFlag());
                // Any prototype flag other than "1", null included, is sent as "0".
                cmmdty.setPrototypeFlag("1".equals(prototypeFlag) ? "1" : "0");
                // The item's own distributor code wins. The supplier code is used only when the
                // item's code is empty.
                cmmdty.setDistributorCode(TextUtils.isEmpty(item.getDistributorCode()) ? supplierCode : item.getDistributorCode());
                cmmdtyList.add(cmmdty);
            }
        }
        // If every row is skipped, an empty list is still sent.
        cart.setCmmdtyList(cmmdtyList);
        List<NameValuePair> params = new ArrayList<>();
        // The whole cart object goes as one JSON string under "addToCart1VO".
        params.add(new BasicNameValuePair("addToCart1VO", JsonUtils.toJson(cart)));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        PSCGoodServer answer = GsonHelper.toType(response, PSCGoodServer.class);
        // Success only for code "000000". The answer is attached even on failure, so the presenter
        // can show its code and message.
        return new BasicNetResult(answer != null && "000000".equals(answer.getCode()), answer);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // No data is attached to the failure.
        return new BasicNetResult(false);
    }
}
