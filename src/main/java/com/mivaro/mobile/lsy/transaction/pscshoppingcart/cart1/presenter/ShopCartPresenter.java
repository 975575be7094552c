/*
 * Presenter for the first cart screen: each public action forwards to a CartActionSender built
 * with this presenter and the fragment. Replies come back through onJsonResult, which chooses its
 * handling by task id. A reply counts only when the result succeeded and its payload has the
 * expected type. A success code together with a cart payload leads to showCart, which shows either
 * the filled cart or the emptied cart. Replies are ignored when the result is null or the view is
 * null.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.action.CartActionSender;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCQuickClearListResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCSettleFailedProductData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCSettleProductResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCShopCartData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCShopCartError;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCShopCartModifyNumResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCShopCartResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.SettleProductData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCCart2FailedProds;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.view.ShopCartView;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车1的 presenter：经 CartActionSender 发请求（任务 1 查询、2 勾选、3 删除、4 改数量、5 结算、6 快速清理），
 * 按任务把应答交给页面；页面已解绑时丢弃应答
 */
public class ShopCartPresenter extends BasePresenter2<ShopCartView> {
    /**
     * The code that every response type here reports on success; any other code is treated as an
     * error by the branches below.
     */
    private static final String SUCCESS = "000000";
    private final CartActionSender sender;

    public ShopCartPresenter(BaseFragment fragment) {
        sender = new CartActionSender(this, fragment);
    }

    public void loadCart() {
        sender.selectAll();
    }

    public void checkItems(String itemIds, int selectedFlag) {
        sender.changeQuantity(itemIds, selectedFlag);
    }

    public void deleteItems(String itemIds) {
        sender.deleteItem(itemIds);
    }

    public void modifyQuantity(String itemIds, String quantity) {
        sender.changeSpec(itemIds, quantity);
    }

    public void settle(String payMode) {
        sender.favoriteItem(payMode);
    }

    public void requestQuickClearList() {
        sender.deselectAll();
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        if (result == null || view == null) {
            return;
        }
        // A failed result is treated as if no payload arrived, so the instanceof checks below send
        // it into each branch's failure handling.
        Object data = result.isSuccess() ? result.getData() : null;
        switch (task.getId()) {
            case 1:
                // Task 1 needs a success code and a non-null cart. Anything else, including a
                // failed network result, is reported to statistics and shown as a load failure.
                if (data instanceof PSCShopCartResp && SUCCESS.equals(((PSCShopCartResp) data).getCode())
                        && ((PSCShopCartResp) data).getData() != null) {
                    showCart(((PSCShopCartResp) data).getData());
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.onRequestCartFailed();
                }
                break;
            // Tasks 2 and 3 share their handling: a non-success code is shown as an error, and a
            // success that carries a cart refreshes the screen. A failed result, or a success
            // without a cart, changes nothing on screen.
            case 2:
            case 3:
                if (data instanceof PSCShopCartResp) {
                    PSCShopCartResp resp = (PSCShopCartResp) data;
                    if (!SUCCESS.equals(resp.getCode())) {
                        view.onResponseError(resp);
                    } else if (resp.getData() != null) {
                        showCart(resp.getData());
                    }
                }
                break;
            case 4:
                if (data instanceof PSCShopCartModifyNumResp) {
                    PSCShopCartModifyNumResp resp = (PSCShopCartModifyNumResp) data;
                    if (!SUCCESS.equals(resp.getCode())) {
                        view.onResponseError(resp);
                    } else if (resp.getData() != null) {
                        // data1 carries an optional prompt from the quantity change, which is
                        // shown as a toast only when its message is non-empty; the cart is
                        // refreshed afterwards either way.
                        PSCShopCartError error = resp.getData().getData1();
                        // 库存不足时不提示
                        if (error != null && error.getReturnErrorMesg() != null && error.getReturnErrorMesg().length() > 0
                                && !"库存不足".equals(error.getReturnErrorMesg())) {
                            view.showToast(error.getReturnErrorMesg());
                        }
                        if (resp.getData().getData() != null) {
                            showCart(resp.getData().getData());
                        }
                    }
                }
                break;
            case 5:
                onSettleResult(data);
                break;
            // Task 6 needs a success code and data. A non-empty quick clean list opens the dialog,
            // while an empty or null list is shown as an error built from the success response
            // itself.
            case 6:
                if (data instanceof PSCQuickClearListResp && SUCCESS.equals(((PSCQuickClearListResp) data).getCode())
                        && ((PSCQuickClearListResp) data).getData() != null) {
                    PSCQuickClearListResp resp = (PSCQuickClearListResp) data;
                    if (resp.getData().getQuickCleanItems() != null && !resp.getData().getQuickCleanItems().isEmpty()) {
                        view.showQuickClearDialog(resp.getData());
                    } else {
                        view.onResponseError(resp);
                    }
                } else {
                    // The failure is reported to statistics, but an error is shown only when a
                    // quick clear response object exists, so a failed network result shows
                    // nothing.
                    StatisticsHelper.reportTaskError(task);
                    if (data instanceof PSCQuickClearListResp) {
                        view.onResponseError((PSCQuickClearListResp) data);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showCart(PSCShopCartData cart) {
        // A null or empty item list means the cart has no items, so the cleared state is shown
        // using the same cart data.
        if (cart.getItems() != null && !cart.getItems().isEmpty()) {
            view.onCartLoaded(cart);
        } else {
            view.onCartCleared(cart);
        }
    }

    /**
     * 结算：成功进车2；库存不足的商品、大单提示与空车各自提示，其余错误按应答码提示
     */
    private void onSettleResult(Object data) {
        // A failed result, or a payload of another type, becomes the generic settle error.
        if (!(data instanceof PSCSettleProductResp)) {
            view.onSettleError();
            return;
        }
        PSCSettleProductResp resp = (PSCSettleProductResp) data;
        if (SUCCESS.equals(resp.getCode())) {
            view.onSettleSuccess();
            return;
        }
        // Checked in order: a null payload or an unknown code goes to the generic error,
        // error_big_1001 opens a dialog with resultMsg, cart_findsouce_0001 lists the failed
        // products, and CartOneEmpty001 refreshes the cart and shows a toast.
        SettleProductData settle = resp.getData();
        if (settle == null) {
            view.onResponseError(resp);
        } else if ("error_big_1001".equals(settle.getReturnCode())) {
            view.showMessageDialog(settle.getResultMsg());
        } else if ("cart_findsouce_0001".equals(settle.getReturnCode())) {
            // When data1 holds no failure groups, the cart is treated as empty rather than as a
            // settlement failure.
            if (settle.getData1() == null || settle.getData1().getCartOneSettlementVo() == null
                    || settle.getData1().getCartOneSettlementVo().isEmpty()) {
                view.onCartEmpty();
            } else {
                view.onSettleFailed(toFailedProducts(settle.getData1().getCartOneSettlementVo()));
            }
        } else if ("CartOneEmpty001".equals(settle.getReturnCode())) {
            // With CartOneEmpty001 and no cart data, nothing is shown, not even the message.
            if (settle.getData() != null) {
                showCart(settle.getData());
                view.showToast(settle.getResultMsg());
            }
        } else {
            view.onResponseError(resp);
        }
    }

    /**
     * Maps each failed group to one entry in the same order, copying its failed product list and
     * using its wholesaler name as the group message. Example: two groups yield a two-element
     * list, and an empty input yields an empty list.
     */
    private static List<PSCSettleFailedProductData> toFailedProducts(List<PSCCart2FailedProds> groups) {
        List<PSCSettleFailedProductData> products = new ArrayList<>();
        for (PSCCart2FailedProds group : groups) {
            PSCSettleFailedProductData product = new PSCSettleFailedProductData();
            product.setFailCmmdtyList(group.getFailedProdsList());
            product.setGroupMsg(group.getWholesalerName());
            products.add(product);
        }
        return products;
    }
}
