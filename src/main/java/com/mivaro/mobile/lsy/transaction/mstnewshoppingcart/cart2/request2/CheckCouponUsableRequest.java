/*
 * Asks the cart service whether a coupon can be used for a customer's phone number and reads the
 * reply as a CartSummaryBean through BeanNetResponseHandler. The coupon id and phone are fixed at
 * construction. The store code and cart code are read from CartUtils each time the body is built.
 * On failure, a non-empty code that is not "000000" and does not contain "DAS_SYS" is replaced by
 * a fixed retry message.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartSummaryBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.net.BeanNetResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class CheckCouponUsableRequest extends BeanNetResponseHandler<CartSummaryBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String couponId;
    private String custPhone;

    /**
     * Both values are stored as given and are sent unchanged in the body.
     */
    public CheckCouponUsableRequest(String couponId, String custPhone) {
        this.couponId = couponId;
        this.custPhone = custPhone;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23587, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuffer urlPrefix = new StringBuffer(UrlConfig.BASE_URL);
        urlPrefix.append("pos-cart/cloudCartTwo/checkCouponCanUse.tk");
        return urlPrefix.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // A registered Robust patch, if there is one, supplies the body instead.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23588, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("couponId", couponId));
        params.add(new BasicNameValuePair("custPhone", custPhone));
        // The store and cart codes come from CartUtils at call time, so a body built after the
        // cart changes carries the new codes.
        params.add(new BasicNameValuePair("storeCode", CartUtils.getStoreCode3()));
        params.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
        return params;
    }

    @Override
    public Class<CartSummaryBean> getBeanClass() {
        // Tells the base handler which bean type this request works with.
        return CartSummaryBean.class;
    }

    @Override
    public BasicNetResult buildFailResult(CartSummaryBean cartSummary) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cartSummary}, this, changeQuickRedirect, false, 23589, new Class[]{CartSummaryBean.class}, BasicNetResult.class);
        if (proxy.isSupported) {
            return (BasicNetResult) proxy.result;
        }
        // For example, code "C1001" is non-empty, is not "000000" and lacks "DAS_SYS", so the
        // result becomes code -1 with the fixed retry text. A code that contains "DAS_SYS", or one
        // CollectionUtils reports as empty, falls through to the base handler's own failure
        // result.
        if (!CollectionUtils.isEmpty(cartSummary.getCode()) && !cartSummary.getCode().equals("000000") && !cartSummary.getCode().contains("DAS_SYS")) {
            return new BasicNetResult(-1, "服务器开小差，请您稍后再试");
        }
        return super.buildFailResult(cartSummary);
    }


    @Override
    public boolean isShowErrorMessage() {
        // Returns false for this request in place of the base handler's default.
        return false;
    }
}
