/*
 * Sends four cart requests through a RequestHost tied to an activity: the InputBlueA request, an
 * authorization apply, a loading item and an apply cancellation. Each method guards through
 * PatchProxy, then builds, configures and executes a fresh request. Nothing else is stored, so one
 * sender can serve any number of calls.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.sender;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.request.RequestHost;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.ApplyRequestBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.ApplyAuthRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.CancelApplyRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.CartLoadingItemRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.InputBlueARequest;

import java.util.List;

/**
 * Builds cart requests and hands them to the host bound to an activity.
 */
public class CartRequestSender {
	private RequestHost requestHost;
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * The host is bound to the activity here, and later calls run through it without binding it
	 * again.
	 */
	public CartRequestSender(RequestHost host, SuningLsyBaseActivity activity) {
		requestHost = host;
		requestHost.setActivity(activity);
	}

	public void requestInputBlueA(List<NameValuePair> nameValuePairs) {
		if (PatchProxy.proxy(new Object[]{nameValuePairs}, this, changeQuickRedirect, false, 23129, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		InputBlueARequest request = new InputBlueARequest();
		request.setParams(nameValuePairs);
		request.setId(9);
		requestHost.execute(request);
	}

	/**
	 * Takes a bean instead of name-value pairs; the dispatcher sends the same request type with id
	 * 22, while this path uses id 2.
	 */
	public void applyAuth(ApplyRequestBean bean) {
		if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 23130, new Class[]{ApplyRequestBean.class}, Void.TYPE).isSupported) {
			return;
		}
		ApplyAuthRequest request = new ApplyAuthRequest();
		request.setId(2);
		request.setApplyBean(bean);
		requestHost.execute(request);
	}


	public void requestCartLoadingItem(List<NameValuePair> nameValuePairs) {
		if (PatchProxy.proxy(new Object[]{nameValuePairs}, this, changeQuickRedirect, false, 23131, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		CartLoadingItemRequest request = new CartLoadingItemRequest();
		request.setParams(nameValuePairs);
		// This is the only request in the class that gets a loading type, set to 0 before it is
		// sent.
		request.setLoadingType(0);
		request.setId(3);
		requestHost.execute(request);
	}

	/**
	 * Passes the caller's pairs straight to the request; nothing here checks them.
	 */
	public void cancelApply(List<NameValuePair> nameValuePairs) {
		if (PatchProxy.proxy(new Object[]{nameValuePairs}, this, changeQuickRedirect, false, 23132, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		CancelApplyRequest request = new CancelApplyRequest();
		request.setParams(nameValuePairs);
		request.setId(4);
		requestHost.execute(request);
	}
}
