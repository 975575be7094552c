/*
 * Sends the two cart-one load requests through a RequestHost bound to an activity; one is plain
 * and the other also sets a loading type. Each method builds a new request object from the given
 * parameters, tags it with its own id and executes it at once, unless PatchProxy handles the call
 * first.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.sender;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.request.RequestHost;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.CartOneLoadRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.CartOneLoadingRequest;

import java.util.List;

/**
 * Builds cart-one requests and hands them to the host bound to an activity.
 */
public class CartOneRequestSender {
    private RequestHost requestHost;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * setActivity is called on the host immediately, so the host must be non-null and stays tied
     * to this activity for every later request.
     */
    public CartOneRequestSender(RequestHost host, SuningLsyBaseActivity activity) {
        requestHost = host;
        requestHost.setActivity(activity);
    }

    public void loadCartOne(List<NameValuePair> nameValuePairs) {
        if (PatchProxy.proxy(new Object[]{nameValuePairs}, this, changeQuickRedirect, false, 23127, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        CartOneLoadRequest request = new CartOneLoadRequest();
        request.setParams(nameValuePairs);
        request.setId(15);
        requestHost.execute(request);
    }

    public void loadCartOneWithLoading(List<NameValuePair> nameValuePairs) {
        if (PatchProxy.proxy(new Object[]{nameValuePairs}, this, changeQuickRedirect, false, 23128, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        CartOneLoadingRequest request = new CartOneLoadingRequest();
        request.setParams(nameValuePairs);
        // Unlike loadCartOne, this request also gets loading type 0 before it is executed.
        request.setLoadingType(0);
        request.setId(14);
        requestHost.execute(request);
    }
}
