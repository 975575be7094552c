/*
 * Saves a chosen coupon against the current cart. It sends the coupon id and customer phone fixed
 * at construction, plus the store and cart codes read from CartUtils. Unlike the other requests in
 * this package, it extends BeanNetResponseHandler, so this class only names BaseRespBean as the
 * target type and changes how failure results are built. A server code that is not empty, not
 * "000000" and does not contain "DAS_SYS" is replaced by a generic try-later message with code -1.
 * Every other failure is built by the superclass. isShowErrorMessage returns false.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.net.BeanNetResponseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存优惠券信息
 */

public class SaveCartCouponRequest extends BeanNetResponseHandler<BaseRespBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String couponId;
    private String custPhone;

    /**
     * Both values are stored as given and sent unchanged in every body built later.
     */
    public SaveCartCouponRequest(String couponId, String custPhone) {
        this.couponId = couponId;
        this.custPhone = custPhone;
    }

    @Override
    public int getMethod() {
        // Returns 1, like the other save requests in this package.
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23603, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuffer urlPrefix = new StringBuffer(UrlConfig.BASE_URL);
        return urlPrefix.append("pos-cart/cloudCartTwo/saveCartCoupon.tk").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23604, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // A fresh list is built on each call, so the store and cart codes reflect CartUtils at
        // send time.
        List<NameValuePair> requestBody = new ArrayList<>();
        requestBody.add(new BasicNameValuePair("couponId", couponId));
        requestBody.add(new BasicNameValuePair("custPhone", custPhone));
        requestBody.add(new BasicNameValuePair("storeCode", CartUtils.getStoreCode3()));
        requestBody.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
        return requestBody;
    }

    @Override
    public Class<BaseRespBean> getBeanClass() {
        // Tells the superclass which type to map the reply onto.
        return BaseRespBean.class;
    }

    @Override
    public BasicNetResult buildFailResult(BaseRespBean respBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{respBean}, this, changeQuickRedirect, false, 23605, new Class[]{BaseRespBean.class}, BasicNetResult.class);
        if (proxyResult.isSupported) {
            return (BasicNetResult) proxyResult.result;
        }
        // respBean must be non-null here, because its code is read directly. Example: code "E001"
        // passes all three checks and gets the generic message. Code "DAS_SYS_01" contains
        // "DAS_SYS" and goes to the superclass. An empty code also goes to the superclass.
        if (!CollectionUtils.isEmpty(respBean.getCode()) &&
                !respBean.getCode().equals("000000") &&
                !respBean.getCode().contains("DAS_SYS")) {
            return new BasicNetResult(-1, "服务器开小差，请您稍后再试");
        }

        // The superclass builds the failure result for empty codes, "000000" and codes containing
        // "DAS_SYS".
        return super.buildFailResult(respBean);
    }

    @Override
    public boolean isShowErrorMessage() {
        return false;
    }
}
