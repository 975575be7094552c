/*
 * Runs the shopping-cart screen as the view side of CartOperatePresenter. User actions and
 * lifecycle events build NameValuePair lists from the CartUtils store and cart codes and pass them
 * to presenter requests. The presenter answers through the ShopcartView callbacks below, which
 * redraw the list, footer and error view, or pass failures to ErrorHandler. Edit mode is kept only
 * in the edit button's tag, and the last CartBlock from showStore is kept so it can be redrawn. An
 * apply flow shows an authorization dialog and polls the apply status on a Handler until a final
 * status, a timeout, a cancel or onDestroy stops it. Most methods first let PatchProxy supply a
 * patched body and run their own code only when no patch handles the call.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.event.ShopcartEvent;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.transaction.CartNavigator;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.StoreTipDialogs;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.ElementTrackIds;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.adapter.MSTCartListAdapter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.ApplyRequestBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartAddress;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartBlock;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDataBody;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartShop;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.AuthorizeDialog;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.EditNumberDialog;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.MSTCart1ErrorView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.MSTNewCart1FooterView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.MSTNewEditBlueAPriceDialog;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.presenter.CartOperatePresenter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.view.ShopcartView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.AreaResultBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.MSTAreaBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.MSTSeletedAreaBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.custom.DistrictSelectDialog;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.custom.MSTNewProductInventoryDialog;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.ui.MSTNewConfirmOrderInfoActivity;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车页面
 */
public class MSTNewShopcartFragment extends BaseFragment implements View.OnClickListener, ShopcartView {

    /**
     * Read by every PatchProxy.proxy call in this class, including those in its anonymous
     * listeners; when the proxy reports isSupported, the method returns the patched result and
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created empty in onCreateView and filled by initViews, so its widget fields are null until
     * onActivityCreated has run.
     */
    public CartViews views;
    /**
     * Set when a price-edit result arrives in onActivityResult, so the next onShow skips its
     * automatic cart query; onShow clears it again, so it suppresses exactly one reload.
     */
    private boolean resumeFromResult = false;
    /**
     * Built in initViews with this fragment as its owner; its selection, edit mode, group count
     * and selected codes feed the footer, the batch delete and the district dialog.
     */
    private MSTCartListAdapter cartAdapter;
    /**
     * Injected through setProgressDialog; updateStore dismisses it after a successful update and
     * onFetchError dismisses it allowing state loss, each only while its Dialog is showing.
     */
    private EditNumberDialog progressDialog;
    /**
     * Injected through setEditPriceDialog, and dismissed when onActivityResult receives request
     * code 5 with result code 6 while its dialog is showing.
     */
    private MSTNewEditBlueAPriceDialog editPriceDialog;
    /**
     * Inflated layout root; initViews finds every widget from it.
     */
    private View rootView;
    /**
     * Area tree cached by showInsuranceProduct; once set, a location tap opens the district dialog
     * directly instead of asking the presenter for the areas again.
     */
    private MSTAreaBean areaBean;
    /**
     * District last picked in the dialog; passed back as the preselection on the next opening and
     * cleared by showGoods when a new address arrives.
     */
    private MSTSeletedAreaBean selectedArea = new MSTSeletedAreaBean();
    /**
     * Address from the latest showGoods callback; onAreaSelected and isAddressCurrentStore compare
     * against it and treat null as not matching.
     */
    private CartAddress addressInfo;
    /**
     * Set by the cart screen that holds this fragment; only then does the back button show.
     */
    private boolean fromActivity;

    /**
     * The base class obtains its presenter here; the result becomes the presenter field that every
     * request below casts to CartOperatePresenter.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return providePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout and creates the empty views holder; the widget lookup happens
        // later in initViews.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 23319,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.lsy_transaction_mst_fragment_cart1_list, container, false);
        views = new CartViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initViews runs after super.onActivityCreated, when rootView from onCreateView is already
        // set.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23320, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onActivityCreated(savedInstanceState);
            initViews();
        }
    }

    @Override
    public String getPagerStatistics() {
        // Fixed page identifier for the statistics layer, returned verbatim on every call.
        return "pageid:lsypos00015_pgcate:10009_pgtitle:\u8d2d\u7269\u8f661_lsyshopid_roleid";
    }

    /**
     * Wires every widget and listener; it returns early when the fragment has no activity, which
     * leaves the views holder fields null.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23321, new Class[0], Void.TYPE).isSupported || getActivity() == null) {
            return;
        }
        views.locationIcon = (ImageView) rootView.findViewById(R.id.iv_location);
        views.locationText = (TextView) rootView.findViewById(R.id.tv_location);
        views.editButton = (TextView) rootView.findViewById(R.id.tv_edit);
        views.backButton = (ImageView) rootView.findViewById(R.id.iv_back);
        // The back button shows only if setFromActivity(true) ran before this point; changing the
        // flag later does not update the button.
        views.backButton.setVisibility(fromActivity ? View.VISIBLE : View.GONE);
        views.editButton.setOnClickListener(this);
        views.locationText.setOnClickListener(this);
        views.locationIcon.setOnClickListener(this);
        views.backButton.setOnClickListener(this);
        views.cartList = (ExpandableListView) rootView.findViewById(R.id.cart1_list);
        views.footerView = (MSTNewCart1FooterView) rootView.findViewById(R.id.cfv_cart1);
        // The footer's settle button has two roles: in edit mode it deletes after a confirmation,
        // outside edit mode it starts checkout after a login check.
        views.footerView.setListener(new MSTNewCart1FooterView.OnSettleListener() {
            @Override
            public void onSettle(boolean settle) {
                if (!PatchProxy.proxy(new Object[]{settle}, this, changeQuickRedirect, false, 23379,
                        new Class[]{boolean.class}, Void.TYPE).isSupported) {
                    // Edit mode is read from the edit button tag when the button is tapped, so the
                    // footer follows the latest toggle.
                    if (isEditMode()) {
                        // In edit mode a settle value of true shows the clear-all prompt, and
                        // confirming calls the presenter's reloadCart.
                        if (settle) {
                            displayDialog(null, getString(R.string.lsy_transaction_shopcart_clear_all), true, getString(R.string.app_dialog_cancel), null,
                                    getString(R.string.app_dialog_confirm), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23381,
                                                    new Class[]{View.class}, Void.TYPE).isSupported) {
                                                ((CartOperatePresenter) presenter).reloadCart();
                                            }
                                        }
                                    });
                        } else {
                            // Otherwise the delete prompt is shown; confirming removes the
                            // adapter's selected item codes in one batch, read at the moment of
                            // confirmation, not when the dialog opened.
                            displayDialog(null, getString(R.string.lsy_transaction_shoppingcart_delete_hint), true, getString(R.string.app_dialog_cancel), null,
                                    getString(R.string.app_dialog_confirm), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23382,
                                                    new Class[]{View.class}, Void.TYPE).isSupported) {
                                                removeItems(cartAdapter.getSelectedCodes());
                                            }
                                        }
                                    });
                        }
                    } else {
                        // Outside edit mode the tap is counted for statistics, then a logged-out
                        // user is sent to login and a logged-in user gets validateCart.
                        StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150113);
                        checkLoginThenLoad();
                    }
                }
            }

            @Override
            public void onSelectAll(boolean select) {
                if (!PatchProxy.proxy(new Object[]{select}, this, changeQuickRedirect, false, 23380,
                        new Class[]{boolean.class}, Void.TYPE).isSupported) {
                    // Select-all is passed straight to the adapter.
                    cartAdapter.selectAll(select);
                }
            }
        });
        views.errorView = (MSTCart1ErrorView) rootView.findViewById(R.id.empty_cart);
        // Type 3 is set by showEmptyState and retries the cart query; any other type, such as the
        // 2 that showErrorState sets, closes the order page through CartNavigator.
        views.errorView.setRetryListener(new MSTCart1ErrorView.OnRetryListener() {
            @Override
            public void onRetry(int errorType) {
                if (!PatchProxy.proxy(new Object[]{errorType}, this, changeQuickRedirect, false, 23384,
                        new Class[]{int.class}, Void.TYPE).isSupported) {
                    if (errorType == 3) {
                        queryCart();
                    } else {
                        new CartNavigator(getActivity()).closeOrderPage(getActivity());
                    }
                }
            }
        });
        cartAdapter = new MSTCartListAdapter(MSTNewShopcartFragment.this, getActivity());
        views.cartList.setAdapter(cartAdapter);
        // Returning true consumes group clicks, so ExpandableListView never collapses a shop
        // group; with showCart expanding every group, all items stay visible.
        views.cartList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    /**
     * Full cart reload used by many callbacks; a logged-out user gets the empty state and no
     * request is sent, otherwise requestCartPromo runs with the current store and cart codes.
     */
    private void queryCart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23322, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isLoggedIn()) {
            showEmptyState();
        } else {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("storeCode", CartUtils.getStoreCode3()));
            params.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
            ((CartOperatePresenter) presenter).requestCartPromo(params);
        }
    }

    /**
     * Unlike queryCart it does not check login; it is called only from showStore and hideCheckout
     * and goes through requestCartGoods.
     */
    private void refreshCart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23323, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("storeCode", CartUtils.getStoreCode3()));
        params.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
        ((CartOperatePresenter) presenter).requestCartGoods(params);
    }

    /**
     * createPresenter
     *
     * @return CartOperatePresenter
     */
    public CartOperatePresenter providePresenter() {
        // Each call builds a new presenter with this fragment as its ShopcartView.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23324, new Class[0], CartOperatePresenter.class);
        if (result.isSupported)
            return (CartOperatePresenter) result.result;
        return new CartOperatePresenter(MSTNewShopcartFragment.this);
    }

    /**
     * Checkout entry point from the footer: login first when needed, otherwise validate the cart.
     */
    private void checkLoginThenLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isLoggedIn()) {
            login();
        } else {
            validateCart();
        }
    }

    /**
     * 删除商品
     */
    public void removeItem(String code) {
        if (!PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 23326,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            // Single-item removal sends the item code and the current cart code through
            // requestCartStock.
            List<NameValuePair> list = new ArrayList<>();
            list.add(new BasicNameValuePair("cartItemCode", code));
            list.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
            ((CartOperatePresenter) presenter).requestCartStock(list);
        }
    }

    /**
     * 批量删除
     */
    public void removeItems(String codes) {
        if (!PatchProxy.proxy(new Object[]{codes}, this, changeQuickRedirect, false, 23327,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            // codes is the single String from the adapter's getSelectedCodes and is sent unchanged
            // as cartItemCodes through requestCartPrice.
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("cartItemCodes", codes));
            params.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
            ((CartOperatePresenter) presenter).requestCartPrice(params);
        }
    }

    /**
     * 切换编辑模式
     */
    private void toggleEditMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23328, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The new mode is the inverse of the mode stored in the tag; text, tag, adapter and footer
        // change together so isEditMode matches what is drawn.
        boolean edit = !isEditMode();

        if (edit) {
            views.editButton.setText(R.string.lsy_transaction_shoppingcart_finish_edit_prompt);
            // The tag is the only record of edit mode; isEditMode reads it back.
            views.editButton.setTag(Boolean.TRUE);
        } else {
            views.editButton.setText(R.string.lsy_transaction_shoppingcart_edit_prompt);
            views.editButton.setTag(Boolean.FALSE);
        }
        cartAdapter.setEditMode(edit);
        setFooterEditMode(edit);
    }

    private void setFooterEditMode(boolean edit) {
        if (PatchProxy.proxy(new Object[]{edit}, this, changeQuickRedirect, false, 23329,
                new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        views.footerView.setEditMode(edit);
    }

    /**
     * 更新已选数量
     */
    public void updateSelectedCount(int totalSelected) {
        if (!PatchProxy.proxy(new Object[]{totalSelected}, this, changeQuickRedirect, false, 23330,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            // The footer gets the selected count and the adapter's total, so 2 selected out of 5
            // items becomes updateSelection(2, 5).
            views.footerView.updateSelection(totalSelected, cartAdapter.getTotalCount());
        }
    }

    private boolean isEditMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23331, new Class[0], Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;
        // A missing or non-Boolean tag, as before the first toggle, counts as not editing.
        Object tag = views.editButton.getTag();

        return (tag != null && tag instanceof Boolean) && ((boolean) tag);
    }

    /**
     * 显示购物车
     *
     * @param cartBlock
     */
    private void showCart(CartBlock cartBlock) {
        // Each new cart first returns to normal mode, so a reload during editing resets the button
        // text, tag, adapter and footer.
        if (PatchProxy.proxy(new Object[]{cartBlock}, this, changeQuickRedirect, false, 23332,
                new Class[]{CartBlock.class}, Void.TYPE).isSupported) {
            return;
        }
        cartAdapter.setEditMode(false);
        setFooterEditMode(false);
        views.editButton.setText(R.string.lsy_transaction_shoppingcart_edit_prompt);
        views.editButton.setTag(Boolean.FALSE);

        // The total count goes out as a ShopcartEvent before the shop list is checked, so the
        // event is posted even when there are no shops.
        EventBusProvider.postEvent(new ShopcartEvent(cartBlock.getTotalCount()));

        String promo = cartBlock.getPromo();
        String totalCount = cartBlock.getTotalCount();

        List<CartShop> shops = cartBlock.getShops();
        // With shops, the list, footer and edit button appear and each group is expanded after
        // setShops so the new group count applies; without shops the type-2 error state replaces
        // them.
        if (CollectionUtils.isNotEmpty(shops)) {
            views.errorView.setVisibility(View.GONE);
            views.cartList.setVisibility(View.VISIBLE);
            views.footerView.setVisibility(View.VISIBLE);
            views.editButton.setVisibility(View.VISIBLE);

            cartAdapter.setShops(shops);
            for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
                views.cartList.expandGroup(i);
            }
            updateTotal(promo, totalCount);
        } else {
            showErrorState();
        }
    }

    /**
     * Passes the promotion text and total count straight to the footer summary.
     */
    public void updateTotal(String promo, String totalCount) {
        if (!PatchProxy.proxy(new Object[]{promo, totalCount}, this, changeQuickRedirect, false, 23333,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            views.footerView.updateSummary(promo, totalCount);
        }
    }

    @Override
    public void showEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Posts a ShopcartEvent with an empty count, then shows the error view with type 3, so a
        // retry there reloads the cart, and hides the list, footer and edit button.
        EventBusProvider.postEvent(new ShopcartEvent(""));

        views.errorView.setVisibility(View.VISIBLE);
        views.errorView.setErrorType(3);
        views.cartList.setVisibility(View.GONE);
        views.footerView.setVisibility(View.GONE);
        views.editButton.setVisibility(View.GONE);
    }

    public void showErrorState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23335, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same layout as showEmptyState but with error type 2, so a retry from this state closes
        // the order page instead of reloading.
        EventBusProvider.postEvent(new ShopcartEvent(""));

        views.errorView.setVisibility(View.VISIBLE);
        views.errorView.setErrorType(2);
        views.cartList.setVisibility(View.GONE);
        views.footerView.setVisibility(View.GONE);
        views.editButton.setVisibility(View.GONE);
    }

    @Override
    public void showLoginPrompt() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23336, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Opens MSTNewConfirmOrderInfoActivity with an explicit intent that carries no extras.
        Intent intent = new Intent();
        intent.setClass(getActivity(), MSTNewConfirmOrderInfoActivity.class);
        startActivity(intent);
    }

    @Override
    public void showPromo(final CartDataBody body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 23337,
                new Class[]{CartDataBody.class}, Void.TYPE).isSupported) {
            return;
        }
        // The inventory dialog is shown and then given its listener; confirm and cancel behave the
        // same, counting the click, dismissing and reloading the cart.
        final MSTNewProductInventoryDialog dialog = new MSTNewProductInventoryDialog(getActivity());
        dialog.setData(body);
        dialog.show();
        dialog.setListener(new MSTNewProductInventoryDialog.InventoryDialogListener() {
            @Override
            public void onConfirm() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23385, new Class[0], Void.TYPE).isSupported) {
                    StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150301);
                    dialog.dismiss();
                    queryCart();
                }
            }

            @Override
            public void onCancel() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23386, new Class[0], Void.TYPE).isSupported) {
                    StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150301);
                    dialog.dismiss();
                    queryCart();
                }
            }

            @Override
            public void onApplySelected(ApplyRequestBean item) {
                if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 23387,
                        new Class[]{ApplyRequestBean.class}, Void.TYPE).isSupported) {
                    StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150302);
                    // The chosen item is kept in selectedItem so the authorization dialog's cancel
                    // in state 99 can send the same request again.
                    selectedItem = item;
                    ((CartOperatePresenter) presenter).requestCartItem(item);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Last apply request from the inventory dialog; null until onApplySelected runs, and sent
     * again by AuthorizeDialog's onCancel when queryState is 99.
     */
    private ApplyRequestBean selectedItem;

    @Override
    public void onInsuranceError(BaseRespBean body) {
        if (!PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 23338,
                new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            // This and the other plain on*Error callbacks only pass the response to ErrorHandler;
            // onFetchError also closes the progress dialog and onRefreshError redraws instead.
            ErrorHandler.handle(body);
        }
    }

    /**
     * Must be called before onActivityCreated to affect the back button, because initViews reads
     * it only once.
     */
    public void setFromActivity(boolean fromActivity) {
        this.fromActivity = fromActivity;
    }

    public void setProgressDialog(EditNumberDialog dialog) {
        progressDialog = dialog;
    }

    public void setEditPriceDialog(MSTNewEditBlueAPriceDialog dialog) {
        editPriceDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23339,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            // Edit toggles edit mode and back finishes the host activity.
            if (v.getId() == R.id.tv_edit) {
                toggleEditMode();
            } else if (v.getId() == R.id.iv_back) {
                this.getActivity().finish();
            } else if (v.getId() == R.id.tv_location || v.getId() == R.id.iv_location) {
                if (areaBean != null) {
                    showDistrictSelector();
                } else {
                    ((CartOperatePresenter) presenter).requestCartSku(CartUtils.getStoreCode3());
                }
            }
        }

    }

    public void updateQuantity(String code, String quantity) {
        if (!PatchProxy.proxy(new Object[]{code, quantity}, this, changeQuickRedirect, false, 23340,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // Quantity change: a logged-out user gets the empty state; otherwise item code,
            // quantity, store code and cart code go to requestCartCoupon.
            if (!isLoggedIn()) {
                showEmptyState();
            } else {
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("cartItemCode", code));
                params.add(new BasicNameValuePair("quantity", quantity));
                params.add(new BasicNameValuePair("storeCode", CartUtils.getStoreCode3()));
                params.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
                ((CartOperatePresenter) presenter).requestCartCoupon(params);
            }
        }
    }

    public void validateCart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23341, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Check before checkout that adds validDeficitFlag 1 to the store and cart codes; it does
        // not check login, which checkLoginThenLoad does first.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("validDeficitFlag", "1"));
        params.add(new BasicNameValuePair("storeCode", CartUtils.getStoreCode3()));
        params.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
        ((CartOperatePresenter) presenter).requestCartInfo(params);
    }

    public void retryLoad() {
        // Hands the reload to the presenter's own refreshCart, not to this fragment's refreshCart.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23342, new Class[0], Void.TYPE).isSupported) {
            ((CartOperatePresenter) presenter).refreshCart();
        }
    }

    public void startLogin(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 23343, new Class[]{Context.class}, Void.TYPE).isSupported) {
            // Only shows the store tip dialog with its link for the given context; no login
            // request is made here.
            StoreTipDialogs.showStoreTipWithLink(context);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (!PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 23344,
                new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            // Request 1 with result 4 carries a price edit: resumeFromResult stops the reload
            // onShow would do, and the edit is applied 50 ms later through the list's message
            // queue using the code, price, authType and applyId extras.
            if (requestCode == 1 && resultCode == 4) {
                resumeFromResult = true;
                if (views.cartList != null) {
                    views.cartList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23388, new Class[0], Void.TYPE).isSupported) {
                                applyPriceEdit(data.getStringExtra("code"), data.getStringExtra("price"), data.getStringExtra("authType"), data.getStringExtra("applyId"));
                            }
                        }
                    }, 50);
                }
            } else if (requestCode == 5 && resultCode == 6) {
                // Request 5 with result 6 only closes the blue-price edit dialog if it is showing;
                // nothing is reloaded.
                if (editPriceDialog != null) {
                    final Dialog dialog = editPriceDialog.getDialog();
                    if (dialog != null && dialog.isShowing()) {
                        editPriceDialog.dismiss();
                    }
                }
            }
        }
    }

    private void applyPriceEdit(String code, String price, String authType, String applyId) {
        if (PatchProxy.proxy(new Object[]{code, price, authType, applyId}, this, changeQuickRedirect, false, 23345,
                new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends the order price with its auth type and apply id through requestCartAddress; a
        // logged-out user gets the empty state instead.
        if (!isLoggedIn()) {
            showEmptyState();
        } else {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("cartItemCode", code));
            params.add(new BasicNameValuePair("orderPrice", price));
            params.add(new BasicNameValuePair("storeCode", CartUtils.getStoreCode3()));
            params.add(new BasicNameValuePair("actualAuthType", authType));
            params.add(new BasicNameValuePair("applyId", applyId));
            params.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
            ((CartOperatePresenter) presenter).requestCartAddress(params);
        }
    }

    @Override
    public void showStore(CartBlock body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 23346,
                new Class[]{CartBlock.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cart code is saved before refreshCart because refreshCart reads it back from
        // CartUtils; the block is then kept as lastCart for later redraws.
        CartUtils.saveCartCode(body.getCartCode());
        refreshCart();
        lastCart = body;
    }

    @Override
    public void hideCheckout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23347, new Class[0], Void.TYPE).isSupported) {
            // Shows the type-2 error state at once, then requests the goods list again.
            showErrorState();
            refreshCart();
        }
    }

    @Override
    public void updateStore(CartBlock body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 23348,
                new Class[]{CartBlock.class}, Void.TYPE).isSupported) {
            return;
        }
        // Closes the progress dialog, if it is showing, before drawing the updated cart.
        if (progressDialog != null) {
            final Dialog dialog = progressDialog.getDialog();
            if (dialog != null && dialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        showCart(body);
    }

    @Override
    public void onFetchError(BaseRespBean body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 23349,
                new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (progressDialog != null) {
            final Dialog dialog = progressDialog.getDialog();
            if (dialog != null && dialog.isShowing()) {
                // dismissAllowingStateLoss lets the dialog close even after the fragment's state
                // has been saved, where a plain dismiss would throw.
                progressDialog.dismissAllowingStateLoss();
            }
        }

        ErrorHandler.handle(body);
    }

    @Override
    public void removeStore(CartBlock body) {
        if (!PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 23350,
                new Class[]{CartBlock.class}, Void.TYPE).isSupported) {
            // A removal result redraws the cart like updateStore, but does not close the progress
            // dialog.
            showCart(body);
        }
    }

    @Override
    public void onSaveError(BaseRespBean body) {
        if (!PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 23351,
                new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            ErrorHandler.handle(body);
        }
    }

    @Override
    public void showSelectAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23352, new Class[0], Void.TYPE).isSupported) {
            // showSelectAll, hideSelectAll, showRefresh, hideRefresh and showCheckout each end in
            // a full queryCart reload.
            queryCart();
        }
    }

    @Override
    public void onDeleteError(BaseRespBean body) {
        if (!PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 23353,
                new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            ErrorHandler.handle(body);
        }
    }

    @Override
    public void hideSelectAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23354, new Class[0], Void.TYPE).isSupported) {
            queryCart();
        }
    }

    @Override
    public void onCheckError(BaseRespBean body) {
        if (!PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 23355,
                new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            ErrorHandler.handle(body);
        }
    }

    @Override
    public void showInsuranceProduct(AreaResultBean body) {
        if (!PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 23356,
                new Class[]{AreaResultBean.class}, Void.TYPE).isSupported) {
            // Caches the area tree so later location taps skip the request, then opens the
            // selector, which stays closed if the area list is empty.
            areaBean = body.getAreaBean();
            showDistrictSelector();
        }
    }

    @Override
    public void onUpdateError(BaseRespBean body) {
        if (!PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 23357,
                new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            ErrorHandler.handle(body);
        }
    }

    @Override
    public void showGoods(CartAddress body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 23358,
                new Class[]{CartAddress.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps the address and clears the remembered district, so the next dialog opens without
        // an old preselection.
        this.addressInfo = body;
        selectedArea.clear();
        // The label is street plus detail address cut to five characters and an ellipsis: street
        // "AB" and detail "CDEFG" give "ABCDEFG" (7 characters), shown as "ABCDE..."; five
        // characters or fewer show unchanged.
        String address = this.addressInfo.getStreet() + this.addressInfo.getDetailAddress();
        if (address.length() > 5) {
            address = address.substring(0, 5) + "...";
        }
        views.locationIcon.setVisibility(View.VISIBLE);
        views.locationText.setText(address);

        // Redraws the last cart from showStore, if there is one, without a new request.
        if (lastCart != null) {
            showCart(lastCart);
        }
    }

    @Override
    public void onRefreshError(BaseRespBean body) {
        if (!PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 23359,
                new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            // A failed refresh redraws the last cart from showStore; with none, the screen stays
            // as it is.
            if (lastCart != null) {
                showCart(lastCart);
            }
        }
    }

    @Override
    public void hideRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23360, new Class[0], Void.TYPE).isSupported) {
            queryCart();
        }
    }

    @Override
    public void onPromoError(BaseRespBean body) {
        if (!PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 23361,
                new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            ErrorHandler.handle(body);
        }
    }

    @Override
    public void showRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23362, new Class[0], Void.TYPE).isSupported) {
            queryCart();
        }
    }

    @Override
    public void onStoreError(BaseRespBean body) {
        if (!PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 23363,
                new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            ErrorHandler.handle(body);
        }
    }

    @Override
    public void showCheckout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23364, new Class[0], Void.TYPE).isSupported) {
            queryCart();
        }
    }

    @Override
    public void onGoodsError(BaseRespBean body) {
        if (!PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 23365,
                new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            ErrorHandler.handle(body);
        }
    }

    @Override
    public void onShow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23366, new Class[0], Void.TYPE).isSupported) {
            super.onShow();
            // resumeFromResult skips one automatic reload after a price-edit result; otherwise the
            // cart reloads 50 ms later through the list's queue, and not at all if the list was
            // never found.
            if (resumeFromResult) {
                resumeFromResult = false;
            } else if (views.cartList != null) {
                views.cartList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23389, new Class[0], Void.TYPE).isSupported) {
                            queryCart();
                        }
                    }
                }, 50);
            }
        }
    }

    private void showDistrictSelector() {
        // Nothing opens without a cached area tree that has at least one area.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23367, new Class[0], Void.TYPE).isSupported
                || areaBean == null || CollectionUtils.isEmpty(areaBean.getAreaList())) {
            return;
        }
        DistrictSelectDialog.DistrictDialogBuilder builder = new DistrictSelectDialog.DistrictDialogBuilder();
        builder.setArea(areaBean);
        builder.setListener(new DistrictSelectDialog.DistrictSelectListener() {
            @Override
            public void onAreaSelected(String provinceCode, String provinceName, String cityCode,
                                       String cityName, String districtCode, String districtName,
                                       String townCode, String townName) {
                if (!PatchProxy.proxy(new Object[]{provinceCode, provinceName, cityCode, cityName, districtCode, districtName, townCode, townName}, this, changeQuickRedirect, false, 23390,
                        new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                    // Changing the address needs a cart code; without one a toast asks the user to
                    // add goods first.
                    if (CollectionUtils.isNotEmpty(CartUtils.getCartCode())) {
                        // A request is sent only when there is no complete address or one of the
                        // four codes differs from the CartAddress getter paired with it here;
                        // choosing the area already set sends nothing.
                        if (addressInfo == null || !addressInfo.isComplete()
                                || !addressInfo.getReceiverName().equals(provinceCode)
                                || !addressInfo.getProvince().equals(cityCode)
                                || !addressInfo.getDistrict().equals(districtCode)
                                || !addressInfo.getPostCode().equals(townCode)) {
                            List<NameValuePair> params = new ArrayList<>();
                            params.add(new BasicNameValuePair("storeCode", CartUtils.getStoreCode3()));
                            params.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
                            params.add(new BasicNameValuePair("provinceCode", provinceCode));
                            params.add(new BasicNameValuePair("cityCode", cityCode));
                            params.add(new BasicNameValuePair("provinceName", provinceName));
                            params.add(new BasicNameValuePair("cityName", cityName));
                            params.add(new BasicNameValuePair("districtCode", districtCode));
                            params.add(new BasicNameValuePair("districtName", districtName));
                            params.add(new BasicNameValuePair("townCode", townCode));
                            params.add(new BasicNameValuePair("townName", townName));

                            // selectedArea is filled before the request, so the next opening
                            // preselects this choice whatever the request returns.
                            selectedArea.setProvinceCode(provinceCode);
                            selectedArea.setProvinceName(provinceName);
                            selectedArea.setCityCode(cityCode);
                            selectedArea.setCityName(cityName);
                            selectedArea.setDistrictCode(districtCode);
                            selectedArea.setDistrictName(districtName);
                            selectedArea.setTownCode(townCode);
                            selectedArea.setTownName(townName);
                            ((CartOperatePresenter) presenter).requestCartTips(params);
                        }
                    } else {
                        ToastUtil2.show("需要添加商品后才能更改地址哦～");
                    }
                }
            }
        });
        // Preselects only when a district has been chosen since the last showGoods.
        if (selectedArea.isSelected()) {
            builder.setSelectedArea(selectedArea);
        }
        // When the adapter has cloud shops, the dialog starts at the store's province and city if
        // store info exists, and shows the cloud info part.
        if (cartAdapter.hasCloudShops()) {
            StoreInfo info = CartUtils.getStoreInfo();
            if (info != null) {
                builder.presetProvinceCity(info.getProvCode(), info.getCityCode());
            }
            builder.setCloudInfoVisible(true);
        }
        // Shown through the host activity's platform fragment manager.
        builder.show(getActivity().getFragmentManager());
    }

    public boolean isAddressCurrentStore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23368, new Class[0], Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;
        // True only when both an address and store info exist and the address's getReceiverName
        // and getProvince values equal the store's province and city codes, the pairing
        // onAreaSelected also uses.
        StoreInfo info = CartUtils.getStoreInfo();
        if (addressInfo != null && info != null) {
            String addProv = addressInfo.getReceiverName();
            String addCity = addressInfo.getProvince();
            String storeProv = info.getProvCode();
            String storeCity = info.getCityCode();
            return addProv.equals(storeProv) && addCity.equals(storeCity);
        }
        return false;
    }

    /**
     * Last cart block from showStore; redrawn after an address arrives or a refresh fails.
     */
    private CartBlock lastCart;

    /**
     * Apply status from the latest poll answer: showMessage resets it to 0, showToast stores the
     * returned status and the Handler sets 99 on timeout; statuses 1 and 2 end polling.
     */
    private String queryState = "0";

    /**
     * Handler message codes; as final fields with constant initializers they are compile-time
     * constants, which lets them serve as case labels.
     */
    private final int msgPoll = 1;
    private final int msgHide = 2;
    /**
     * Milliseconds between status polls.
     */
    private final int pollDelay = 3000;
    /**
     * Poll ticks before the timeout: the check is pollCount++ == 200, so ticks 1 to 200 may query
     * and tick 201, at 201 × 3000 ms = 603 s after showMessage, sets state 99.
     */
    private final int maxPollCount = 200;
    /**
     * A final state, the timeout or stopPolling sets this back to 0.
     */
    private int pollCount = 0;

    /**
     * Milliseconds between a status answer in showToast and the msgHide check that ends polling
     * for statuses 1 and 2.
     */
    private final int retryDelay = 1000;

    /**
     * True while a status request is in flight; poll ticks skip querying while it is set, and
     * showToast, hideCartContent and stopPolling clear it.
     */
    private boolean requesting = false;
    /**
     * Authorization dialog from the latest showMessage; updated with each status and dismissed by
     * stopPolling or by the cancel path in state 99.
     */
    private AuthorizeDialog loadingDialog;
    /**
     * Holds the apply id passed to showMessage; each poll queries this id.
     */
    private String currentStoreCode;

    @Override
    public void showMessage(String applyId) {
        if (PatchProxy.proxy(new Object[]{applyId}, this, changeQuickRedirect, false, 23369,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Starts an authorization round: keep the apply id, reset the state to 0, show the dialog
        // and schedule the first poll after pollDelay.
        currentStoreCode = applyId;
        queryState = "0";

        AuthorizeDialog.AuthorizeBuilder builder = new AuthorizeDialog.AuthorizeBuilder();
        builder.setApplyId(applyId);
        builder.setType("0");
        builder.setListener(new AuthorizeDialog.AuthorizeListener() {
            @Override
            public void onCancel(String applyId) {
                if (!PatchProxy.proxy(new Object[]{applyId}, this, changeQuickRedirect, false, 23391, new Class[]{String.class}, Void.TYPE).isSupported) {
                    // In state 99 cancel means retry: close the dialog and send the last apply
                    // request again; in any other state it asks whether to cancel the apply.
                    if ("99".equals(queryState)) {
                        StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150403);
                        loadingDialog.dismiss();
                        ((CartOperatePresenter) presenter).requestCartItem(selectedItem);
                    } else {
                        StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150401);
                        confirmCancelApply(applyId);
                    }
                }
            }

            @Override
            public void onClose(String applyId) {
                if (!PatchProxy.proxy(new Object[]{applyId}, this, changeQuickRedirect, false, 23392, new Class[]{String.class}, Void.TYPE).isSupported) {
                    StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150402);
                    // Closing in state 0 asks whether to cancel the apply, in state 99 stops
                    // polling, and otherwise calls resumeAfterPoll, which acts only on states 1
                    // and 2.
                    if ("0".equals(queryState)) {
                        confirmCancelApply(applyId);
                    } else if ("99".equals(queryState)) {
                        //关闭弹框，停止轮询
                        stopPolling();
                    } else {
                        resumeAfterPoll();
                    }
                }
            }
        });
        builder.show(getActivity().getFragmentManager());
        handler.sendEmptyMessageDelayed(msgPoll, pollDelay);

        // loadingDialog is taken from the builder after show; the first poll tick comes 3 s later,
        // so it is set before any tick or status answer uses it.
        loadingDialog = builder.getDialog();
    }

    private void resumeAfterPoll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Ends polling and reloads the cart only for statuses 1 and 2; any other state leaves the
        // poll running.
        if ("1".equals(queryState)
                || "2".equals(queryState)) {
            stopPolling();
            queryCart();
        }
    }

    @Override
    public void onCartError(BaseRespBean body) {
        if (!PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 23370,
                new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            ErrorHandler.handle(body);
        }
    }

    @Override
    public void showEmptyCart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23372, new Class[0], Void.TYPE).isSupported) {
            // Both this and showCartContent stop polling and close the authorization dialog.
            stopPolling();
        }
    }

    @Override
    public void showCartContent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23373, new Class[0], Void.TYPE).isSupported) {
            stopPolling();
        }
    }

    private void stopPolling() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23374, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismissal allows state loss so teardown also works after the fragment's state has been
        // saved.
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
        // Removes every pending poll and hide message, then resets requesting and pollCount so a
        // later showMessage starts fresh.
        handler.removeCallbacksAndMessages(null);
        requesting = false;
        pollCount = 0;
    }

    private void confirmCancelApply(final String applyId) {
        if (PatchProxy.proxy(new Object[]{applyId}, this, changeQuickRedirect, false, 23375, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Confirming while logged out only stops polling; otherwise authStatus -1 for the apply id
        // goes to requestCartDelete and polling goes on until a callback stops it.
        displayDialog(null, getString(R.string.lsy_transaction_apply_hint_5), true, getString(R.string.lsy_transaction_cancel), null,
                getString(R.string.pub_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23393,
                                new Class[]{View.class}, Void.TYPE).isSupported) {
                            if (!isLoggedIn()) {
                                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage15Ele150401);
                                stopPolling();
                            } else {
                                List<NameValuePair> params = new ArrayList<>();
                                params.add(new BasicNameValuePair("applyId", applyId));
                                params.add(new BasicNameValuePair("authStatus", "-1"));
                                ((CartOperatePresenter) presenter).requestCartDelete(params);
                            }
                        }
                    }
                });
    }

    private void queryApplyStatus(String code) {
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 23376, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A logged-out user is sent to login and requesting stays false, so the next tick tries
        // again.
        if (!isLoggedIn()) {
            login();
        } else {
            requesting = true;
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("applyId", code));
            ((CartOperatePresenter) presenter).requestCartUpdate(params);
        }
    }

    @Override
    public void hideCartContent() {
        // Clears the in-flight flag so the next poll tick can query again.
        requesting = false;
    }

    @Override
    public void showToast(String status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 23377, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clears the in-flight flag, stores the status, shows it in the dialog and checks
        // retryDelay later whether it ends polling.
        requesting = false;

        queryState = status;

        loadingDialog.updateState(status, "0");
        handler.sendEmptyMessageDelayed(msgHide, retryDelay);
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23378, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // Removing all messages here keeps poll and hide ticks from reaching the views or
            // presenter after destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that
     * constructs the fragment; it drives the status polls (msgPoll) and the check after each
     * status (msgHide).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 23383,
                    new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case msgPoll:
                    // A final status has arrived: reset the counter and stop rescheduling.
                    if ("1".equals(queryState) || "2".equals(queryState)) {
                        pollCount = 0;
                    } else if (pollCount++ == maxPollCount) {
                        queryState = "99";
                        loadingDialog.updateState(queryState, "0");
                        pollCount = 0;
                    } else {
                        // 上一个请求尚未返回时不再请求服务器
                        if (!requesting) {
                            queryApplyStatus(currentStoreCode);
                        }
                        // Rescheduled even while a request is in flight, so pollCount counts
                        // ticks, not requests.
                        handler.sendEmptyMessageDelayed(msgPoll, pollDelay);
                    }
                    break;
                case msgHide:
                    // Runs retryDelay after showToast and ends polling only for statuses 1 and 2.
                    resumeAfterPoll();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Holder for the widgets that initViews finds; every field stays null until then.
     */
    public class CartViews {
        ImageView locationIcon;
        TextView locationText;
        TextView editButton;
        ImageView backButton;
        ExpandableListView cartList;
        MSTNewCart1FooterView footerView;
        private MSTCart1ErrorView errorView;
    }
}
