/*
 * Sends cart network requests through one shared FragmentNetHelper. Each method builds a single
 * request object, fills in its arguments, tags it with a fixed id from 1 to 6 and passes it to
 * executeTask. The constructor binds the fragment to the helper, so the helper is ready before any
 * method runs, and every later call reuses that same helper.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.presenter;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.task.FragmentNetHelper;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.request.CartListRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.request.CartModifyNumRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.request.CartProductListRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.request.CartSelectRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.request.QuickClearListRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.request.SettleProductRequest;

public class CartOperations {
	private FragmentNetHelper view;
	
	/**
	 * setFragment runs here, so the helper is bound before the first executeTask. The helper
	 * passed in is stored by reference and used by every method.
	 */
	public CartOperations(FragmentNetHelper view, BaseFragment fragment){
		this.view = view;
		this.view.setFragment(fragment);
	}
	
	public void selectAll(){
		CartListRequest selectAllRequet = new CartListRequest();
		// The CartListRequest carries no parameter other than id 1.
		selectAllRequet.setId(1);
		view.executeTask(selectAllRequet);
	}
	
	public void updateQuantity(String itemIds, int isSelected){
		CartSelectRequest updateQuantityRequest = new CartSelectRequest();
		// Both values go into one CartSelectRequest call, and itemIds is passed through as given.
		updateQuantityRequest.setItemIdsAndSelected(itemIds, isSelected);
		updateQuantityRequest.setId(2);
		view.executeTask(updateQuantityRequest);
	}
	
	public void selectItem(String uniIds){
		CartProductListRequest selectItemRequest = new CartProductListRequest();
		selectItemRequest.setItemIds(uniIds);
		selectItemRequest.setId(3);
		view.executeTask(selectItemRequest);

	}
	
	public void updateItemFields(String uniItemId, String quantity){
		CartModifyNumRequest updateItemFieldsRequest = new CartModifyNumRequest();
		// Quantity is forwarded as a string, with no parsing or range check here.
		updateItemFieldsRequest.setItemIdsAndQuantity(uniItemId, quantity);
		updateItemFieldsRequest.setId(4);
		view.executeTask(updateItemFieldsRequest);

	}
	
	public void deleteItem(String itemIds){
		SettleProductRequest deleteItemRequest = new SettleProductRequest();
		deleteItemRequest.setPrototypeFlag(itemIds);
		deleteItemRequest.setId(5);
		view.executeTask(deleteItemRequest);

	}
	public void clearInvalid(){
        QuickClearListRequest mQuickClearListRequest = new QuickClearListRequest();
        // The QuickClearListRequest carries no parameter other than id 6.
        mQuickClearListRequest.setId(6);
        view.executeTask(mQuickClearListRequest);

    }
}
