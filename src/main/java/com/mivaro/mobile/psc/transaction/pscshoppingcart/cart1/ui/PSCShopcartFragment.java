/*
 * Shopping-cart screen that works either as an embedded tab or inside its own activity, acting as
 * the view for a ShopCartPresenter. Lifecycle and login checks decide whether to show an offline
 * or error state, start a login, or ask the presenter to load the cart. The presenter's results
 * come back through the ShopcartView callbacks, which keep the latest cart in shopCartData and
 * rebuild the list, footer and error views through refreshCart. Edit mode lives only as a Boolean
 * tag on the header's edit button. User actions such as checking, deleting, changing quantities
 * and settling first change local state where needed, then send comma-joined item numbers to the
 * presenter.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.base.entrance.ui.BaseEntranceFragment;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.common.bean.BaseRespBean;
import com.mivaro.mobile.psc.common.custom.view.AlertDialogHelper.AlertDialogBuilder;
import com.mivaro.mobile.psc.common.custom.view.CommonDialog;
import com.mivaro.mobile.psc.common.custom.view.HeaderView;
import com.mivaro.mobile.lsy.base.event.MainAccountMobileEvent;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.adapter.PSCCart1Adapter;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCCartSupplierList;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCItems;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCQuickClearListData;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCShopCartData;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.presenter2.ShopCartPresenter;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCCart1ErrorView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCCart1FooterView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCQuickClearDialog;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCXListView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.SettleDialog;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.event.ShopcartEvent;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.view.ShopcartView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2FailedProds;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.custom.PSCProductInventoryDialog;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.ui.PSCConfirmOrderInfoActivity;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.ui.PSCPrototypeConfirmOrderInfoActivity;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车Fragment
 */
public class PSCShopcartFragment extends BaseEntranceFragment implements ExpandableListView.OnGroupClickListener, PSCXListView.XListViewListener, PSCXListView.OnXScrollListener, ShopcartView {

    /**
     * Two distinct non-zero page-state markers, so a pageState of 0 means neither onShow nor
     * onPause has run yet.
     */
    private static final int PAGE_STATUS_ON_SHOW = 0xA2;
    private static final int PAGE_STATUS_ON_PAUSE = 0xA3;
    private PSCCart1Adapter adapter;
    private ImageLoader imageLoader;
    /**
     * Latest cart passed in by showCartData or showCartSummary; null until the first one arrives,
     * and most actions do nothing while it is null.
     */
    private PSCShopCartData shopCartData;
    public ViewHolder viewHolder;
    private View rootView;

    private PSCQuickClearDialog quickClearDialog;
    /**
     * Settle type chosen in submitSettle ("0" or "1"); goToConfirmOrder reads it later to pick the
     * confirm-order screen.
     */
    private String productType;
    /**
     * Starts at 0; onResume only calls onShow while it is still 0.
     */
    private int pageState;

    /**
     * Defaults to true and stays true if no activity is attached when buildContentView runs; false
     * only when hosted by PSCShopcartActivity.
     */
    private boolean embedded = true;

    private HeaderView headerView;

    /**
     * Returns the same presenter type as createPresenter.
     */
    public BaseFragmentPresenter newPresenter() {
        return createPresenter();
    }

    /**
     * Inflates the layout without attaching it to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.psc_fragment_cart1_list, container, false);
        // The holder must exist before buildContentView, because bindTitleBar stores the edit
        // button in it during that call.
        viewHolder = new ViewHolder();
        return buildContentView(rootView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen's first resume shows the cart; later ones are the activity's (its onResume).
        if (pageState == 0) {
            onShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pageState = PAGE_STATUS_ON_PAUSE;
    }

    /**
     * Chooses one of three outcomes: an offline error state, a login flow, or a cart reload.
     */
    @Override
    public void onShow() {
        super.onShow();
        pageState = PAGE_STATUS_ON_SHOW;
        if (!isNetworkAvailable()) {
            viewHolder.listView.setVisibility(View.GONE);
            viewHolder.editButton.setVisibility(View.GONE);
            // Offline: the footer and list are hidden, and the error view gets its retry button
            // and the network error text; retry type 4 in initViews repeats these checks.
            viewHolder.footerView.setState(3);
            viewHolder.errorView.showView(viewHolder.errorView.retryButton);
            viewHolder.errorView.setState(4);
            viewHolder.errorView.setErrorText(getActivity().getString(R.string.act_cart1_network_error));
        } else if (!isLoggedIn()) {
            login();
        }else{
            refreshCartData();
        }
    }

    /**
     * With no current store info, an error text is shown with no retry button; otherwise loadCart
     * goes to the presenter, which was built with this fragment as its view.
     */
    private void refreshCartData() {
        if (AddressStorage.getCurrentStoreInfo() == null) {
        viewHolder.editButton.setVisibility(View.GONE);
        viewHolder.errorView.setState(2);
            viewHolder.errorView.setErrorText(getActivity().getString(R.string.psc_act_cart1_no_product_IS_UNDER_REVIEW));
        viewHolder.errorView.hideView(viewHolder.errorView.retryButton);
        } else {
            ((ShopCartPresenter) presenter).loadCart();
        }
    }

    private void checkLoginAndLoad() {
        // 已登录时：账号信息非空则加载购物车，否则显示加载中
        if (isLoggedIn()) {
            // A store code equal to "" leaves the loading overlay up until hideLoading runs, which
            // onSuningEvent does.
            if (!"".equals(BridgeHub.getInstance().getServiceBridge().getAccountService().getStoreCode())) {
                refreshCartData();
            } else {
                showLoadingIndicator(true);
            }
        }
    }

    /**
     * Login result 1 continues to the cart; any other result sends the user to the home tab.
     */
    public void login() {
        gotoLogin(new LoginListener() {
            @Override
            public void onLoginResult(int loginResult) {
                SuningLog.d(tag, "LoginListener(" + " " + loginResult + ")");
                if (loginResult == 1) {
                    checkLoginAndLoad();
                } else {
                    new AppNavigator(getActivity()).openMainTabHome();
                }
            }
        });
    }

    // ===========================================================
    // Methods of UI
    // ===========================================================
    @Override
    protected View buildContentView(android.view.View contentView) {
        // Depends on headerView having been set by bindTitleBar before this point; otherwise the
        // visibility call below would throw.
        View view = super.buildContentView(contentView);
        Activity activity = getActivity();
        if (activity != null) {
            // Only a stand-alone PSCShopcartActivity shows a back arrow; embedded use hides it.
            embedded = !(activity instanceof PSCShopcartActivity);
        }
        if (embedded) {
            headerView.setBackVisibility(View.GONE);
        } else {
            headerView.setBackVisibility(View.VISIBLE);
        }
        setTitle(R.string.cart_tab);

        return view;
    }

    @Override
    protected void bindTitleBar(HeaderView headerView) {
        // Edit mode is held in the edit button's tag, which starts as FALSE; isEditMode reads it
        // back.
        this.headerView = headerView;
        viewHolder.editButton = headerView.addTextButton(R.string.shoppingcart_edit_prompt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });

        viewHolder.editButton.setTextColor(getResources().getColor(R.color.pub_color_444444));
        viewHolder.editButton.setTag(Boolean.FALSE);
        // Hidden until bindFooter finds a cart with at least one supplier group.
        viewHolder.editButton.setVisibility(View.GONE);
        headerView.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is ignored when embedded, so a tab host is never finished from here.
                if (!embedded) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Runs from onActivityCreated, after onCreateView has set rootView and viewHolder.
     */
    private void initViews() {
        imageLoader = new ImageLoader(getActivity());

        viewHolder.listView = (PSCXListView) rootView.findViewById(R.id.cart1_list);
        // Only pull-to-refresh is used; onRefresh handles it, and onLoadMore stays empty.
        viewHolder.listView.setPullLoadEnable(false);
        viewHolder.listView.setRefreshListener(this, 1);
        viewHolder.listView.setOnScrollListener(this);
        viewHolder.listView.setOnGroupClickListener(this);

        viewHolder.footerView = (PSCCart1FooterView) rootView.findViewById(R.id.cfv_cart1);
        // Footer starts in state 3, the same state bindFooter sets for an empty cart.
        viewHolder.footerView.setState(3);
        viewHolder.footerView.setSettleListener(new PSCCart1FooterView.SettleListener() {
            @Override
            public void onSettleClick() {
                PSCShopcartFragment.this.onSettleClick();
            }

            @Override
            public void onSettleCheckChanged(boolean selected) {
                // Footer check-all in settle mode and in delete mode both end in checkAll.
                checkAll(selected);
            }
        });

        viewHolder.footerView.setDeleteListener(new PSCCart1FooterView.DeleteListener() {
            @Override
            public void onDeleteClick() {
                showClearConfirmDialog();
            }

            @Override
            public void onCheckAllChanged(boolean selected) {
                PSCShopcartFragment.this.onCheckAllChanged(selected);
            }

            @Override
            public void onQuickClearClick() {
                // Asks the presenter to refresh; while the quick-clear dialog is open,
                // showCartData and showCartSummary also react to this.
                StatisticsReporter.trackClick(StatisticsIds.CART_QUICK_CLEAR);
                ((ShopCartPresenter) presenter).refreshCart();
            }
        });

        adapter = new PSCCart1Adapter(this, imageLoader, getActivity());
        viewHolder.listView.setAdapter(adapter);

        viewHolder.errorView = (PSCCart1ErrorView) rootView.findViewById(R.id.cev_cart1);
        viewHolder.errorView.retryButton.setTextColor(getActivity().getResources().getColor(R.color.pub_color_ff8a00));
        viewHolder.errorView.retryButton.setBackgroundResource(R.drawable.bg_btn_radius_4px_shape_ff8a00);
        viewHolder.errorView.setRetryListener(new PSCCart1ErrorView.RetryListener() {
            @Override
            public void onRetryClick(int clickType) {
                // Type 2 opens the home tab, 3 reloads the cart, and 4 re-checks network and login
                // the way onShow does before reloading.
                if (clickType == 2) {
                    new AppNavigator(getActivity()).openMainTabHome();
                }
                else if (clickType == 3) {
                    refreshCartData();
                } else if (clickType == 4) {
                    if (isNetworkAvailable()) {
                        if (!isLoggedIn()) {
                            login();
                        } else {
                            refreshCartData();

                        }
                    } else {

                        showToast(getString(R.string.eva_net_error));
                    }
                }
            }
        });
        // The list stays hidden until updateErrorState finds items.
        viewHolder.listView.setVisibility(View.GONE);
        viewHolder.errorView.setState(1);
        viewHolder.loadingView = rootView.findViewById(R.id.fl_cart1_loading);
    }

    /**
     * Description 创建presenter
     */
    public ShopCartPresenter createPresenter() {
        // Passes this fragment as the presenter's view, so ShopcartView callbacks land here.
        return new ShopCartPresenter(this);
    }

    /**
     * Changes check state locally first, sends only the items the cart reports as changed, then
     * redraws the footer without rebinding adapter data.
     */
    private void checkAll(boolean checked) {
        if (null != shopCartData) {
            List<PSCItems> products = shopCartData.checkAll(checked);
            if (GeneralUtils.isNotNullOrZeroSize(products)) {
                updateItems(products, checked);
            }
            refreshCart(shopCartData, false, isEditMode());
            StatisticsReporter.trackClick(StatisticsIds.CART_CHECK_ALL);
        }
    }

    private void onCheckAllChanged(boolean checked) {
        checkAll(checked);
    }

    private void onSettleClick() {
        StatisticsReporter.trackClick(StatisticsIds.CART_SETTLE);
        // Type "2" means both normal and prototype items are checked, so a dialog lets the user
        // settle one kind; "1" settles prototypes and anything else settles normal items. Requires
        // a cart to have been shown.
        if ("2".equals(shopCartData.typeOfCheckedProduct())) {
            final SettleDialog dialog = new SettleDialog(getActivity());
            // Passes the normal count, total price and prototype count as strings for the dialog.
            dialog.setProductInfo(shopCartData.getNormalProductCheckedNum() + "", shopCartData.getAllPrice(), shopCartData.getPrototypeProductCheckedNum() + "");
            dialog.show();
            dialog.setListener(new SettleDialog.SettleListener() {
                @Override
                public void onCloseClick() {
                    dialog.dismiss();
                }

                @Override
                public void onNormalSettleClick() {
                    submitSettle("0");
                    dialog.dismiss();
                }

                @Override
                public void onPrototypeSettleClick() {
                    submitSettle("1");
                    dialog.dismiss();
                }
            });
        } else if ("1".equals(shopCartData.typeOfCheckedProduct())) {
            submitSettle("1");
        } else {
            submitSettle("0");
        }
    }

    /**
     * Sends the settle type to the presenter and remembers it for goToConfirmOrder; settle types
     * other than "0" and "1" are not tracked.
     */
    private void submitSettle(String type) {
        ((ShopCartPresenter) presenter).uncheckSupplier(type);
        productType = type;
        if ("1".equals(type)) {
            StatisticsReporter.trackClick(StatisticsIds.CART_SETTLE_PROTOTYPE);
        } else if ("0".equals(type)) {
            StatisticsReporter.trackClick(StatisticsIds.CART_SETTLE_NORMAL);
        }
    }

    /**
     * A non-cancelable confirm dialog; only the positive button deletes, and cancel has an empty
     * handler.
     */
    private void showClearConfirmDialog() {
        if (null != shopCartData) {
            StatisticsReporter.trackClick(StatisticsIds.CART_CLEAR);
            View.OnClickListener deleteListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteSelectedProducts();
                }
            };

            View.OnClickListener cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };

            // getStringOrEmpty keeps the builder from throwing when the fragment is detached.
            AlertDialogBuilder builder = new AlertDialogBuilder().setMessage(getStringOrEmpty(R.string.psc_cart1_clear)).setNegativeButton(getStringOrEmpty(R.string.cancel), cancelListener).setPositiveButton(getStringOrEmpty(R.string.btn_ok), deleteListener);
            builder.setCancelable(false);

            // The dialog is skipped if the fragment is not attached to its host activity type.
            SuningActivity activity = getSuningActivity();
            if (null != activity) {
                activity.showDialog(builder.create());
            }
        }
    }

    /**
     * 删除选中的所有商品
     */
    public void deleteSelectedProducts() {
        // Removes checked products from the local cart first, so the list updates at once, then
        // deletes the same products on the server.
        if (null != shopCartData) {
            List<PSCItems> products = shopCartData.deleteProducts();
            if (null != products && !products.isEmpty()) {
                // A successful bulk delete leaves edit mode: the tag and label are reset, and
                // refreshCart is given false.
                viewHolder.editButton.setTag(Boolean.FALSE);
                viewHolder.editButton.setText(R.string.shoppingcart_edit_prompt);
                refreshCart(shopCartData, true, false);
                deleteProductsRemote(products);
            }
        }
    }

    /**
     * 删除单个商品
     */
    public void deleteItem(PSCItems product) {
        // Deletes a single product locally and remotely but keeps the current edit mode, unlike
        // deleteSelectedProducts.
        if (null != product) {
            shopCartData.deleteProduct(product);
            refreshCart(shopCartData, true, isEditMode());
            List<PSCItems> deleList = new ArrayList<>();
            deleList.add(product);
            deleteProductsRemote(deleList);
        }
    }

    /**
     * Flattens the products to item numbers with joinItemNos before the presenter call.
     */
    private void deleteProductsRemote(List<PSCItems> Products) {
        ((ShopCartPresenter) presenter).deleteProduct(joinItemNos(Products));
    }

    private String getStringOrEmpty(int resid) {
        // Returns "" instead of calling getString while no activity is attached.
        return getActivity() == null ? "" : getString(resid);
    }

    /**
     * Flips the tag-based edit mode, sets the button label and tracking to match, then switches
     * the adapter and footer without rebinding data.
     */
    private void toggleEditMode() {
        boolean targetEditMode = !isEditMode();
        if (targetEditMode) {
            viewHolder.editButton.setText(R.string.shoppingcart_finish_edit_prompt);
            viewHolder.editButton.setTag(Boolean.TRUE);
            StatisticsReporter.trackClick(StatisticsIds.CART_EDIT);
        } else {
            viewHolder.editButton.setText(R.string.shoppingcart_edit_prompt);
            viewHolder.editButton.setTag(Boolean.FALSE);
            StatisticsReporter.trackClick(StatisticsIds.CART_FINISH_EDIT);
        }

        refreshCart(shopCartData, false, targetEditMode);
    }

    /**
     * A missing or non-Boolean tag counts as not editing.
     */
    private boolean isEditMode() {
        Object tagObj = viewHolder.editButton.getTag();
        if (null != tagObj && tagObj instanceof Boolean) {
            return (Boolean) tagObj;
        }
        return false;
    }

    /**
     * changeData true rebinds the adapter with the cart, and false only switches its edit mode. A
     * null cart just hides the edit button and leaves the other views alone.
     */
    private void refreshCart(PSCShopCartData data, boolean changeData, boolean editMode) {
        if (null == data) {
            viewHolder.editButton.setVisibility(View.GONE);
        } else {
            bindFooter(data, editMode);
            updateErrorState(data);
            if (changeData) {
                // Used after loads and deletions, where the item list itself changed.
                adapter.updateCart(data, editMode);
            } else {
                adapter.setEditMode(editMode);
            }
        }
    }

    /**
     * A cart with supplier groups shows the list in error state 1; an empty one hides the list in
     * state 2. The retry button is shown in both cases.
     */
    private void updateErrorState(PSCShopCartData data) {
        if (null != data) {
            if (null != data.getItems() && !data.getItems().isEmpty()) {
                viewHolder.errorView.setState(1);
                viewHolder.listView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.errorView.setState(2);
                viewHolder.listView.setVisibility(View.GONE);
            }
            viewHolder.errorView.showView(viewHolder.errorView.retryButton);
        }
    }

    /**
     * Footer state 2 binds delete data in edit mode and state 1 binds settle data otherwise; an
     * empty cart gets state 3 and no edit button.
     */
    private void bindFooter(PSCShopCartData data, boolean editMode) {
        if (null != data) {
            if (null != data.getItems() && !data.getItems().isEmpty()) {
                viewHolder.editButton.setVisibility(View.VISIBLE);
                if (editMode) {
                    viewHolder.footerView.setState(2);
                    viewHolder.footerView.bindDeleteData(data);
                } else {
                    viewHolder.footerView.setState(1);
                    viewHolder.footerView.bindSettleData(data);
                }
            } else {
                viewHolder.editButton.setVisibility(View.GONE);
                viewHolder.footerView.setState(3);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Group clicks are consumed, so groups stay as showCartData expanded them.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // 返回true，禁用group的点击
        return true;
    }

    /**
     * Pull-to-refresh is ignored in edit mode. Offline, the spinner is stopped here at once;
     * online, showCartData stops it when the reload arrives.
     */
    @Override
    public void onRefresh() {
        if (isEditMode()) {
            viewHolder.listView.stopRefresh();
        } else {
            if (isNetworkAvailable()) {
                refreshCartData();
            } else {
                viewHolder.listView.stopRefresh();
                showToast(getString(R.string.request_error_no_connection));
            }
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onScrollChanged(View view) {
    }

    /**
     * After confirmation, removeInvalidSupplier runs; the negative button has no listener.
     */
    public void showRemoveInvalidDialog() {
        CommonDialog dialog = new AlertDialogBuilder().setMessage(getString(R.string.psc_act_cart1_remove_invalid_products)).setPositiveButton(getString(R.string.psc_act_cart2_confirm), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                removeInvalidSupplier();
            }
        }).setNegativeButton(getString(R.string.psc_act_cart1_cancel), null).setCancelable(false).create();
        dialog.show(getActivity().getFragmentManager(), dialog.getDialogTag());
    }

    /**
     * Finds the first supplier group whose code equals "", drops it from the local list, redraws
     * and deletes its items on the server. Returning right after the removal keeps the for-each
     * loop from running on over a changed list, so only one such group is handled per call.
     */
    private void removeInvalidSupplier() {
        if (null != shopCartData) {
            List<PSCCartSupplierList> suppliers = shopCartData.getItems();
            if (GeneralUtils.isNotNullOrZeroSize(suppliers)) {
                for (PSCCartSupplierList supplier : suppliers) {
                    if ("".equals(supplier.getSupplierCode())) {
                        suppliers.remove(supplier);
                        adapter.refreshCart(shopCartData);
                        refreshCart(shopCartData, false, isEditMode());
                        deleteProductsRemote(supplier.getCartItemDto());
                        return;
                    }
                }
            }
        }
    }

    /**
     * Public entry for full rebinds that keep the current edit mode.
     */
    public void refreshCartView() {
        boolean editMode = this.isEditMode();
        this.refreshCart(shopCartData, true, editMode);
    }

    /**
     * Checking a supplier group sends all of its items in one presenter call.
     */
    public void updateSupplier(PSCCartSupplierList p, boolean checked) {
        if (null != p) {
            updateItems(p.getCartItemDto(), checked);
        }
    }

    /**
     * A bundle item is addressed by its sub-items' numbers joined with commas, such as sub-items
     * 11 and 12 giving "11,12"; a plain item uses its own number. The boolean becomes 1 or 0. item
     * must not be null.
     */
    public void updateItemSelection(PSCItems item, boolean checked) {
        int c = 0;
        if (checked) {
            c = 1;
        }
        String itemNos = "";
        if (GeneralUtils.isNotNullOrZeroSize(item.getSubItems())) {
            StringBuffer productFinnos = new StringBuffer();
            for (int i = 0; i < item.getSubItems().size(); i++) {
                if (item.getSubItems().get(i) != null) {
                    productFinnos.append(item.getSubItems().get(i).getItemNo());
                    if (i != item.getSubItems().size() - 1) {
                        productFinnos.append(",");
                    }
                }

            }
            itemNos = productFinnos.toString();
        } else {
            itemNos = item.getItemNo() + "";
        }
        ((ShopCartPresenter) presenter).checkSupplier(itemNos, c);
    }

    /**
     * Builds the item numbers the same way as updateItemSelection and passes the new quantity
     * string to the presenter unchanged; a null item is ignored.
     */
    public void modifyItemNum(PSCItems item, String num) {
        if (item != null) {
            if (GeneralUtils.isNotNullOrZeroSize(item.getSubItems())) {
                StringBuffer productFinnos = new StringBuffer();
                for (int i = 0; i < item.getSubItems().size(); i++) {
                    if (item.getSubItems().get(i) != null) {
                        productFinnos.append(item.getSubItems().get(i).getItemNo());
                        if (i != item.getSubItems().size() - 1) {
                            productFinnos.append(",");
                        }
                    }
                }
                ((ShopCartPresenter) presenter).modifyNum(productFinnos.toString(), num);
            } else {
                ((ShopCartPresenter) presenter).modifyNum(item.getItemNo() + "", num);
            }
        }
    }

    /**
     * Maps checked to 1 and unchecked to 0, the same codes updateItemSelection uses.
     */
    private void updateItems(List<PSCItems> items, boolean checked) {
        ((ShopCartPresenter) presenter).checkSupplier(joinItemNos(items), checked ? 1 : 0);
    }

    /**
     * Appends each number followed by a comma, using sub-item numbers in place of a bundle's own,
     * then drops the final comma. For example, a bundle with sub-items 5 and 6 plus plain item 9
     * gives "5,6,9". Null entries are skipped, and a null or empty list returns "" unchanged.
     */
    private String joinItemNos(List<PSCItems> items) {
        String itemNos = "";

        if (GeneralUtils.isNotNullOrZeroSize(items)) {
            for (PSCItems i : items) {
                if (i != null) {
                    if (GeneralUtils.isNotNullOrZeroSize(i.getSubItems())) {
                        for (PSCItems subItem : i.getSubItems()) {
                            if (subItem != null) {
                                itemNos += subItem.getItemNo();
                                itemNos += ",";
                            }
                        }
                    } else {
                        itemNos += i.getItemNo();
                        itemNos += ",";
                    }
                }
            }
        }
        return GeneralUtils.isNotNullOrZeroLenght(itemNos) ? itemNos.substring(0, itemNos.length() - 1) : itemNos;
    }

    /**
     * Hides the list, edit button and footer, and puts the error view into state 3 while a request
     * runs.
     */
    @Override
    public void showLoading() {
        viewHolder.listView.setVisibility(View.GONE);
        viewHolder.editButton.setVisibility(View.GONE);
        viewHolder.footerView.setState(3);
        viewHolder.errorView.showView(viewHolder.errorView.retryButton);
        viewHolder.errorView.setState(3);
    }

    @Override
    public void showNetworkError() {

    }

    /**
     * Rebinds everything with the new cart, expands every group because onGroupClick blocks manual
     * expanding, and posts the item count as a ShopcartEvent.
     */
    @Override
    public void showCartData(final PSCShopCartData data) {
        viewHolder.listView.stopRefresh();
        this.shopCartData = data;
        refreshCart(data, true, isEditMode());
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            viewHolder.listView.expandGroup(i);
        }
        SuningApplication.getInstance().postEvent(new ShopcartEvent("" + data.getQuantity()));
        //当显示清空购物车清单的时候,显示刷新时 删除成功的提示语
        if (null != quickClearDialog && quickClearDialog.isShowing()) {
            ToastUtil.showMessage(getActivity(), getString(R.string.delete_success));
            ((ShopCartPresenter) presenter).refreshCart();
        }
    }

    /**
     * With the quick-clear dialog open, success is shown and the dialog closed. The footer is then
     * redrawn without rebinding adapter data, and a count of 0 is posted.
     */
    @Override
    public void showCartSummary(PSCShopCartData data) {
        if (null != quickClearDialog && quickClearDialog.isShowing()) {
            ToastUtil.showMessage(getActivity(), getString(R.string.delete_success));
            quickClearDialog.dismiss();
        }
        this.shopCartData = data;
        refreshCart(data, false, isEditMode());
        SuningApplication.getInstance().postEvent(new ShopcartEvent("" + 0));
    }

    /**
     * The dialog is set up for a single button; that button closes it and reloads the cart, while
     * the close callback does nothing.
     */
    @Override
    public void showFailedProducts(List<PSCCart2FailedProds> failedProds) {
        final PSCProductInventoryDialog dialog = new PSCProductInventoryDialog(getActivity(), imageLoader);
        dialog.showFailedProducts(failedProds);
        dialog.updateButtons(1);
        dialog.setGoBackText(getString(R.string.close));
        dialog.setTitle(getString(R.string.cart1_dialog_title));
        dialog.show();
        dialog.setListener(new PSCProductInventoryDialog.InventoryDialogListener() {
            @Override
            public void onCloseClick() {
            }

            @Override
            public void onGoBackClick() {
                dialog.dismiss();
                refreshCartData();
            }
        });
    }

    /**
     * productType "1" opens the prototype confirm screen; any other value, including null before
     * any settle, opens the normal one.
     */
    @Override
    public void goToConfirmOrder() {
        Intent intent = null;
        if ("1".equals(productType)) {
            intent = new Intent(getActivity(), PSCPrototypeConfirmOrderInfoActivity.class);
        } else {
            intent = new Intent(getActivity(), PSCConfirmOrderInfoActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Only shows a retry toast; the list and footer are left as they were.
     */
    @Override
    public void showEmptyCart() {
        ToastUtil.showMessage(getActivity(), getString(R.string.pub_tip_req_error_retry));
    }

    /**
     * A non-cancelable single-button dialog, skipped if the host activity is not available.
     */
    @Override
    public void showNotice(String notice) {
        View.OnClickListener confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        AlertDialogBuilder builder = new AlertDialogBuilder().setMessage(notice).setPositiveButton(getStringOrEmpty(R.string.btn_ok), confirmListener);
        builder.setCancelable(false);

        SuningActivity activity = getSuningActivity();
        if (null != activity) {
            activity.showDialog(builder.create());
        }
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        ToastUtil.showMessage(getActivity(), errorMsg);
    }

    /**
     * The dialog is created once and reused, but its data and listener are set on every call.
     */
    @Override
    public void showQuickClearList(PSCQuickClearListData data) {
        if (null == quickClearDialog) {
            quickClearDialog = new PSCQuickClearDialog(getActivity(), imageLoader);
        }
        quickClearDialog.setListData(data);
        quickClearDialog.show();
        quickClearDialog.setListener(new PSCQuickClearDialog.QuickClearListener() {
            @Override
            public void onClose() {
                quickClearDialog.dismiss();
            }

            @Override
            public void onDelete(String nuList) {
                //传入需要删除的商品编码进行删除调用接口
                ((ShopCartPresenter) presenter).deleteProduct(nuList);
            }
        });
    }

    @Override
    public void showError(BaseRespBean errHeader) {
        // Passes the response code and message to the shared error toast.
        ErrorMessages.showErrorToast(errHeader.getCode(), errHeader.getMsg());
    }

    /**
     * Always hides the loading overlay. A result code of "000000" reloads the cart; any other code
     * shows the same retry-less error text used when no store info exists.
     */
    @Override
    public void onSuningEvent(MainAccountMobileEvent mobileEvent) {
        hideLoading();
        String resultCode = mobileEvent.getResultCode();
        if ("000000".equals(resultCode)) {
            refreshCartData();
        } else {
            viewHolder.editButton.setVisibility(View.GONE);
            viewHolder.errorView.setState(2);
            viewHolder.errorView.setErrorText(getActivity().getString(R.string.psc_act_cart1_no_product_IS_UNDER_REVIEW));
            viewHolder.errorView.hideView(viewHolder.errorView.retryButton);
        }
    }

    /**
     * Returns a fixed page-tracking string.
     */
    @Override
    public String getPagerStatistics() {
        //购物车
        return "pageid:lsysh0003_pgcate:10009_pgtitle:\u8d2d\u7269\u8f661_lsyshopid_roleid";
    }

    /**
     * editButton is filled by bindTitleBar; listView, footerView, errorView and loadingView are
     * filled by initViews.
     */
    public class ViewHolder {
        PSCXListView listView;
        PSCCart1FooterView footerView;
        PSCCart1ErrorView errorView;
        TextView editButton;
        View loadingView;
    }

    /**
     * Makes the loading overlay visible, changing it only when it is not already visible.
     */
    public void showLoadingIndicator(boolean show) {
        if (viewHolder.loadingView != null && viewHolder.loadingView.getVisibility() != View.VISIBLE) {
            viewHolder.loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the loading overlay only if it is not already gone.
     */
    public void hideLoading() {
        if (viewHolder.loadingView != null && viewHolder.loadingView.getVisibility() != View.GONE) {
            viewHolder.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter and dialogs were given this same image loader, so it is released here and the
     * field cleared before the base teardown.
     */
    @Override
    public void onDestroy() {
        // 释放图片的资源
        if (imageLoader != null) {
            imageLoader.destory();
            imageLoader = null;
        }
        super.onDestroy();
    }
}
