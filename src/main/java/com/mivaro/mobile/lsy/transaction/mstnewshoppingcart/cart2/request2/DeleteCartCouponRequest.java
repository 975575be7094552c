/*
 * Removes the coupon from the current cart and reads the reply as a BaseRespBean through
 * BeanNetResponseHandler. The only value sent is the cart code from CartUtils. A failure result is
 * rewritten to a fixed retry message unless the code is empty, equals "000000", or contains
 * "DAS_SYS".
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

public class DeleteCartCouponRequest extends BeanNetResponseHandler<BaseRespBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        // A registered Robust patch may return the URL in place of this build.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23584, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuffer urlPrefix = new StringBuffer(UrlConfig.BASE_URL);
        urlPrefix.append("pos-cart/cloudCartTwo/delCartCoupon.tk");
        return urlPrefix.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23585, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<NameValuePair> params = new ArrayList<>();
        // The cart code is read fresh on each call, so the coupon is removed from whichever cart
        // CartUtils names at that moment.
        params.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
        return params;
    }

    @Override
    public Class<BaseRespBean> getBeanClass() {
        // Bean type handed to the base handler for this reply.
        return BaseRespBean.class;
    }

    @Override
    public BasicNetResult buildFailResult(BaseRespBean baseRespBean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseRespBean}, this, changeQuickRedirect, false, 23586, new Class[]{BaseRespBean.class}, BasicNetResult.class);
        if (proxy.isSupported) {
            return (BasicNetResult) proxy.result;
        }
        // For example, code "CP02" gives BasicNetResult(-1, retry text). Code "DAS_SYS_01", or a
        // code reported as empty, goes to super.buildFailResult.
        if (!CollectionUtils.isEmpty(baseRespBean.getCode()) && !baseRespBean.getCode().equals("000000") && !baseRespBean.getCode().contains("DAS_SYS")) {
            return new BasicNetResult(-1, "服务器开小差，请您稍后再试");
        }
        return super.buildFailResult(baseRespBean);
    }


    @Override
    public boolean isShowErrorMessage() {
        // Returns false, replacing the base handler's default for this request.
        return false;
    }

}
