/*
 * Requests the quick-clear list from cartOneQuickClear and parses it as PSCQuickClearListResp;
 * unlike ChangeSpecAction, DeleteItemAction and SelectAllAction, it does not call
 * storeAndUserParams but builds its own body from the current store's location codes.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.transaction.constants.TransactionUrls;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCQuickClearListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速清理：按门店所在市、区、镇查询可清理的商品
 */
public class DeselectAllAction extends CartOneAction {

    public DeselectAllAction() {
        super(TransactionUrls.cartOneQuickClear, PSCQuickClearListResp.class);
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        // With no store info the body goes out empty; otherwise all four pairs are added, and the
        // town code travels under the key "town".
        if (storeInfo != null) {
            params.add(new BasicNameValuePair("cityCode", storeInfo.getCityCode()));
            params.add(new BasicNameValuePair("districtCode", storeInfo.getDistrictCode()));
            params.add(new BasicNameValuePair("town", storeInfo.getTownCode()));
            params.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        return params;
    }
}
