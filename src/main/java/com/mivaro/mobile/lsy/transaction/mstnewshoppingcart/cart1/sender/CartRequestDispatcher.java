/*
 * Turns each cart operation into its own request object and runs it through a
 * RequestDispatcherHost bound to a fragment. Operations include loading the main cart, address,
 * info, service, tips and store sale area, changing goods count or price, deleting and clearing
 * goods, and authorization. Every method follows one pattern: offer the call to PatchProxy, build
 * a new request, set its fixed id and its input, then execute. The class keeps no state beyond the
 * host.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.sender;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.net.RequestDispatcherHost;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.ApplyRequestBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.ApplyAuthRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.CartAddressRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.CartInfoRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.ClearCartItemsRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.ClearInvalidGoodsRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.BatchDelGoodsRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.DelGoodsRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.ModGoodsNumRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.ModGoodsPriceRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.CartMainRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.CartTipsRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.OrderAuthRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.CartServiceRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2.StoreSaleAreaRequest;

import java.util.List;

/**
 * Builds cart requests and hands them to the host bound to a fragment.
 */
public class CartRequestDispatcher {
	private RequestDispatcherHost dispatcherHost;
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Binds the fragment to the host as soon as the dispatcher exists; a null host throws here.
	 */
	public CartRequestDispatcher(RequestDispatcherHost host,
								 BaseFragment fragment) {
		dispatcherHost = host;
		dispatcherHost.setFragment(fragment);
	}

	/**
	 * The ids set in this class (1, 5 to 7, 10 to 12 and 18 to 24) do not overlap those set by
	 * CartRequestSender, CartOneRequestSender or CartExtraRequestSender.
	 */
	public void requestCartMain(List<NameValuePair> nameValuePairs) {
		if (PatchProxy.proxy(new Object[]{nameValuePairs}, this, changeQuickRedirect, false, 23135, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		// A new request object is built on every call, so no request is reused between sends.
		CartMainRequest request = new CartMainRequest();
		request.setId(1);
		request.setParams(nameValuePairs);
		dispatcherHost.execute(request);
	}

	public void requestCartAddress(List<NameValuePair> nameValuePairs) {
		if (PatchProxy.proxy(new Object[]{nameValuePairs}, this, changeQuickRedirect, false, 23136, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		CartAddressRequest request = new CartAddressRequest();
		request.setId(20);
		request.setParams(nameValuePairs);
		dispatcherHost.execute(request);
	}

	public void requestCartInfo(List<NameValuePair> nameValuePairs) {
		if (PatchProxy.proxy(new Object[]{nameValuePairs}, this, changeQuickRedirect, false, 23137, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		CartInfoRequest request = new CartInfoRequest();
		request.setId(5);
		request.setParams(nameValuePairs);
		dispatcherHost.execute(request);
	}

	/**
	 * The modify methods pass the caller's pairs to setParams unchanged; this class neither checks
	 * nor adds any parameter.
	 */
	public void modifyGoodsNum(List<NameValuePair> nameValuePairs) {
		if (PatchProxy.proxy(new Object[]{nameValuePairs}, this, changeQuickRedirect, false, 23138, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		ModGoodsNumRequest request = new ModGoodsNumRequest();
		request.setParams(nameValuePairs);
		request.setId(6);
		dispatcherHost.execute(request);
	}

	public void modifyGoodsPrice(List<NameValuePair> nameValuePairs) {
		if (PatchProxy.proxy(new Object[]{nameValuePairs}, this, changeQuickRedirect, false, 23139, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		ModGoodsPriceRequest request = new ModGoodsPriceRequest();
		request.setParams(nameValuePairs);
		request.setId(7);
		dispatcherHost.execute(request);
	}


	public void deleteGoods(List<NameValuePair> nameValuePairs) {
		if (PatchProxy.proxy(new Object[]{nameValuePairs}, this, changeQuickRedirect, false, 23140, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		DelGoodsRequest request = new DelGoodsRequest();
		request.setParams(nameValuePairs);
		request.setId(10);
		dispatcherHost.execute(request);
	}

	/**
	 * Takes no parameters; the request goes out with only its id set.
	 */
	public void clearCartItems() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23141, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		ClearCartItemsRequest request = new ClearCartItemsRequest();
		request.setId(11);
		dispatcherHost.execute(request);
	}


	/**
	 * Also parameterless, so only the id is set before execution.
	 */
	public void clearInvalidGoods() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23142, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		ClearInvalidGoodsRequest request = new ClearInvalidGoodsRequest();
		request.setId(12);
		dispatcherHost.execute(request);
	}

	/**
	 * Batch deletion is a separate request type from deleteGoods, which uses id 10, and goes out
	 * with id 18.
	 */
	public void batchDeleteGoods(List<NameValuePair> nameValuePairs) {
		if (PatchProxy.proxy(new Object[]{nameValuePairs}, this, changeQuickRedirect, false, 23143, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		BatchDelGoodsRequest request = new BatchDelGoodsRequest();
		request.setParams(nameValuePairs);
		request.setId(18);
		dispatcherHost.execute(request);
	}

	/**
	 * Takes a single store code instead of a parameter list and passes it through setStoreCode;
	 * the request type comes from the cart2 request package.
	 */
	public void requestStoreSaleArea(String code) {
		if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 23144, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		StoreSaleAreaRequest request = new StoreSaleAreaRequest();
		request.setId(19);
		request.setStoreCode(code);
		dispatcherHost.execute(request);
	}

	public void requestCartService(List<NameValuePair> nameValuePairs) {
		if (PatchProxy.proxy(new Object[]{nameValuePairs}, this, changeQuickRedirect, false, 23145, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		CartServiceRequest request = new CartServiceRequest();
		request.setId(21);
		request.setParams(nameValuePairs);
		dispatcherHost.execute(request);
	}

	/**
	 * Sends an ApplyRequestBean rather than name-value pairs. CartRequestSender.applyAuth builds
	 * the same ApplyAuthRequest type through an activity host and sets id 2 instead of 22.
	 */
	public void applyAuth(ApplyRequestBean bean) {
		if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 23146, new Class[]{ApplyRequestBean.class}, Void.TYPE).isSupported) {
			return;
		}
		ApplyAuthRequest request = new ApplyAuthRequest();
		request.setId(22);
		request.setApplyBean(bean);
		dispatcherHost.execute(request);
	}

	public void requestOrderAuth(List<NameValuePair> nameValuePairs) {
		if (PatchProxy.proxy(new Object[]{nameValuePairs}, this, changeQuickRedirect, false, 23147, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		OrderAuthRequest request = new OrderAuthRequest();
		request.setId(23);
		request.setParams(nameValuePairs);
		dispatcherHost.execute(request);
	}

	/**
	 * This is the only request in the class given a loading type, 0, before it is executed.
	 */
	public void requestCartTips(List<NameValuePair> nameValuePairs) {
		if (PatchProxy.proxy(new Object[]{nameValuePairs}, this, changeQuickRedirect, false, 23148, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		CartTipsRequest request = new CartTipsRequest();
		request.setParams(nameValuePairs);
		request.setLoadingType(0);
		request.setId(24);
		dispatcherHost.execute(request);
	}
}
