/*
 * Runs the shopping-cart screen as a fragment and serves as the view that ShopCartPresenter talks
 * back to. User actions in the list, footer, header and dialogs become presenter calls: load,
 * check, change quantity, delete, quick-clear and settle. Presenter callbacks such as
 * onCartLoaded, onCartCleared and the onSettle methods then rebind the list adapter, the footer
 * and the error view. The last loaded PSCShopCartData is kept in cartData, and select-all and
 * deletions change it locally before item numbers go to the presenter. The edit-mode flag lives in
 * the edit button's tag, and holder's views are used without null checks once onCreateView,
 * onCreateHeader and initViews have filled them.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.event.MainAccountMobileEvent;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.FeatureSwitch;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.components.header.HeaderBar;
import com.mivaro.mobile.lsy.components.view.BaseDialogFragment;
import com.mivaro.mobile.lsy.components.view.dialog.DialogBuilder;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.CartNavigator;
import com.mivaro.mobile.lsy.transaction.constants.TrackingElements;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.adapter.PSCCart1Adapter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCCartSupplierList;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCItems;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCQuickClearListData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCSettleFailedProductData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCShopCartData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.presenter.ShopCartPresenter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.PSCCart1ErrorView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.PSCCart1FooterView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.PSCQuickClearDialog;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.PSCXListView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.ProductSettleDialog;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.event.ShopcartEvent;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.view.ShopCartView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom.ProductInventoryDialog;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui.PSCConfirmOrderInfoActivity;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui.PSCPrototypeConfirmOrderInfoActivity;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks (the up-to-top button), group clicks, pull-to-refresh, header scroll and the
 * ShopCartView callbacks itself, so the list, header and presenter all route back into this one
 * object.
 */
public class PSCShopcartFragment extends BaseFragment implements View.OnClickListener,
        ExpandableListView.OnGroupClickListener, PSCXListView.RefreshListener, PSCXListView.HeaderScrollListener,
        ShopCartView {
    /**
     * Hook read by every method's leading PatchProxy check; while it is null each method runs its
     * own body unchanged.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adapter for the grouped cart list; it receives either a full data reload or only an edit
     * flag, depending on which branch bindCart takes.
     */
    private PSCCart1Adapter orderAdapter;
    private ImageLoader imageLoader;
    /**
     * 购物车的数据
     */
    private PSCShopCartData cartData;
    /**
     * 页面状态
     */
    private int state;
    public ViewHolder holder;
    /**
     * Starts true and is recomputed in wrapHeader from the hosting activity; it decides both
     * whether the back arrow is shown and whether a back click finishes the activity.
     */
    private boolean fromOtherPage = true;
    private ImageView upToTopView; // 回到顶部
    private String payMode; // 结算方式，0：普通商品、1：样品
    private View rootView;
    /**
     * Created lazily on the first showQuickClearDialog and then reused; onCartLoaded and
     * onCartCleared check whether it is showing to decide whether a delete came from the
     * quick-clear flow.
     */
    private PSCQuickClearDialog quickClearDialog;

    /**
     * Groups the views the fragment updates. onCreateView creates the holder, onCreateHeader sets
     * editButton, and initViews fills the other four fields, so methods that touch them must run
     * after both.
     */
    public class ViewHolder {
        /**
         * list
         */
        PSCXListView listView;
        /**
         * 底部视图
         */
        PSCCart1FooterView footerView;
        /**
         * 顶部编辑按钮
         */
        TextView editButton;
        /**
         * 错误视图
         */
        PSCCart1ErrorView errorView;
        /**
         * 加载中视图
         */
        View loadingView;
    }

    /**
     * The base class stores what this returns in presenter, and every later presenter call casts
     * that field to ShopCartPresenter, so this must keep returning that type.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return createCart1Presenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If a patch is installed and reports the call as supported, its result replaces this
        // method's body; the same guard opens every method below, including those in the anonymous
        // listeners, each of which has its own static hook.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 24599, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
        }
        // The inflated root is kept in rootView because initViews looks up every child view from
        // it later, in onActivityCreated rather than here.
        rootView = inflater.inflate(R.layout.lsy_transaction_psc_fragment_cart1_list, container, false);
        holder = new ViewHolder();
        // The header wrapper is what the fragment actually returns, so the header bar (with its
        // edit button) surrounds the inflated layout.
        return wrapHeader(rootView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 24600, new Class[]{Bundle.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.onActivityCreated(savedInstanceState);
        // initViews runs only after super.onActivityCreated, when getActivity() is available for
        // the ImageLoader, the adapter and the resource lookups it makes.
        initViews();
    }

    @Override
    public void onResume() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24601, new Class[]{}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24602, new Class[]{}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.onPause();
        state = 163;
    }

    @Override
    public void onShow() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24603, new Class[]{}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.onShow();
        state = 162;
        // On each show, the cart is loaded only when the network is up and the user is logged in;
        // with no login the login flow runs first and its listener asks for the cart afterwards.
        if (isNetworkAvailable3()) {
            if (!isLoggedIn()) {
                requestLogin();
            } else {
                requestCart();
            }
        } else {
            // With no network the list, edit button and footer actions are hidden and the error
            // view shows a retry button; the retry listener in initViews handles action 4 by
            // repeating this same network and login check.
            holder.listView.setVisibility(View.GONE);
            holder.editButton.setVisibility(View.GONE);
            holder.footerView.setEditMode(3);
            holder.errorView.showView(holder.errorView.retryButton);
            holder.errorView.setState(4);
            holder.errorView.setErrorText(getActivity().getString(R.string.lsy_transaction_act_cart1_network_error));
        }

    }

    /**
     * 购物车请求
     */
    private void requestCart() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24604, new Class[]{}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Without store info no request is sent: the error view gets a message, state 2 and no
        // retry button, and the edit button is hidden so edit mode cannot be entered on an empty
        // page.
        if (StoreUtil.getStoreInfo() == null) {
            holder.editButton.setVisibility(View.GONE);
            holder.errorView.setState(2);
            holder.errorView.setErrorText(getActivity().getString(R.string.lsy_transaction_psc_act_cart1_no_product_IS_UNDER_REVIEW));
            holder.errorView.hideView(holder.errorView.retryButton);
        } else {
            // 请求购物车数据
            ((ShopCartPresenter) presenter).loadCart();
        }
    }

    /**
     * Called after a login succeeds. It loads the cart only when the user's main account mobile is
     * not the empty string; otherwise it only shows the loading view, and onSuningEvent later
     * hides it and decides whether to load.
     */
    private void checkLoginAndRequest() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24605, new Class[]{}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (isLoggedIn()) {
            // The mobile is read fresh from the user service each time, so a value filled in after
            // login is picked up on the next call.
            if (!"".equals(AppContext.getInstance().getUserService().getUserInfo().getMainAccountMobile())) {
                requestCart();
            } else {
                showLoading(true);
            }
        }
    }

    /**
     * Starts the login flow and waits for its result before any cart request; it is public, so it
     * can also be started from outside this class.
     */
    public void requestLogin() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24606, new Class[]{}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        loginWithListener(new LoginListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoginResult(int result) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(result)}, this, changeQuickRedirect, false, 24651, new Class[]{int.class}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                SuningLog.d(tag, "LoginListener( " + result + ")");
                // Only result 1 goes on to the cart request; any other result hands control to
                // CartNavigator, which redirects away from the cart using the current activity.
                if (result == 1) {
                    checkLoginAndRequest();
                } else {
                    new CartNavigator(getActivity()).redirect(getActivity());
                }
            }
        });
    }

    @Override
    public View wrapHeader(View view) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24607, new Class[]{View.class}, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
        }
        // The header is built by the base class first; the title, back arrow and menu settings
        // below are applied to that header afterwards.
        view = super.wrapHeader(view);
        Activity activity = getActivity();
        if (activity != null) {
            // If getActivity() is still null, the previous value, initially true, is kept, so the
            // back arrow stays hidden.
            fromOtherPage = !(activity instanceof PSCShopcartActivity);
        }
        // Outside PSCShopcartActivity the back arrow is hidden, and the back listener set in
        // onCreateHeader does nothing in that case either.
        if (fromOtherPage) { // 从其他页面进入
            setBackVisible(false);
        } else {
            setBackVisible(true);
        }
        setHeaderTitle(R.string.cart_tab);
        setMenuVisible(false);
        return view;
    }

    @Override
    public void onCreateHeader(HeaderBar headerBar) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{headerBar}, this, changeQuickRedirect, false, 24608, new Class[]{HeaderBar.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // This header action is the only place editButton is assigned; its tag, set just below, is
        // the edit-mode flag that isEditMode reads.
        holder.editButton = headerBar.addTextAction(R.string.lsy_transaction_shoppingcart_edit_prompt, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24656, new Class[]{View.class}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                toggleEditMode();
            }
        });
        holder.editButton.setTextColor(getResources().getColor(R.color.pub_color_444444));
        // The tag starts as false, so the page opens in normal mode; isEditMode also treats a
        // missing or non-Boolean tag as false.
        holder.editButton.setTag(false);
        // Hidden until bindSettle sees a cart with at least one supplier, so edit mode can't be
        // toggled on an empty or unloaded cart.
        holder.editButton.setVisibility(View.GONE);
        headerBar.setBackClickListener(
                new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (changeQuickRedirect != null) {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24657, new Class[]{View.class}, Void.TYPE);
                            if (proxyResult.isSupported) {
                                return;
                            }
                        }
                        // Finishes the activity only when the fragment sits in its own
                        // PSCShopcartActivity; when embedded elsewhere, back clicks are ignored
                        // here.
                        if (!fromOtherPage) {
                            getActivity().finish();
                        }
                    }
                }
        );

    }

    /**
     * 初始化视图
     */
    private void initViews() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24609, new Class[]{}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // The same loader is passed to the adapter and to the quick-clear and inventory dialogs,
        // and onDestroy releases it.
        imageLoader = new ImageLoader(getActivity());
        holder.listView = (PSCXListView) rootView.findViewById(R.id.cart1_list);
        // Load-more is turned off; only pull-to-refresh is used, and it arrives in onRefresh.
        holder.listView.setPullLoadEnable(false);
        holder.listView.setRefreshListener(this, 1);
        holder.listView.setOnScrollListener(this);
        holder.listView.setOnGroupClickListener(this);
        // An empty TextView of fixed height is added as a list footer so the last rows can scroll
        // above the overlaid footer and up-to-top button.
        TextView footView = new TextView(getActivity());
        footView.setHeight(getResources().getDimensionPixelSize(R.dimen.public_space_100px));
        holder.listView.addFooterView(footView);

        upToTopView = (ImageView) rootView.findViewById(R.id.up_to_top);
        // footer 展示结算和金额，底部的删除购物车
        holder.footerView = (PSCCart1FooterView) rootView.findViewById(R.id.cfv_cart1);
        // Footer mode 3 is the one used whenever the list is hidden or empty (here, in bindSettle,
        // in onShow offline and in onRequestCartFailed); bindSettle switches it to 1 or 2 once
        // data arrives.
        holder.footerView.setEditMode(3);
        holder.footerView.setSettleListener(new PSCCart1FooterView.SettleActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSettle() {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24658, new Class[0], Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                // Settling runs only when the feature switch grants the settlement permission;
                // otherwise a closed-feature tip is shown and nothing is sent.
                if (FeatureSwitch.hasPermission("SETTLEMENT")) {
                    onSettleClick();
                } else {
                    FeatureSwitch.showClosedTip();
                }
            }

            @Override
            public void onSettleCheckedChanged(boolean isChecked) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24659, new Class[]{boolean.class}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                // The settle-mode select-all box and the edit-mode select-all box
                // (onAllCheckedChanged below) both end up in setAllChecked, so selection logic
                // lives in one place.
                setAllChecked(isChecked);
            }
        });
        holder.footerView.setDeleteListener(new PSCCart1FooterView.DeleteActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDelete() {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24660, new Class[0], Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                // The footer delete action only opens a confirm dialog; products are removed once
                // the user confirms, in deleteSelectedProducts.
                showClearCartDialog();
            }

            @Override
            public void onQuickClear() {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24661, new Class[0], Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                // Quick clear first asks the presenter for the candidate list; the dialog opens
                // when the presenter calls showQuickClearDialog with it.
                StatisticsHelper.reportComClick(TrackingElements.bottomElement03);
                ((ShopCartPresenter) presenter).requestQuickClearList();
            }

            @Override
            public void onAllCheckedChanged(boolean isChecked) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24662, new Class[]{boolean.class}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                // Goes through onEditCheckAll, which in turn calls setAllChecked, so edit-mode
                // select-all behaves the same as the settle-mode box.
                onEditCheckAll(isChecked);
            }
        });
        // The adapter holds this fragment so its rows can call back into public methods such as
        // checkItem, checkSupplier, modifyItemCount and deleteItem.
        orderAdapter = new PSCCart1Adapter(this, imageLoader, getActivity());
        holder.listView.setAdapter(orderAdapter);

        // 主内容区错误视图
        holder.errorView = (PSCCart1ErrorView) rootView.findViewById(R.id.cev_cart1);
        // The retry button gets its text colour and rounded background here; updateFooterState and
        // the error paths only show or hide it.
        holder.errorView.retryButton.setTextColor(getActivity().getResources().getColor(R.color.pub_color_ff8a00));
        holder.errorView.retryButton.setBackgroundResource(R.drawable.lsy_transaction_bg_btn_radius_4px_shape_ff8a00);
        holder.errorView.setOnRetryListener(new PSCCart1ErrorView.OnRetryListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRetry(int retryAction) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(retryAction)}, this, changeQuickRedirect, false, 24663, new Class[]{int.class}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                // Each retry action leads to a different recovery: 2 redirects through
                // CartNavigator, 3 reloads the cart directly, 4 repeats the network and login
                // check from onShow.
                if (retryAction == 2) {
                    new CartNavigator(getActivity()).redirect(getActivity());
                } else if (retryAction == 3) {
                    requestCart();
                } else if (retryAction == 4) {
                    // With still no connection only a toast is shown, and the error view stays as
                    // it is.
                    if (isNetworkAvailable3()) {
                        if (!isLoggedIn()) {
                            requestLogin();
                        } else {
                            requestCart();
                        }
                    } else {
                        showToast(getString(R.string.lsy_transaction_eva_net_error));
                    }
                }
            }
        });
        // The list stays hidden with error state 1 until the first cart binding; updateFooterState
        // makes it visible when the cart has suppliers.
        holder.listView.setVisibility(View.GONE);
        holder.errorView.setState(1);
        // loading view
        holder.loadingView = rootView.findViewById(R.id.fl_cart1_loading);
        // The up-to-top button is handled by this fragment's onClick, which checks the view id.
        upToTopView.setOnClickListener(this);
    }

    /**
     * 创建购物车Presenter
     */
    public ShopCartPresenter createCart1Presenter() {
        // The ShopCartPresenter is given this fragment as its ShopCartView, so every callback
        // below is driven by that presenter.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24610, new Class[]{}, ShopCartPresenter.class);
            if (proxyResult.isSupported) {
                return (ShopCartPresenter) proxyResult.result;
            }
        }
        return new ShopCartPresenter(this);
    }

    /**
     * 购物车状态变化，所有商铺和商品选中状态
     *
     * @param check 是否选中
     */
    private void setAllChecked(boolean check) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(check ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24611, new Class[]{boolean.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // With no cart loaded yet the select-all change is ignored and nothing is reported.
        if (cartData != null) {
            // checkAll changes the local cart and returns the products whose check state is to be
            // sent; only those go to the presenter, so an all-unchanged cart sends no request.
            List<PSCItems> unCheckedProducts = cartData.checkAll(check);
            if (CollectionUtils.isNotEmpty(unCheckedProducts)) {
                setItemsChecked(unCheckedProducts, check);
            }
            // Rebinds the footer totals and the adapter's edit flag without reloading the list
            // data, keeping the current edit mode.
            bindCart(cartData, false, isEditMode());
            StatisticsHelper.reportComClick(TrackingElements.bottomElement01);
        }
    }

    // 底部cart1checkbox与order全选相绑定
    private void onEditCheckAll(boolean isCheck) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isCheck ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24612, new Class[]{boolean.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Same effect as setAllChecked, including the statistics report and the rebind.
        setAllChecked(isCheck);
    }

    /**
     * 底部结算按钮的结算
     */
    private void onSettleClick() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24613, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        StatisticsHelper.reportComClick(TrackingElements.bottomElement04);
        // typeOfCheckedProduct decides the settle path; cartData is read here without a null
        // check, so this relies on a cart having been loaded before the footer's settle button can
        // be pressed.
        if ("2".equals(cartData.typeOfCheckedProduct())) { // 选中了样品和普通商品
            final ProductSettleDialog settleDialog = new ProductSettleDialog(getActivity());
            // The dialog receives the normal-product count and the prototype count as strings,
            // plus the overall price from getAllPrice, so the user can choose which group to
            // settle.
            settleDialog.updatePrices(cartData.getNormalProductCheckedNum() + "", cartData.getAllPrice(), cartData.getPrototypeProductCheckedNum() + "");
            settleDialog.show();
            // The listener is attached after show(); each choice settles one group and closes the
            // dialog, and onClose only closes it.
            settleDialog.setListener(new ProductSettleDialog.ProductSettleListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClose() {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24664, new Class[0], Void.TYPE);
                        if (proxyResult.isSupported) {
                            return;
                        }
                    }
                    settleDialog.dismiss();
                }

                @Override
                public void onNormalSettle() {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24665, new Class[0], Void.TYPE);
                        if (proxyResult.isSupported) {
                            return;
                        }
                    }
                    submitPayMode("0");
                    settleDialog.dismiss();
                }

                @Override
                public void onPrototypeSettle() {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24666, new Class[0], Void.TYPE);
                        if (proxyResult.isSupported) {
                            return;
                        }
                    }
                    submitPayMode("1");
                    settleDialog.dismiss();
                }
            });
        } else if ("1".equals(cartData.typeOfCheckedProduct())) { // 选中的全部为样品
            // Only prototypes are checked, so they settle directly with mode 1 and no dialog.
            submitPayMode("1");
        } else {
            // Any result other than "1" or "2", including null, falls through to normal settlement
            // with mode 0.
            submitPayMode("0"); // 选中的全部普通商品
        }
    }

    /**
     * Sends the settle request and records the mode. onSettleSuccess reads payMode to choose which
     * confirm-order screen to open, so it must match the request just sent.
     */
    private void submitPayMode(String payMode) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{payMode}, this, changeQuickRedirect, false, 24614, new Class[]{String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        ((ShopCartPresenter) presenter).settle(payMode);
        // Stored after the presenter call, so the field still holds the previous mode while
        // settle() itself runs.
        this.payMode = payMode;
        // Only the two known modes are reported to statistics; any other value is sent to settle()
        // but not tracked.
        if ("1".equals(payMode)) { // 样品
            StatisticsHelper.reportComClick(TrackingElements.bottomOneElement05);
        } else if ("0".equals(payMode)) { // 普通商品
            StatisticsHelper.reportComClick(TrackingElements.bottomOneElement06);
        }
    }

    /**
     * 清理购物车对话框
     */
    private void showClearCartDialog() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24615, new Class[]{}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Without loaded cart data the delete dialog is not shown, and no statistics are reported.
        if (cartData == null) {
            return;
        }
        StatisticsHelper.reportComClick(TrackingElements.bottomElement02);
        // Confirming calls deleteSelectedProducts, which removes the checked products locally and
        // then asks the presenter to delete them.
        View.OnClickListener sure = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24667, new Class[]{View.class}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                deleteSelectedProducts();
            }
        };

        // The cancel button has no action of its own; the dialog's behaviour on click is left to
        // the DialogBuilder.
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        DialogBuilder builder = new DialogBuilder();
        builder.setMessage(getStringOrEmpty(R.string.lsy_transaction_psc_cart1_clear)).setLeftButton(getStringOrEmpty(R.string.lsy_transaction_cancel), cancel).setRightButton(getStringOrEmpty(R.string.lsy_transaction_btn_ok), sure);
        // Not cancelable, so the dialog can't be dismissed by touching outside it or by pressing
        // back; the user must choose one of the two buttons.
        builder.setCancelable(false);
        SuningLsyBaseActivity activity = getBaseActivity();
        // If the fragment has no base activity (for example after detaching), the dialog is built
        // but never shown.
        if (activity != null) {
            activity.showDialog(builder.build());
        }
    }

    /**
     * 删除购物
     */
    public void deleteSelectedProducts() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24616, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (cartData == null) {
            return;
        }
        // deleteProducts removes the selected products from the local cart and returns them; an
        // empty or null result means nothing is removed and no request is sent.
        List<PSCItems> products = cartData.deleteProducts();

        if (products != null && !products.isEmpty()) {
            // 编辑复位
            holder.editButton.setTag(false);
            // Deletion forces edit mode off: the tag and label go back to normal, and the rebind
            // below passes false for editMode.
            holder.editButton.setText(R.string.lsy_transaction_shoppingcart_edit_prompt);
            // The list is reloaded from the already trimmed local cart before the server call, so
            // the rows disappear at once.
            bindCart(cartData, true, false);
            // The removed products' item numbers are joined by joinItemNos and sent in one delete
            // request.
            deleteItems(products);
        }
    }

    /**
     * 删除商品
     */
    public void deleteItem(PSCItems item) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 24617, new Class[]{PSCItems.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // A null item is ignored; cartData itself is not checked, so this is reached only after a
        // cart has been loaded and the adapter shows its rows.
        if (item == null) {
            return;
        }
        // Removed locally and rebound with a full reload, keeping the current edit mode, before
        // the single-item delete request is sent.
        cartData.deleteProduct(item);
        bindCart(cartData, true, isEditMode());
        // Wrapped in a one-item list so it goes through the same deleteItems and joinItemNos path
        // as bulk deletion, which also expands bundles into their sub-item numbers.
        List<PSCItems> products = new ArrayList<>();
        products.add(item);
        deleteItems(products);
    }

    /**
     * 删除商品
     */
    private void deleteItems(List<PSCItems> products) {
        // The presenter receives one comma-separated string of item numbers; for an empty list
        // joinItemNos yields the empty string.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{products}, this, changeQuickRedirect, false, 24618, new Class[]{List.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        ((ShopCartPresenter) presenter).deleteItems(joinItemNos(products));
    }

    /**
     * Returns "" when the fragment has no activity, since getString would throw when the fragment
     * is not attached; dialogs built from it then simply have blank text.
     */
    private String getStringOrEmpty(int resId) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resId}, this, changeQuickRedirect, false, 24619, new Class[]{int.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        if (getActivity() == null) {
            return "";
        }
        return getString(resId);
    }

    private void toggleEditMode() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24620, new Class[]{}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // The new mode is the inverse of the tag, and the tag and label are updated before
        // bindCart so that later isEditMode calls agree with the new mode.
        boolean newMode = !isEditMode();
        if (newMode) {
            holder.editButton.setText(R.string.lsy_transaction_shoppingcart_finish_edit_prompt);
            holder.editButton.setTag(true);
            StatisticsHelper.reportComClick(TrackingElements.topCartElement01);
        } else {
            holder.editButton.setText(R.string.lsy_transaction_shoppingcart_edit_prompt);
            holder.editButton.setTag(false);
            StatisticsHelper.reportComClick(TrackingElements.topCartElement02);
        }
        // Passes false for reload, so only the footer and the adapter's edit flag change; the list
        // data is not rebuilt when switching modes.
        bindCart(cartData, false, newMode);
    }

    /**
     * 是否处于编辑状态
     */
    private boolean isEditMode() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24621, new Class[]{}, boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        // Defaults to false when the tag was never set or holds something other than a Boolean.
        boolean edit = false;
        Object tag = holder.editButton.getTag();
        if (tag != null && tag instanceof Boolean) {
            edit = (Boolean) tag;
        }
        return edit;
    }

    /**
     * 绑定购物车
     *
     * @param cart              购物车数据
     * @param reloadOrderCategy 是否需要全部刷新
     * @param editMode          是否编辑状态
     */
    private void bindCart(PSCShopCartData cart, boolean reloadOrderCategy,
                          boolean editMode) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cart, new Byte(reloadOrderCategy ? (byte) 1 : (byte) 0), new Byte(editMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24622, new Class[]{PSCShopCartData.class, boolean.class, boolean.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // With no cart only the edit button is hidden; the footer, error view and adapter keep
        // whatever they showed before.
        if (cart == null) {
            holder.editButton.setVisibility(View.GONE);
            return;
        }

        // The footer is bound first, then the list/error visibility, then the adapter, so all
        // three reflect the same cart and mode.
        bindSettle(cart, editMode);
        updateFooterState(cart);

        // A full reload replaces the adapter's data; otherwise only its edit flag changes, which
        // is used when the cart contents did not change.
        if (reloadOrderCategy) {
            orderAdapter.updateData(cart, editMode);
        } else {
            orderAdapter.setEditing(editMode);
        }
    }

    /**
     * 更新列表和错误视图的显示状态
     */
    private void updateFooterState(PSCShopCartData cart) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cart}, this, changeQuickRedirect, false, 24623, new Class[]{PSCShopCartData.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Despite the name this switches between the list and the error view: an empty or null
        // supplier list shows error state 2 with the list hidden, any supplier shows the list with
        // state 1.
        if (cart == null) {
            return;
        }
        if (cart.getItems() == null || cart.getItems().isEmpty()) {
            holder.errorView.setState(2);
            holder.listView.setVisibility(View.GONE);
        } else {
            holder.errorView.setState(1);
            holder.listView.setVisibility(View.VISIBLE);
        }
        // The retry button is shown again on every bind, which undoes the hideView done by
        // requestCart or onSuningEvent when store info or mobile checks fail.
        holder.errorView.showView(holder.errorView.retryButton);
    }

    /**
     * 底部
     */
    private void bindSettle(PSCShopCartData cart, boolean editMode) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cart, new Byte(editMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24624, new Class[]{PSCShopCartData.class, boolean.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (cart == null) {
            return;
        }
        // An empty cart hides the edit button and uses footer mode 3; a non-empty cart shows the
        // button and picks delete mode 2 or settle mode 1 depending on editMode.
        if (cart.getItems() == null || cart.getItems().isEmpty()) {
            holder.editButton.setVisibility(View.GONE);
            holder.footerView.setEditMode(3);
        } else {
            holder.editButton.setVisibility(View.VISIBLE);
            // Edit mode binds the delete footer (select-all and delete), normal mode binds the
            // settle footer (totals and the settle button); each gets the full cart.
            if (editMode) {
                holder.footerView.setEditMode(2);
                holder.footerView.bindDeleteData(cart);
            } else {
                holder.footerView.setEditMode(1);
                holder.footerView.bindSettleData(cart);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 24625, new Class[]{AbsListView.class, int.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Checked only when scrolling stops: the up-to-top button appears once the last visible
        // position is 10 or more, e.g. 12 shows it and 9 hides it.
        if (scrollState == SCROLL_STATE_IDLE) {
            if (holder.listView.getLastVisiblePosition() >= 10) {
                upToTopView.setVisibility(View.VISIBLE);
            } else {
                upToTopView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Required by the scroll listener interface; the button is only updated in
     * onScrollStateChanged.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }

    /**
     * Returning true consumes every group click, so the list never collapses a group; together
     * with the expandGroup loop in onCartLoaded, every supplier stays expanded.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    @Override
    public void onRefresh() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24626, new Class[]{}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (isEditMode()) { // 编辑状态禁止刷新
            holder.listView.stopRefresh();
            return;
        }
        // Pull-to-refresh reloads through requestCart; when offline the spinner is stopped here
        // because no onCartLoaded will arrive to stop it.
        if (isNetworkAvailable3()) {
            requestCart();
        } else {
            holder.listView.stopRefresh();
            showToast(getString(R.string.lsy_transaction_request_error_no_connection));
        }
    }

    /**
     * Unused because setPullLoadEnable(false) is set in initViews.
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * Required by PSCXListView.HeaderScrollListener; header scrolling has no effect here.
     */
    @Override
    public void onHeaderScroll(View view) {

    }

    /**
     * 展示是否清理失效商品提示
     */
    public void showRemoveInvalidDialog() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24627, new Class[]{}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // The confirm button removes the invalid-supplier group; the cancel button gets a null
        // listener and the dialog is not cancelable.
        DialogBuilder builder = new DialogBuilder();
        BaseDialogFragment dialog = builder.setMessage(getString(R.string.lsy_transaction_psc_act_cart1_remove_invalid_products)).setRightButton(getString(R.string.lsy_transaction_psc_act_cart2_confirm), new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24652, new Class[]{View.class}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                removeInvalidSupplier();
            }
        }).setLeftButton(getString(R.string.lsy_transaction_psc_act_cart1_cancel), null).setCancelable(false).build();
        // Shown through the activity's fragment manager, so getActivity() must be non-null when
        // this is called.
        dialog.show(getActivity().getFragmentManager(), dialog.getName());
    }

    /**
     * 移除失效品
     */
    private void removeInvalidSupplier() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24628, new Class[]{}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (cartData == null) {
            return;
        }
        // The supplier list obtained from the cart is changed in place below, so the removal also
        // affects the data the adapter is given next.
        List<PSCCartSupplierList> suppliers = cartData.getItems();
        if (CollectionUtils.isNotEmpty(suppliers)) {
            for (PSCCartSupplierList suppliar : suppliers) {
                // A supplier whose code equals the empty string is the group removed here; only
                // the first such group is handled.
                if ("".equals(suppliar.getSupplierCode())) {
                    // Returns right after the first removal and its follow-up calls, so the
                    // for-each loop never continues over the list it has just modified.
                    suppliers.remove(suppliar);
                    orderAdapter.updateData(cartData);
                    bindCart(cartData, false, isEditMode());
                    deleteItems(suppliar.getItemList());
                    return;
                }
            }
        }
    }

    /**
     * 刷新购物车
     */
    public void refreshCart() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24629, new Class[]{}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Rebinds from the current local cart with a full adapter reload, keeping the present edit
        // mode; no network request is made.
        boolean isEdit = isEditMode();
        bindCart(cartData, true, isEdit);
    }

    /**
     * 供应商处全选功能
     *
     * @param parent 供应商商品
     */
    public void checkSupplier(PSCCartSupplierList parent, boolean isCheckAll) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Byte(isCheckAll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24630, new Class[]{PSCCartSupplierList.class, boolean.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // A null supplier is ignored; otherwise every item in its list is sent, and bundles are
        // expanded into their sub-item numbers by joinItemNos.
        if (parent == null) {
            return;
        }
        // Nothing is changed locally here; only the check request goes to the presenter, so the
        // rows keep their state until cart data is bound again.
        List<PSCItems> items = parent.getItemList();
        setItemsChecked(items, isCheckAll);
    }

    /**
     * 切换选中状态
     */
    public void checkItem(PSCItems product, boolean check) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{product, new Byte(check ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24631, new Class[]{PSCItems.class, boolean.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // For a product with sub-items the sub-item numbers are joined by commas, e.g. sub-items
        // 21 and 22 give "21,22"; otherwise the product's own number is sent.
        String itemNo = "";
        // A comma is added after every non-null sub-item except the one in the last position, so
        // the string has no trailing comma when the last sub-item is present.
        if (CollectionUtils.isNotEmpty(product.getSubItems())) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < product.getSubItems().size(); i++) {
                if (product.getSubItems().get(i) != null) {
                    buffer.append(product.getSubItems().get(i).getItemNo());
                    if (i != product.getSubItems().size() - 1) {
                        buffer.append(",");
                    }
                }
            }
            itemNo = buffer.toString();
        } else {
            // Appending "" turns the item number into a String whatever its type.
            itemNo = product.getItemNo() + "";
        }
        ((ShopCartPresenter) presenter).checkItems(itemNo, check ? 1 : 0);
    }

    /**
     * 编辑商品
     */
    public void modifyItemCount(PSCItems product, String count) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{product, count}, this, changeQuickRedirect, false, 24632, new Class[]{PSCItems.class, String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Null products are ignored; a bundle's count change is sent for all of its sub-items in
        // one comma-joined string, the same way checkItem builds it.
        if (product == null) {
            return;
        }
        // The count string is passed to the presenter unchanged; nothing is parsed or
        // range-checked here.
        if (CollectionUtils.isNotEmpty(product.getSubItems())) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < product.getSubItems().size(); i++) {
                if (product.getSubItems().get(i) != null) {
                    buffer.append(product.getSubItems().get(i).getItemNo());
                    if (i != product.getSubItems().size() - 1) {
                        buffer.append(",");
                    }
                }
            }
            ((ShopCartPresenter) presenter).modifyQuantity(buffer.toString(), count);
        } else {
            ((ShopCartPresenter) presenter).modifyQuantity(product.getItemNo() + "", count);
        }
    }

    /**
     * 修改状态
     *
     * @param check true 状态是选中， false 状态取消选中
     */
    private void setItemsChecked(List<PSCItems> unChecked, boolean check) {
        // Shared by select-all and supplier-check: sends one check request for all listed
        // products, using 1 for checked and 0 for unchecked.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{unChecked, new Byte(check ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24633, new Class[]{List.class, boolean.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        ((ShopCartPresenter) presenter).checkItems(joinItemNos(unChecked), check ? 1 : 0);
    }

    /**
     * Builds one comma-separated string of item numbers, expanding any product with sub-items into
     * those sub-items and skipping nulls at both levels.
     */
    private String joinItemNos(List<PSCItems> unChecked) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{unChecked}, this, changeQuickRedirect, false, 24634, new Class[]{List.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String joinStr = "";
        if (CollectionUtils.isNotEmpty(unChecked)) {
            for (PSCItems product : unChecked) {
                if (product != null) {
                    if (CollectionUtils.isNotEmpty(product.getSubItems())) {
                        // Each sub-item's number is appended followed by a comma; e.g. product 11
                        // and a bundle with 21 and 22 give "11,21,22," before trimming.
                        for (PSCItems subIitem : product.getSubItems()) {
                            if (subIitem == null) {
                                continue;
                            }
                            joinStr = joinStr + subIitem.getItemNo();
                            joinStr = joinStr + ",";
                        }
                    } else {
                        joinStr = joinStr + product.getItemNo();
                        joinStr = joinStr + ",";
                    }
                }

            }
        }
        // Every appended number is followed by a comma, so cutting the last character removes the
        // trailing one: "11,21,22," becomes "11,21,22". An empty or null list leaves "" and
        // nothing is cut.
        if (CollectionUtils.isNotEmpty(joinStr)) {
            joinStr = joinStr.substring(0, joinStr.length() - 1);
        }
        return joinStr;
    }


    /**
     * Presenter callback for a failed cart load: hides the list, the edit button and the footer
     * actions, and shows error state 3 with the retry button.
     */
    @Override
    public void onRequestCartFailed() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24635, new Class[]{}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // cartData is left as it was, so a later bind, refresh or edit still works on the last
        // loaded cart.
        holder.listView.setVisibility(View.GONE);
        holder.editButton.setVisibility(View.GONE);
        holder.footerView.setEditMode(3);
        holder.errorView.showView(holder.errorView.retryButton);
        holder.errorView.setState(3);
    }

    /**
     * Part of ShopCartView but has no effect here; an empty cart is shown through bindCart and
     * updateFooterState instead.
     */
    @Override
    public void onCartEmpty() {

    }

    /**
     * Main presenter callback: stores the new cart, rebinds it fully in the current mode, expands
     * every group and broadcasts the item quantity.
     */
    @Override
    public void onCartLoaded(PSCShopCartData m) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{m}, this, changeQuickRedirect, false, 24636, new Class[]{PSCShopCartData.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Stops the pull-to-refresh spinner; onRefresh relies on this callback to end a successful
        // refresh.
        holder.listView.stopRefresh();
        cartData = m;
        bindCart(m, true, isEditMode());

        // 更新分组展开效果
        for (int i = 0; i < orderAdapter.getGroupCount(); i++) {
            // Every group is expanded after each load because onGroupClick consumes group clicks,
            // so the user cannot expand a group by tapping it.
            holder.listView.expandGroup(i);
        }
        // Posts the cart quantity as a string on the event bus, e.g. a quantity of 5 is sent as
        // "5".
        EventBusProvider.postEvent(new ShopcartEvent(m.getQuantity() + ""));
        // A showing quick-clear dialog means this reload followed a quick-clear delete, so success
        // is toasted and the candidate list is requested again; showQuickClearDialog then
        // refreshes the open dialog.
        if (quickClearDialog != null && quickClearDialog.isShowing()) {
            ToastUtil2.show(getActivity(), getString(R.string.lsy_transaction_delete_success));
            ((ShopCartPresenter) presenter).requestQuickClearList();
        }
    }

    /**
     * Called when the cart has been cleared. Unlike onCartLoaded it only updates the footer and
     * the adapter's edit flag, without reloading the list data, and it always broadcasts a
     * quantity of "0".
     */
    @Override
    public void onCartCleared(PSCShopCartData m) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{m}, this, changeQuickRedirect, false, 24637, new Class[]{PSCShopCartData.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // The quick-clear dialog is dismissed here only if it is showing, with a success toast;
        // otherwise the clear is silent.
        if (quickClearDialog != null && quickClearDialog.isShowing()) {
            ToastUtil2.show(getActivity(), getString(R.string.lsy_transaction_delete_success));
            quickClearDialog.dismiss();
        }
        cartData = m;
        bindCart(m, false, isEditMode());
        // Broadcasts "0" directly instead of reading the quantity from the returned cart.
        EventBusProvider.postEvent(new ShopcartEvent("0"));
    }

    /**
     * Lists the products that blocked settlement in an inventory dialog with a single button.
     */
    @Override
    public void onSettleFailed(List<PSCSettleFailedProductData> failedProduct) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{failedProduct}, this, changeQuickRedirect, false, 24638, new Class[]{List.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        final ProductInventoryDialog dialog = new ProductInventoryDialog(getActivity(), imageLoader);
        dialog.setFailedProducts(failedProduct);
        // Button mode 1 is the layout used with the close label set just below; the dialog is
        // shown before its listener is attached.
        dialog.setButtonMode(1);
        dialog.setGoBackText(getString(R.string.lsy_transaction_close));
        dialog.setTitle(getString(R.string.lsy_transaction_cart1_dialog_title));
        dialog.show();
        dialog.setActionListener(new ProductInventoryDialog.InventoryActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCloseClick() {

            }

            @Override
            public void onGoBackClick() {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24653, new Class[0], Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                // Closing the dialog also reloads the cart, so the list shows current stock after
                // the failed settlement; the other close callback does nothing.
                dialog.dismiss();
                requestCart();
            }
        });
    }

    /**
     * Opens the confirm-order screen matching the mode stored by submitPayMode: "1" goes to the
     * prototype screen, anything else, including null, to the normal one.
     */
    @Override
    public void onSettleSuccess() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24639, new Class[]{}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if ("1".equals(payMode)) {
            startActivity(new Intent(getActivity(), PSCPrototypeConfirmOrderInfoActivity.class));
        } else {
            startActivity(new Intent(getActivity(), PSCConfirmOrderInfoActivity.class));
        }
    }

    /**
     * Generic settle failure without product details: only a retry toast, and the cart is not
     * reloaded.
     */
    @Override
    public void onSettleError() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24640, new Class[]{}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        ToastUtil2.show(getActivity(), getString(R.string.lsy_transaction_pub_tip_req_error_retry));
    }

    /**
     * Shows a presenter-supplied message with a single OK button; the dialog is not cancelable,
     * and nothing is shown when there is no base activity.
     */
    @Override
    public void showMessageDialog(String desc) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{desc}, this, changeQuickRedirect, false, 24641, new Class[]{String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // The OK listener has no action; the message only needs to be acknowledged.
        View.OnClickListener sure = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        DialogBuilder builder = new DialogBuilder();
        builder.setMessage(desc).setRightButton(getStringOrEmpty(R.string.lsy_transaction_btn_ok), sure);
        builder.setCancelable(false);
        SuningLsyBaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showDialog(builder.build());
        }
    }

    /**
     * Toasts go through ToastUtil2 with the current activity; the presenter uses this as well as
     * the fragment's own error paths.
     */
    @Override
    public void showToast(String message) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 24642, new Class[]{String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        ToastUtil2.show(getActivity(), message);
    }

    /**
     * Opens, or refreshes, the quick-clear dialog with the presenter's candidate list; the same
     * dialog instance is reused across calls.
     */
    @Override
    public void showQuickClearDialog(PSCQuickClearListData data) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 24644, new Class[]{PSCQuickClearListData.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Created only once, so an open dialog is updated in place when onCartLoaded requests the
        // list again after a delete.
        if (quickClearDialog == null) {
            quickClearDialog = new PSCQuickClearDialog(getActivity(), imageLoader);
        }
        quickClearDialog.setData(data);
        quickClearDialog.show();
        // The listener is set after show() on every call, replacing the previous one on the reused
        // dialog.
        quickClearDialog.setClearListener(new PSCQuickClearDialog.ClearListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClose() {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24654, new Class[0], Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                quickClearDialog.dismiss();
            }

            // The dialog supplies the item ids already joined; the delete request is sent as is,
            // and success comes back through onCartLoaded or onCartCleared.
            @Override
            public void onDelete(String itemIds) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{itemIds}, this, changeQuickRedirect, false, 24655, new Class[]{String.class}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                ((ShopCartPresenter) presenter).deleteItems(itemIds);
            }
        });
    }

    @Override
    public void onResponseError(BaseRespBean baseRespBean) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{baseRespBean}, this, changeQuickRedirect, false, 24645, new Class[]{BaseRespBean.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // The error code and message are passed unchanged to the shared ErrorHandler.
        ErrorHandler.handle(baseRespBean.getCode(), baseRespBean.getMsg());
    }

    /**
     * Handles the main-account mobile result after checkLoginAndRequest showed the loading view;
     * the loading view is hidden first in either case.
     */
    public void onSuningEvent(MainAccountMobileEvent mainAccountMobileEvent) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mainAccountMobileEvent}, this, changeQuickRedirect, false, 24646, new Class[]{MainAccountMobileEvent.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        hideLoading();
        // Only the result code "000000" leads to a cart request; any other code shows the
        // under-review message instead.
        if ("000000".equals(mainAccountMobileEvent.getResultCode())) {
            requestCart();
        } else {
            // Same empty-page state as requestCart with no store info: the edit button is hidden,
            // error state 2 is set and the retry button is removed.
            holder.editButton.setVisibility(View.GONE);
            holder.errorView.setState(2);
            holder.errorView.setErrorText(getActivity().getString(R.string.lsy_transaction_psc_act_cart1_no_product_IS_UNDER_REVIEW));
            holder.errorView.hideView(holder.errorView.retryButton);
        }
    }

    @Override
    public void onClick(View v) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24647, new Class[]{View.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Jumps back to the first list row and hides the button until a later idle scroll shows it
        // again.
        if (v.getId() == R.id.up_to_top) {
            holder.listView.setSelection(0);
            upToTopView.setVisibility(View.GONE);
        }
    }

    /**
     * Fixed page-statistics string used by the base fragment; nothing in it is computed.
     */
    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0003" + "_pgcate:10009" + "_pgtitle:" + "购物车1" + "_lsyshopid" + "_roleid";
    }

    @Override
    public void showLoading(boolean flag) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24648, new Class[]{boolean.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Only switches the loading view to visible when it isn't already; the flag parameter does
        // not change the result.
        if (holder.loadingView != null && holder.loadingView.getVisibility() != View.VISIBLE) {
            holder.loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the loading view only when it isn't already gone, and does nothing if initViews has
     * not set it yet.
     */
    @Override
    public void hideLoading() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24649, new Class[]{}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (holder.loadingView != null && holder.loadingView.getVisibility() != View.GONE) {
            holder.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24650, new Class[]{}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // The shared image loader is released and cleared before the base class's onDestroy runs,
        // so a later check here sees null and skips it.
        if (imageLoader != null) {
            imageLoader.destory();
            imageLoader = null;
        }
        super.onDestroy();
    }
}
