/*
 * Connects the cart view to CartOperations. Each public action method forwards its arguments to
 * one model call, and results come back through onJsonResult, which picks a branch by task id.
 * Tasks 1 to 4 show the full cart data when groups exist and only the summary otherwise. Task 5
 * handles settlement outcomes, and task 6 shows a quick-clear list. Failed loads on tasks 1 and 6
 * fall back to view.showLoading and report the task to StatisticsReporter, while non-success codes
 * on tasks 2 to 5 mostly end in an error toast.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.presenter2;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.presenter.CartOperations;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCQuickClearListResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCSettleProductResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCShopCartError;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCShopCartModifyNumResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCShopCartResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.SettleProductData;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.ShopCartModifyNumData;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.view.ShopcartView;

public class ShopCartPresenter extends BaseFragmentPresenter<ShopcartView> {
    /**
     * Created once in the constructor with this presenter and the fragment; every action method
     * below delegates to it.
     */
    private CartOperations model;

    public ShopCartPresenter(BaseFragment context) {
        model = new CartOperations(this, context);
    }

    /**
     * The action methods hold no logic of their own. Each passes its arguments unchanged to the
     * model call shown, e.g. deleteProduct(supplierCode) calls selectItem, so trace requests by
     * that call.
     */
    public void loadCart() {
        model.selectAll();
    }

    public void refreshCart() {
        model.clearInvalid();
    }

    public void checkSupplier(String skuId, int quantity) {
        model.updateQuantity(skuId, quantity);
    }

    public void deleteProduct(String supplierCode) {
        model.selectItem(supplierCode);
    }

    public void modifyNum(String supplierCode, String skuId) {
        model.updateItemFields(supplierCode, skuId);
    }

    public void uncheckSupplier(String supplierCode) {
        model.deleteItem(supplierCode);
    }

    @Override
    public void onJsonResult(SuningJsonTask suningJsonTask, SuningNetResult result) {
        // super runs before the null checks, so the base presenter sees every result even when
        // view is null.
        super.onJsonResult(suningJsonTask, result);
        // Every branch below calls view, so a null view or result ends handling here.
        if (result == null || view == null) {
            return;
        }
        // Only ids 1 to 6 are handled; any other id falls to default and is ignored.
        switch (suningJsonTask.getId()) {
            case 1:
                // A failed call, missing data or a body of another type is treated as a failed
                // load: the view returns to its loading state and the task is reported.
                if (result == null || !result.isSuccess() || result.getData() == null
                        || !(result.getData() instanceof PSCShopCartResp)) {
                    view.showLoading();
                    StatisticsReporter.reportResponseError(suningJsonTask);
                    return;
                }
                PSCShopCartResp shopCartResp = (PSCShopCartResp) result.getData();
                // "000000" is the success code checked by every branch. On success, groups present
                // show the full cart; otherwise only the summary is shown.
                if ("000000".equals(shopCartResp.getCode())) {
                    if (shopCartResp.getData() != null) {
                        if (GeneralUtils.isNotNullOrZeroSize(shopCartResp.getData().getItems())) {
                            view.showCartData(shopCartResp.getData());
                        } else {
                            view.showCartSummary(shopCartResp.getData());
                        }
                    } else {
                        // A success code without data is reported like a failure.
                        view.showLoading();
                        StatisticsReporter.reportResponseError(suningJsonTask);
                    }
                } else {
                    view.showLoading();
                    StatisticsReporter.reportResponseError(suningJsonTask);
                }
                break;
            case 2:
            case 3:
                // Tasks 2 and 3 share handling. Unlike task 1, a failed or mistyped result is
                // dropped with no view call, and a success with null data also leaves the view
                // unchanged.
                if (result != null && result.isSuccess() && result.getData() != null
                        && result.getData() instanceof PSCShopCartResp) {
                    PSCShopCartResp selectResp = (PSCShopCartResp) result.getData();
                    if ("000000".equals(selectResp.getCode())) {
                        if (selectResp.getData() != null) {
                            if (GeneralUtils.isNotNullOrZeroSize(selectResp.getData().getItems())) {
                                view.showCartData(selectResp.getData());
                            } else {
                                view.showCartSummary(selectResp.getData());
                            }
                        }
                    } else {
                        // The toast uses the response's own code and message; the cart on screen
                        // is not refreshed.
                        ErrorMessages.showErrorToast(selectResp.getCode(), selectResp.getMsg());
                    }
                }
                break;
            case 4:
                if (result != null && result.isSuccess() && result.getData() != null
                        && result.getData() instanceof  PSCShopCartModifyNumResp) {
                    PSCShopCartModifyNumResp modifyNumResp = (PSCShopCartModifyNumResp) result.getData();
                    if ("000000".equals(modifyNumResp.getCode())) {
                        ShopCartModifyNumData numData = modifyNumResp.getData();
                        if (numData != null) {
                            // data1 and data are handled independently, so one response can both
                            // show a message and refresh the cart.
                            PSCShopCartError err = numData.getData1();
                            if (err != null && GeneralUtils.isNotNullOrZeroLenght(err.getReturnErrorMesg())) {
                                // 库存不足时不提示
                                if (!"库存不足".equals(err.getReturnErrorMesg())) {
                                    view.showErrorMessage(err.getReturnErrorMesg());
                                }
                            }
                            if (numData.getData() != null) {
                                if (GeneralUtils.isNotNullOrZeroSize(numData.getData().getItems())) {
                                    view.showCartData(numData.getData());
                                } else {
                                    view.showCartSummary(numData.getData());
                                }
                            }
                        }
                    } else {
                        ErrorMessages.showErrorToast(modifyNumResp.getCode(), modifyNumResp.getMsg());
                    }
                }
                break;
            // Task 5 checks settlement. Code 000000 leads to goToConfirmOrder. Every other code is
            // sorted by the inner returnCode.
            case 5: {
                if (result != null && result.isSuccess() && result.getData() != null
                        && result.getData() instanceof PSCSettleProductResp) {
                    PSCSettleProductResp resp = (PSCSettleProductResp) result.getData();
                    // Non-success codes are split by the inner returnCode; with no inner data, the
                    // outer code and message go to a toast.
                    if (!"000000".equals(resp.getCode())) {
                        SettleProductData data = resp.getData();
                        if (data != null) {
                            // Shows the inner resultMsg as a notice and leaves the cart as is.
                            if ("error_big_1001".equals(data.getReturnCode())) {
                                view.showNotice(data.getResultMsg());
                            } else if ("cart_findsouce_0001".equals(data.getReturnCode())) {
                                // With no data1 or an empty settlement list, the empty-cart view
                                // is shown; this break leaves the switch and skips
                                // showFailedProducts.
                                if (data.getData1() == null
                                        || !GeneralUtils.isNotNullOrZeroSize(data.getData1().getCartOneSettlementVo())) {
                                    view.showEmptyCart();
                                    break;
                                }
                                view.showFailedProducts(data.getData1().getCartOneSettlementVo());
                            } else if ("CartOneEmpty001".equals(data.getReturnCode())) {
                                // resultMsg is shown only together with the full cart, not with
                                // the summary; null inner data changes nothing.
                                if (data.getData() != null) {
                                    if (GeneralUtils.isNotNullOrZeroSize(data.getData().getItems())) {
                                        view.showCartData(data.getData());
                                        view.showErrorMessage(data.getResultMsg());
                                    } else {
                                        view.showCartSummary(data.getData());
                                    }
                                }
                            } else {
                                // Unrecognised inner codes fall back to the outer code and
                                // message.
                                ErrorMessages.showErrorToast(resp.getCode(), resp.getMsg());
                            }
                        } else {
                            ErrorMessages.showErrorToast(resp.getCode(), resp.getMsg());
                        }
                    } else {
                        view.goToConfirmOrder();
                    }
                } else {
                    // Unlike tasks 2 to 4, a failed or mistyped settlement result is shown as an
                    // empty cart rather than ignored.
                    view.showEmptyCart();
                }
                break;
            }
            case 6: {
                // Same fallback as task 1: showLoading plus an error report.
                if (result == null || !result.isSuccess() || result.getData() == null
                        || !(result.getData() instanceof PSCQuickClearListResp)) {
                    view.showLoading();
                    StatisticsReporter.reportResponseError(suningJsonTask);
                    return;
                }
                PSCQuickClearListResp clearListResp = (PSCQuickClearListResp) result.getData();
                if ("000000".equals(clearListResp.getCode())) {
                    if (clearListResp.getData() != null) {
                        // An empty quick-clean list passes the whole response to view.showError
                        // instead of showing the list.
                        if (GeneralUtils.isNotNullOrZeroSize(clearListResp.getData().getQuickCleanItems())) {
                            view.showQuickClearList(clearListResp.getData());
                        } else {
                            view.showError(clearListResp);
                        }
                    } else {
                        view.showLoading();
                        StatisticsReporter.reportResponseError(suningJsonTask);
                    }
                } else {
                    view.showLoading();
                    StatisticsReporter.reportResponseError(suningJsonTask);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask suningJsonArrayTask, SuningNetResult result) {
        // Array results get no handling here beyond the base presenter.
        super.onJsonArrayResult(suningJsonArrayTask, result);
    }
}
