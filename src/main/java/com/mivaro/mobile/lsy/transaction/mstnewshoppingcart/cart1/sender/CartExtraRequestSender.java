/*
 * Builds two cart requests from name-value parameters and sends each one through a RequestHost
 * that is bound to an activity when the sender is constructed. Each call creates a fresh request,
 * sets its params and a fixed id, and executes it through the host.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.sender;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.request.RequestHost;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.ClearCartOneRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.BlueAPriceQueryTask;

import java.util.List;

public class CartExtraRequestSender {
	private RequestHost requestHost;
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Binds the given host to the activity before any request is sent, so a null host fails here.
	 */
	public CartExtraRequestSender(RequestHost host, SuningLsyBaseActivity activity) {
		requestHost = host;
		requestHost.setActivity(activity);
	}

	public void clearCartOne(List<NameValuePair> nameValuePairs) {
		if (PatchProxy.proxy(new Object[]{nameValuePairs}, this, changeQuickRedirect, false, 23133, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		ClearCartOneRequest request = new ClearCartOneRequest();
		request.setParams(nameValuePairs);
		// Neither id 8 nor id 13 is set by CartOneRequestSender, CartRequestSender or
		// CartRequestDispatcher.
		request.setId(8);
		requestHost.execute(request);
	}


	public void queryBlueAPrice(List<NameValuePair> nameValuePairs) {
		if (PatchProxy.proxy(new Object[]{nameValuePairs}, this, changeQuickRedirect, false, 23134, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		BlueAPriceQueryTask task = new BlueAPriceQueryTask();
		task.setParams(nameValuePairs);
		task.setId(13);
		requestHost.execute(task);
	}
}
