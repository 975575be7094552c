/*
 * Turns cart user actions into request objects and hands each one to the single
 * RequestDispatcherHost supplied at construction. Every public method follows the same path. It
 * first asks PatchProxy whether the call is taken over and returns at once if so. Otherwise it
 * builds one request, fills in its parameters, tags it with a fixed id and passes it to
 * dispatcher.execute. The ids run from 1 to 6, one per method, so each action reaches the
 * dispatcher with its own number. The constructor binds the given fragment to the dispatcher
 * before any action can be sent.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.action;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.net.RequestDispatcherHost;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.request.ChangeSpecAction;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.request.DeleteItemAction;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.request.DeselectAllAction;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.request.SelectAllAction;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.request.SettleProductRequest;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.request.ShopCartListRequest;

/**
 * 控制器类，发送用户操作
 */
public class CartActionSender {
    /**
     * Passed to every PatchProxy.proxy call in this class; each method runs its own body only when
     * the proxy result reports isSupported as false.
     */
    public static ChangeQuickRedirect redirect;

    private RequestDispatcherHost dispatcher;

    /**
     * A null dispatcher throws here, because setFragment is called on it before anything else; the
     * constructor itself does not go through PatchProxy.
     */
    public CartActionSender(RequestDispatcherHost dispatcher, BaseFragment baseFragment) {
        this.dispatcher = dispatcher;
        dispatcher.setFragment(baseFragment);
    }

    /**
     * 全选
     */
    public void selectAll() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 24552, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SelectAllAction selectAllAction = new SelectAllAction();
        // Each request carries a fixed id, here 1; keep it distinct from the ids 2 to 6 used by
        // the other methods.
        selectAllAction.setId(1);
        dispatcher.execute(selectAllAction);
    }

    /**
     * 变更数量
     */
    public void changeQuantity(String itemIds, int selectedFlag) {
        // The int is boxed for the proxy's argument array, while the Class array still lists
        // Integer.TYPE to match the primitive parameter.
        if (PatchProxy.proxy(new Object[]{itemIds, new Integer(selectedFlag)}, this, redirect, false, 24553, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ShopCartListRequest shopCartListRequest = new ShopCartListRequest();
        // The item ids and selectedFlag are passed through unchanged; selectedFlag is not
        // range-checked here.
        shopCartListRequest.setParams(itemIds, selectedFlag);
        shopCartListRequest.setId(2);
        dispatcher.execute(shopCartListRequest);
    }

    /**
     * 删除商品
     */
    public void deleteItem(String itemIds) {
        if (PatchProxy.proxy(new Object[]{itemIds}, this, redirect, false, 24554, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DeleteItemAction deleteItemAction = new DeleteItemAction();
        deleteItemAction.setParams(itemIds);
        deleteItemAction.setId(3);
        dispatcher.execute(deleteItemAction);
    }

    /**
     * 变更商品规格
     */
    public void changeSpec(String itemIds, String quantity) {
        if (PatchProxy.proxy(new Object[]{itemIds, quantity}, this, redirect, false, 24555, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ChangeSpecAction changeSpecAction = new ChangeSpecAction();
        changeSpecAction.setParams(itemIds, quantity);
        changeSpecAction.setId(4);
        dispatcher.execute(changeSpecAction);
    }

    /**
     * 移入收藏
     */
    public void favoriteItem(String prototypeFlag) {
        if (PatchProxy.proxy(new Object[]{prototypeFlag}, this, redirect, false, 24556, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Moving an item to favourites is sent as a SettleProductRequest with the given prototype
        // flag and id 5.
        SettleProductRequest addFavoriteAction = new SettleProductRequest();
        addFavoriteAction.setPrototypeFlag(prototypeFlag);
        addFavoriteAction.setId(5);
        dispatcher.execute(addFavoriteAction);
    }

    /**
     * 全不选
     */
    public void deselectAll() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 24557, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DeselectAllAction deselectAllAction = new DeselectAllAction();
        deselectAllAction.setId(6);
        dispatcher.execute(deselectAllAction);
    }

}
